/*
 * Shows the game-over screen in stages. On load it draws a black panel, waits 2000, adds the
 * game-over image, waits 1000 more, then calls update() to build the screen with a language
 * button, a continue button and a to-title button. Every button routes to onClick, which tells
 * them apart by tag (1 language, 2 continue, 3 title). Continue and title each prepare the target
 * scene and start a fade with this scene as listener, and OnSceneTransitionFinish then makes the
 * new scene current and stops this one. mLibrary must be loaded before any sprite here is built.
 */
package info.mygames888.hauntedroom.scene.gameover;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.action.Action;
import com.evrolor.andengine.entity.action.DelayTimeAction;
import com.evrolor.andengine.entity.scene.GameScene;
import com.evrolor.andengine.entity.scene.transition.FadeTransitionManager;
import com.evrolor.andengine.entity.scene.transition.OnSceneTransitionListener;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.scene.game.MainScene;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.util.color.Color;

/**
 * ゲーム終了画面
 */
public class GameOverScene extends GameScene implements ButtonSprite.OnClickListener, OnSceneTransitionListener {

	/** サウンド */
	private KSound mOn04;

	/** テクスチャーパック */
	private TexturePackTextureRegionLibrary mLibrary;

	// オブジェクト
	private final int ENGLISH_B_255_410_ID = 0;
	/**
	 * These values and the one above are region indexes into the pack loaded from gameover.xml,
	 * passed to mLibrary.get and the sprite helpers.
	 */
	private final int ENGLISH_W_255_410_ID = 1;
	private final int GAMEOVER_ID = 2;
	private final int GAMEOVER_CONTINUE_EN_160_255_ID = 3;
	private final int GAMEOVER_CONTINUE_EN_P_160_255_ID = 4;
	private final int GAMEOVER_CONTINUE_JP_160_255_ID = 5;
	private final int GAMEOVER_CONTINUE_JP_P_160_255_ID = 6;
	private final int GAMEOVER_TOTITLE_EN_160_195_ID = 7;
	private final int GAMEOVER_TOTITLE_EN_P_160_195_ID = 8;
	private final int GAMEOVER_TOTITLE_JP_160_195_ID = 9;
	private final int GAMEOVER_TOTITLE_JP_P_160_195_ID = 10;
	private final int JAPANESE_B_255_410_ID = 11;
	private final int JAPANESE_W_255_410_ID = 12;

	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 */
	public GameOverScene(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
			// The sound is prepared first, so a parse failure leaves mOn04 set but mLibrary null,
			// with only a stack trace printed.
			mOn04 = prepareSound(SoundUtil.ON04);
			TexturePack bgPack = new TexturePackLoader(mActivity.getTextureManager(), "etc/gameover/").loadFromAsset(mActivity.getAssets(), "gameover.xml");
			// Registers the pack through addUnloadObject before its texture is loaded.
			addUnloadObject(bgPack);
			bgPack.loadTexture();
			mLibrary = bgPack.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onLoadScene() {
		// The 320x430 black panel is attached first, so everything attached later draws over it.
		Rectangle rect = new Rectangle(0, 0, 320, 430, mActivity.getVertexBufferObjectManager());
		rect.setColor(Color.BLACK);
		attachChild(rect);
		// Binds each touch to the area it went down on, so a button keeps getting move and up
		// events for a press that began on it.
		setTouchAreaBindingOnActionDownEnabled(true);
		// Runs in order: wait 2000, show the game-over image alone, wait 1000, then call update()
		// to build the button screen.
		runActionSequence(
				DelayTimeAction.duration(2000),
				new Action(new Runnable() {
					@Override
					public void run() {
						showGameOver();
					}
				}),
				DelayTimeAction.duration(1000),
				new Action(new Runnable() {
					@Override
					public void run() {
						update();
					}
				}));
	}

	@Override
	protected void onUpdate() {
		// Each call attaches a fresh black panel and game-over image over the existing children,
		// so a language toggle redraws the whole screen on top of the previous one.
		Rectangle rect = new Rectangle(0, 0, 320, 430, mActivity.getVertexBufferObjectManager());
		rect.setColor(Color.BLACK);
		attachChild(rect);
		addSprite(mLibrary, GAMEOVER_ID);
		// Both branches place the same three buttons and differ only in the EN or JP regions. Each
		// button sits at its region's source position shifted: the language button by +190 in X,
		// continue by +50 X and +145 Y, and to-title by +50 X and +200 Y. For example, a region
		// with source (10, 20) puts the continue button at (60, 165).
		if (mActivity.getConfigInfo().isLanguageEnglish()) {
			ButtonSprite btn = addButtonSprite(mLibrary.get(ENGLISH_W_255_410_ID).getSourceX() + 190, mLibrary.get(ENGLISH_W_255_410_ID).getSourceY(), mLibrary, ENGLISH_W_255_410_ID, ENGLISH_B_255_410_ID);
			btn.setTag(1);
			btn.setOnClickListener(this);
			btn = addButtonSprite(mLibrary.get(GAMEOVER_CONTINUE_EN_160_255_ID).getSourceX() + 50, mLibrary.get(GAMEOVER_CONTINUE_EN_160_255_ID).getSourceY() + 145, mLibrary, GAMEOVER_CONTINUE_EN_160_255_ID, GAMEOVER_CONTINUE_EN_P_160_255_ID);
			btn.setTag(2);
			btn.setOnClickListener(this);
			btn = addButtonSprite(mLibrary.get(GAMEOVER_TOTITLE_EN_160_195_ID).getSourceX() + 50, mLibrary.get(GAMEOVER_TOTITLE_EN_160_195_ID).getSourceY() + 200, mLibrary, GAMEOVER_TOTITLE_EN_160_195_ID, GAMEOVER_TOTITLE_EN_P_160_195_ID);
			btn.setTag(3);
			btn.setOnClickListener(this);
		} else {
			ButtonSprite btn = addButtonSprite(mLibrary.get(JAPANESE_W_255_410_ID).getSourceX() + 190, mLibrary.get(JAPANESE_W_255_410_ID).getSourceY(), mLibrary, JAPANESE_W_255_410_ID, JAPANESE_B_255_410_ID);
			btn.setTag(1);
			btn.setOnClickListener(this);
			btn = addButtonSprite(mLibrary.get(GAMEOVER_CONTINUE_JP_160_255_ID).getSourceX() + 50, mLibrary.get(GAMEOVER_CONTINUE_JP_160_255_ID).getSourceY() + 145, mLibrary, GAMEOVER_CONTINUE_JP_160_255_ID, GAMEOVER_CONTINUE_JP_P_160_255_ID);
			btn.setTag(2);
			btn.setOnClickListener(this);
			btn = addButtonSprite(mLibrary.get(GAMEOVER_TOTITLE_JP_160_195_ID).getSourceX() + 50, mLibrary.get(GAMEOVER_TOTITLE_JP_160_195_ID).getSourceY() + 200, mLibrary, GAMEOVER_TOTITLE_JP_160_195_ID, GAMEOVER_TOTITLE_JP_P_160_195_ID);
			btn.setTag(3);
			btn.setOnClickListener(this);
		}
	}
	
	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The click sound plays before dispatch for every tag, including tags the switch does not
		// handle.
		mOn04.play();
		switch (pButtonSprite.getTag()) {
		case 1:
			// Tag 1 flips the stored language and then calls update() so the button images follow
			// the new setting.
			if (mActivity.getConfigInfo().isLanguageEnglish()) {
				mActivity.getConfigInfo().setLanguageJapanese();
			} else {
				mActivity.getConfigInfo().setLanguageEnglish();
			}
			update();
			break;
		case 2:
			MainScene mainScene = mActivity.getMainScene();
			mainScene.loadResources();
			mainScene.start();
			// The main scene's HUD stays hidden during the fade and is shown again in
			// OnSceneTransitionFinish.
			mainScene.getMainHUD().setHidden(true);
			// Fades to the main scene over 2f under a black mask; because this scene is the
			// listener, the actual scene switch happens in OnSceneTransitionFinish.
			FadeTransitionManager.excuteTransition(this, mainScene, getMaskRect(Color.BLACK), 2f, this);
			mActivity.showBeadOptional();
			break;
		case 3:
			// Tag 3 prepares the title scene the same way as tag 2, but there is no HUD to hide.
			GameScene titleScene = mActivity.getTitleScene();
			titleScene.loadResources();
			titleScene.start();
			Rectangle rect = new Rectangle(0, 0, 320, 430, mActivity.getVertexBufferObjectManager());
			rect.setColor(Color.WHITE);
			FadeTransitionManager.excuteTransition(this, titleScene, getMaskRect(Color.BLACK), 2f, this);
			mActivity.showBeadOptional();
			break;
		}
	}

	@Override
	public void OnSceneTransitionStart(Scene pOldScene, Scene pNewScene) {}

	@Override
	public void OnSceneTransitionFinish(Scene pOldScene, Scene pNewScene) {
		// The engine's current scene changes only here, after the fade; the MainScene check is
		// needed because the title transition also ends here.
		mActivity.getEngine().setScene(pNewScene);
		if (pNewScene instanceof MainScene) {
			((MainScene) pNewScene).getMainHUD().setHidden(false);
		}
		// This scene is stopped last, once the new scene is already current.
		stop();
	}

	public void showGameOver() {
		// Adds the game-over image alone, which is the first visible step of the onLoadScene
		// sequence.
		addSprite(mLibrary, GAMEOVER_ID);
	}
	
	/**
	 * マスク用四角を取得します。
	 * @param color 色
	 * @return マスク用四角
	 */
	private Rectangle getMaskRect(Color color) {
		// The mask is 320x480, taller than the 320x430 panels, and a new one is built for each
		// transition.
		Rectangle rect = new Rectangle(0, 0, 320, 480, mActivity.getVertexBufferObjectManager());
		rect.setColor(color);
		return rect;
	}
}
