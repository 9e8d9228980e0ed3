/*
 * Shows the end-of-game screen: a white backdrop, a congratulations image played with a clear
 * sound, and five buttons. The buttons switch language, tweet, open this app's store page, open a
 * developer's app list, and return to the title. Every sprite reads its region by index from one
 * texture pack library, which onLoadResources stores. For that reason onLoadResources must run
 * before buildCongratulations or buildButton, and buildButton must run before any click. Each
 * button shares one click handler that dispatches on the tag the button was given. A language
 * toggle retextures the existing buttons instead of creating new ones. Going to the title starts a
 * fade, and only when the fade finishes does the title become the current scene and this one stop.
 */
package info.mygames888.hauntedroom.scene.end;

import android.content.Intent;
import android.net.Uri;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.scene.GameScene;
import com.evrolor.andengine.entity.scene.transition.FadeTransitionManager;
import com.evrolor.andengine.entity.scene.transition.OnSceneTransitionListener;

import info.mygames888.hauntedroom.MainActivity;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;

/**
 * END シーン
 * 
 * @Project HauntedRoom
 */
public class EndScene extends GameScene implements ButtonSprite.OnClickListener,
		OnSceneTransitionListener {

	// //////////////////////////////////////////
	// CONST
	// //////////////////////////////////////////
	private final int CONGRATULATIONS_ID = 0;
	// Language
	private final int ENGLISH_B_255_410_ID = 1;
	/**
	 * These IDs are indexes into the texture pack library.
	 */
	private final int ENGLISH_W_255_410_ID = 2;
	private final int JAPANESE_B_255_410_ID = 3;
	private final int JAPANESE_W_255_410_ID = 4;
	// MoreGames
	private final int MOREGAMES_EN_160_115_ID = 5;
	/**
	 * Within each button group, the plain ID is the first tile and the _P ID is the second tile
	 * handed to the button, both in buildButton and in updateButton.
	 */
	private final int MOREGAMES_EN_P_160_115_ID = 6;
	private final int MOREGAMES_JP_160_115_ID = 7;
	private final int MOREGAMES_JP_P_160_115_ID = 8;
	// Rate!
	private final int RATE_EN_160_185_ID = 9;
	private final int RATE_EN_P_160_185_ID = 10;
	private final int RATE_JP_160_185_ID = 11;
	private final int RATE_JP_P_160_185_ID = 12;
	// To Title
	private final int TOTITLE_EN_160_45_ID = 13;
	private final int TOTITLE_EN_P_160_45_ID = 14;
	private final int TOTITLE_JP_160_45_ID = 15;
	private final int TOTITLE_JP_P_160_45_ID = 16;
	// Tweet
	private final int TWEET_EN_160_255_ID = 17;
	private final int TWEET_EN_P_160_255_ID = 18;
	private final int TWEET_JP_160_255_ID = 19;
	private final int TWEET_JP_P_160_255_ID = 20;

	// Action
	private final int ACTION_LANGUAGE = 0;
	/**
	 * These values are stored as button tags and matched in onClick, so each one must stay
	 * distinct.
	 */
	private final int ACTION_TWEET = 1;
	private final int ACTION_RATE = 2;
	private final int ACTION_MOREGAMES = 3;
	private final int ACTION_TOTITLE = 4;

	// //////////////////////////////////////////
	// VAL
	// //////////////////////////////////////////
	// Library
	private TexturePackTextureRegionLibrary mLibrary;

	/**
	 * on04Sound plays on every button click, and clearSound plays with the congratulations image.
	 */
	private KSound on04Sound;
	private KSound clearSound;

	// Button
	private ButtonSprite languageButton;
	/**
	 * These fields are null until buildButton assigns them; updateButton then swaps their textures
	 * in place.
	 */
	private ButtonSprite tweetButton;
	private ButtonSprite rateitButton;
	private ButtonSprite moregamesButton;
	private ButtonSprite totitleButton;

	// //////////////////////////////////////////
	// CONSTRUCTOR
	// //////////////////////////////////////////
	public EndScene(final MainActivity pMainActivity) {
		super(pMainActivity);
	}

	// //////////////////////////////////////////
	// STANDARD METHOD
	// //////////////////////////////////////////
	@Override
	protected void onLoadResources() {
		// Only a parse failure is caught, and it is just printed, so mLibrary stays null on a
		// first load that fails.
		try {
			// Sound
			on04Sound = prepareSound("on04");
			clearSound = prepareSound("clear");

			// Scene
			final TexturePackLoader loader = new TexturePackLoader(
					mActivity.getTextureManager(), "etc/end/");
			final TexturePack bgPack = loader.loadFromAsset(
					mActivity.getAssets(), "end.xml");
			// The pack is registered through addUnloadObject before its texture is loaded, tying
			// its lifetime to this scene.
			this.addUnloadObject(bgPack);
			bgPack.loadTexture();
			mLibrary = bgPack.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onLoadScene() {
		// The backdrop starts at the origin and spans the full width and SCENE_HEIGHT, matching
		// the mask used later for the fade.
		final Rectangle rect = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH,
				MainActivity.SCENE_HEIGHT, mActivity
						.getVertexBufferObjectManager());
		rect.setColor(Color.WHITE);
		this.attachChild(rect);

		// With binding on, the touch area that received ACTION_DOWN also gets the rest of that
		// gesture, so a button still sees the release if the finger drifts off it.
		this.setTouchAreaBindingOnActionDownEnabled(true);
	}

	@Override
	public void onClick(final ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The click sound plays before dispatch, so it also plays for a tag that matches no case.
		on04Sound.play();

		switch (pButtonSprite.getTag()) {
		case ACTION_LANGUAGE:
			// The config language is flipped first, and updateButton is then passed the new
			// language. For example, while English is set, a tap stores Japanese and calls
			// updateButton(false).
			if (mActivity.getConfigInfo().isLanguageEnglish()) {
				mActivity.getConfigInfo().setLanguageJapanese();
				updateButton(false);
			} else {
				mActivity.getConfigInfo().setLanguageEnglish();
				updateButton(true);
			}
			break;
		case ACTION_TWEET:
			mActivity.twitterRequest();
			break;
		case ACTION_RATE:
		{
			final Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			// An ACTION_VIEW intent with an http URI lets whichever app on the device handles that
			// link open this app's listing page.
			final Uri content_url = Uri.parse("http://play.google.com/store/apps/details?id=info.mygames888.hauntedroom");
			intent.setData(content_url);
			mActivity.startActivity(intent);
		}
			break;
		case ACTION_MOREGAMES:
		{
			final Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			final Uri content_url = Uri.parse("http://play.google.com/store/apps/developer?id=sampledev");
			intent.setData(content_url);
			mActivity.startActivity(intent);
		}
			break;
		case ACTION_TOTITLE:
		{
			// Next Scene
			final GameScene scene = mActivity.getTitleScene();
			// The title scene is loaded and started before the transition so it is ready to be
			// drawn while the fade runs.
			scene.loadResources();
			scene.start();
			
			// マスク作成
			final Rectangle maskRect = new Rectangle(0, 0, MainActivity.CAMERA_WIDTH, MainActivity.SCENE_HEIGHT, mActivity.getVertexBufferObjectManager());
			maskRect.setColor(Color.WHITE);
			
			// TOPへ映像遷移 ==>> リスナーへ
			FadeTransitionManager.excuteTransition(this, scene, maskRect, 2.0f, this);
			// This is called right after the fade begins, without waiting for it to finish.
			mActivity.showBeadOptional();
		}
			break;
		}
	}

	// //////////////////////////////////////////
	// EndScene METHOD
	// //////////////////////////////////////////
	/**
	 * おめでとう！の編集
	 */
	public void buildCongratulations() {
		// The sound and the image rely on onLoadResources having filled clearSound and mLibrary.
		clearSound.play();
		addSprite(mLibrary, CONGRATULATIONS_ID);
	}

	/**
	 * ボタン編集
	 */
	public void buildButton() {
		// The language is read only at build time, and both branches use the same layout. The
		// language button sits at (194, 5), and the other four sit at x = 50 with y at 140, 210,
		// 280 and 350, each 70 pixels apart.
		if (mActivity.getConfigInfo().isLanguageEnglish()) {
			// English
			languageButton = addButtonSprite(194, 5, mLibrary,
					ENGLISH_W_255_410_ID, ENGLISH_B_255_410_ID);
			languageButton.setTag(ACTION_LANGUAGE);
			languageButton.setOnClickListener(this);

			// Tweet
			tweetButton = addButtonSprite(50, 140, mLibrary,
					TWEET_EN_160_255_ID, TWEET_EN_P_160_255_ID);
			tweetButton.setTag(ACTION_TWEET);
			tweetButton.setOnClickListener(this);
			
			// Rate
			rateitButton = addButtonSprite(50, 210, mLibrary,
					RATE_EN_160_185_ID, RATE_EN_P_160_185_ID);
			rateitButton.setTag(ACTION_RATE);
			rateitButton.setOnClickListener(this);

			// MoreGames
			moregamesButton = addButtonSprite(50, 280, mLibrary,
					MOREGAMES_EN_160_115_ID, MOREGAMES_EN_P_160_115_ID);
			moregamesButton.setTag(ACTION_MOREGAMES);
			moregamesButton.setOnClickListener(this);

			// To Title
			totitleButton = addButtonSprite(50, 350, mLibrary,
					TOTITLE_EN_160_45_ID, TOTITLE_EN_P_160_45_ID);
			totitleButton.setTag(ACTION_TOTITLE);
			totitleButton.setOnClickListener(this);
		} else {
			// Japanese
			languageButton = addButtonSprite(194, 5, mLibrary,
					JAPANESE_W_255_410_ID, JAPANESE_B_255_410_ID);
			languageButton.setTag(ACTION_LANGUAGE);
			languageButton.setOnClickListener(this);

			// Tweet
			tweetButton = addButtonSprite(50, 140, mLibrary,
					TWEET_JP_160_255_ID, TWEET_JP_P_160_255_ID);
			tweetButton.setTag(ACTION_TWEET);
			tweetButton.setOnClickListener(this);
			
			// Rate!
			rateitButton = addButtonSprite(50, 210, mLibrary,
					RATE_JP_160_185_ID, RATE_JP_P_160_185_ID);
			rateitButton.setTag(ACTION_RATE);
			rateitButton.setOnClickListener(this);

			// MoreGames
			moregamesButton = addButtonSprite(50, 280, mLibrary,
					MOREGAMES_JP_160_115_ID, MOREGAMES_JP_P_160_115_ID);
			moregamesButton.setTag(ACTION_MOREGAMES);
			moregamesButton.setOnClickListener(this);

			// To Title
			totitleButton = addButtonSprite(50, 350, mLibrary,
					TOTITLE_JP_160_45_ID, TOTITLE_JP_P_160_45_ID);
			totitleButton.setTag(ACTION_TOTITLE);
			totitleButton.setOnClickListener(this);
		}
	}

	/**
	 * 言語の更新
	 * 
	 * @param pEnglishFlg
	 */
	private void updateButton(final boolean pEnglishFlg) {
		// Each new two-tile region takes its texture from the first region and pairs the plain
		// region with the second one. This works because every region comes from the same single
		// pack.
		if (pEnglishFlg) {
			// English
			languageButton.update(new TiledTextureRegion(mLibrary.get(ENGLISH_W_255_410_ID)
					.getTexture(), mLibrary.get(ENGLISH_W_255_410_ID), mLibrary.get(ENGLISH_B_255_410_ID)));
			// Tweet
			tweetButton.update(new TiledTextureRegion(mLibrary.get(TWEET_EN_160_255_ID)
					.getTexture(), mLibrary.get(TWEET_EN_160_255_ID), mLibrary.get(TWEET_EN_P_160_255_ID)));
			// Rate
			rateitButton.update(new TiledTextureRegion(mLibrary.get(RATE_EN_160_185_ID)
					.getTexture(), mLibrary.get(RATE_EN_160_185_ID), mLibrary.get(RATE_EN_P_160_185_ID)));
			// MoreGames
			moregamesButton.update(new TiledTextureRegion(mLibrary.get(MOREGAMES_EN_160_115_ID)
					.getTexture(), mLibrary.get(MOREGAMES_EN_160_115_ID), mLibrary.get(MOREGAMES_EN_P_160_115_ID)));
			// To Title
			totitleButton.update(new TiledTextureRegion(mLibrary.get(TOTITLE_EN_160_45_ID)
					.getTexture(), mLibrary.get(TOTITLE_EN_160_45_ID), mLibrary.get(TOTITLE_EN_P_160_45_ID)));
		} else {
			// Japanese
			languageButton.update(new TiledTextureRegion(mLibrary.get(JAPANESE_W_255_410_ID)
					.getTexture(), mLibrary.get(JAPANESE_W_255_410_ID), mLibrary.get(JAPANESE_B_255_410_ID)));
			// Tweet
			tweetButton.update(new TiledTextureRegion(mLibrary.get(TWEET_JP_160_255_ID)
					.getTexture(), mLibrary.get(TWEET_JP_160_255_ID), mLibrary.get(TWEET_JP_P_160_255_ID)));
			// Rate!
			rateitButton.update(new TiledTextureRegion(mLibrary.get(RATE_JP_160_185_ID)
					.getTexture(), mLibrary.get(RATE_JP_160_185_ID), mLibrary.get(RATE_JP_P_160_185_ID)));
			// MoreGames
			moregamesButton.update(new TiledTextureRegion(mLibrary.get(MOREGAMES_JP_160_115_ID)
					.getTexture(), mLibrary.get(MOREGAMES_JP_160_115_ID), mLibrary.get(MOREGAMES_JP_P_160_115_ID)));
			// To Title
			totitleButton.update(new TiledTextureRegion(mLibrary.get(TOTITLE_JP_160_45_ID)
					.getTexture(), mLibrary.get(TOTITLE_JP_160_45_ID), mLibrary.get(TOTITLE_JP_P_160_45_ID)));

		}
	}

	/**
	 * Nothing needs to happen when the fade begins.
	 */
	@Override
	public void OnSceneTransitionStart(Scene pOldScene, Scene pNewScene) {
	}

	@Override
	public void OnSceneTransitionFinish(Scene pOldScene, Scene pNewScene) {
		// The engine switches scenes only after the fade completes, and only then is this scene
		// stopped, so it stays drawable while the fade runs.
		mActivity.getEngine().setScene(pNewScene);
		this.stop();
	}
}
