/*
 * Builds how-to-play page 2 from etc/howtoplay/2/howtoplay_bg_2.xml: a black 320x430 panel, a
 * background chosen by the current language and tagged HOWTOPLAY_BG, the page picture, and a
 * circle overlay attached last. updateButton swaps the tagged background in place when the
 * language changes. The transition hooks hide the button sprite while the page moves and show it
 * again afterwards. onLoadResources must fill mBgLibrary before onLoadScene or any hook runs.
 */
package info.mygames888.hauntedroom.scene.howtoplay;

import info.mygames888.hauntedroom.MainActivity;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.util.color.Color;

/**
 * 遊び方画面2
 */
public class HScene_2 extends DirectionTransitionScene {

	/** 背景テクスチャーパック */
	private TexturePackTextureRegionLibrary mBgLibrary;

	// 背景オブジェクト
	private final int HOWTOPLAY_BG_EN_2_ID = 0;
	/**
	 * These values and the one above are region indexes into this page's pack, used through
	 * mBgLibrary.get and the sprite helpers.
	 */
	private final int HOWTOPLAY_BG_JP_2_ID = 1;
	private final int HOWTOPLAY_BUTTON_2_ID = 2;
	private final int HOWTOPLAY_CIRCLE_ID = 3;
	private final int HOWTOPLAY_GAZOU_2_160_272_ID = 4;

	// タグ
	private final int HOWTOPLAY_BG = 10;

	/**
	 * コンストラクタ
	 * @param activity アクティビティ
	 */
	public HScene_2(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
			// On a parse failure only the stack trace is printed and mBgLibrary stays null.
			TexturePack bgPack = new TexturePackLoader(mActivity.getTextureManager(), "etc/howtoplay/2/").loadFromAsset(mActivity.getAssets(), "howtoplay_bg_2.xml");
			addUnloadObject(bgPack);
			bgPack.loadTexture();
			mBgLibrary = bgPack.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onLoadScene() {
		Rectangle rect = new Rectangle(0, 0, 320, 430, mActivity.getVertexBufferObjectManager());
		rect.setColor(Color.BLACK);
		attachChild(rect);
		if (mActivity.getConfigInfo().isLanguageEnglish()) {
			// updateButton finds the background later through this tag, so both must use
			// HOWTOPLAY_BG.
			addSprite(mBgLibrary, HOWTOPLAY_BG_EN_2_ID, HOWTOPLAY_BG);
		} else {
			addSprite(mBgLibrary, HOWTOPLAY_BG_JP_2_ID, HOWTOPLAY_BG);
		}
		// The picture goes at (80, 50.5): 50+30 in X and 149-98.5 in Y.
		addSprite(50+30, 149-98.5f, mBgLibrary, HOWTOPLAY_GAZOU_2_160_272_ID);
		// The circle is attached last, so it draws over both the background and the picture.
		addSprite(mBgLibrary, HOWTOPLAY_CIRCLE_ID);
	}

	@Override
	public void updateButton(boolean isEnglish) {
		if (isEnglish) {
			updateSprite(mBgLibrary, HOWTOPLAY_BG, HOWTOPLAY_BG_EN_2_ID);
		} else {
			updateSprite(mBgLibrary, HOWTOPLAY_BG, HOWTOPLAY_BG_JP_2_ID);
		}
	}

	@Override
	public void onSceneTransitionStarted() {
    	// The button stays hidden for the whole transition until onSceneTransitionFinished shows
    	// it again.
    	getSprite(mBgLibrary, HOWTOPLAY_BUTTON_2_ID).setVisible(false);
	}

	@Override
	public void onSceneTransitionFinished() {
    	getSprite(mBgLibrary, HOWTOPLAY_BUTTON_2_ID).setVisible(true);
	}
}
