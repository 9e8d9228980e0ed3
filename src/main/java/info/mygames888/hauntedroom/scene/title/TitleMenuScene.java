/*
 * Runs the menu laid over the title scene, offering continue, restart and cancel. It loads a sound
 * and a texture pack, then draws a translucent black backdrop, the menu frame and three polygon
 * buttons, choosing English or Japanese images from the stored language at load time. Continue and
 * restart both prepare the main scene and fade from the title to it; restart resets the game
 * first. Cancel stops this menu and clears it from the title scene.
 */
package info.mygames888.hauntedroom.scene.title;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.polygon.PressedButton;
import com.evrolor.andengine.entity.scene.GameScene;
import com.evrolor.andengine.entity.scene.transition.FadeTransitionManager;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.scene.game.MainScene;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.util.color.Color;

public class TitleMenuScene extends GameScene implements PolygonTouchArea.OnClickListener {

	/**
	 * Region ids looked up in the library loaded from menu.xml; each must match the id that pack
	 * gives the region.
	 */
	private final int CANCEL_EN_160_147_ID = 0;
	private final int CANCEL_JP_160_147_ID = 1;
	private final int CONTINUE_EN_160_283_ID = 2;
	private final int CONTINUE_JP_160_283_ID = 3;
	private final int RESTART_EN_160_215_ID = 4;
	private final int RESTART_JP_160_215_ID = 5;
	private final int START_MENU_EN_ID = 6;
	private final int START_MENU_JP_ID = 7;
	
	/**
	 * Tags that onClick switches on to tell the three buttons apart.
	 */
	private final int ACTION_CONTINUE = 1;
	private final int ACTION_RESTART = 2;
	private final int ACTION_CANCEL = 3;
	
	private TexturePackTextureRegionLibrary mLibrary;
	private KSound on04Sound;
	
	protected TitleMenuScene(MainActivity pActivity) {
		super(pActivity);
		
		// With the background off, only attached entities draw over the title scene.
		setBackgroundEnabled(false);
	}

	@Override
	protected void onLoadResources() {
		try {
			on04Sound = prepareSound("on04");
			
			final TexturePackLoader textureLoader = new TexturePackLoader(
					mActivity.getTextureManager(), "etc/title/menu/");
			final TexturePack menu = textureLoader.loadFromAsset(mActivity.getAssets(), "menu.xml");
			menu.loadTexture();
			mLibrary = menu.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onLoadScene() {
		// Covers 320 by 430, the height being 480 - 50.
		final Rectangle bg = new Rectangle(0, 0, 320, 480 - 50, mActivity.getVertexBufferObjectManager());
		bg.setColor(Color.BLACK);
		bg.setAlpha(100f);
		attachChild(bg);
		
		// The two branches build the same layout; only the region ids differ.
		if(mActivity.getConfigInfo().isLanguageEnglish()) {
			addSprite(47, 108, mLibrary, START_MENU_EN_ID);
			
			// The bounds passed for the three buttons are x 53 to 267 with y 114 to 180, 182 to
			// 248 and 250 to 316. Each is 66 high with a 2-pixel gap, and each starts where its
			// sprite is drawn.
			PressedButton button = new PressedButton(53, 114, 267, 180,
					addSprite(53, 114, mLibrary, CONTINUE_EN_160_283_ID));
			button.setTag(ACTION_CONTINUE);
			button.setOnClickListener(this);
			registerTouchArea(button);
			
			button = new PressedButton(53, 182, 267, 248,
					addSprite(53, 182, mLibrary, RESTART_EN_160_215_ID));
			button.setTag(ACTION_RESTART);
			button.setOnClickListener(this);
			registerTouchArea(button);
			
			button = new PressedButton(53, 250, 267, 316, 
					addSprite(53, 250, mLibrary, CANCEL_EN_160_147_ID));
			button.setTag(ACTION_CANCEL);
			button.setOnClickListener(this);
			registerTouchArea(button);
		} else {
			addSprite(47, 108, mLibrary, START_MENU_JP_ID);
			
			PressedButton button = new PressedButton(53, 114, 267, 180,
					addSprite(53, 114, mLibrary, CONTINUE_JP_160_283_ID));
			button.setTag(ACTION_CONTINUE);
			button.setOnClickListener(this);
			registerTouchArea(button);
			
			button = new PressedButton(53, 182, 267, 248,
					addSprite(53, 182, mLibrary, RESTART_JP_160_215_ID));
			button.setTag(ACTION_RESTART);
			button.setOnClickListener(this);
			registerTouchArea(button);
			
			button = new PressedButton(53, 250, 267, 316, 
					addSprite(53, 250, mLibrary, CANCEL_JP_160_147_ID));
			button.setTag(ACTION_CANCEL);
			button.setOnClickListener(this);
			registerTouchArea(button);
		}
	}

	@Override
	public void onClick(PolygonTouchArea pTouchArea) {
		// The click sound plays for every button before the tag is checked.
		on04Sound.play();
		
		switch(pTouchArea.getTag()) {
		case ACTION_CONTINUE:
			MainScene mainScene = mActivity.getMainScene();
			mainScene.loadResources();
			mainScene.start();
			
			// The main HUD is hidden before the fade starts.
			mainScene.getMainHUD().setHidden(true);
			
			// Fades from the title scene to the main scene behind a new black mask, with the title
			// scene passed as the listener.
			FadeTransitionManager.excuteTransition(
					mActivity.getTitleScene(), mainScene, getMaskRect(), 2, mActivity.getTitleScene());
			break;
		case ACTION_RESTART:
			mainScene = mActivity.getMainScene();
			// The game is reset before the main scene loads its resources and starts.
			mainScene.resetGame();
			mainScene.loadResources();
			mainScene.start();
			
			mainScene.getMainHUD().setHidden(true);
			FadeTransitionManager.excuteTransition(
					mActivity.getTitleScene(), mainScene, getMaskRect(), 2, mActivity.getTitleScene());
			break;
		case ACTION_CANCEL:
			// Stops this menu and clears it as the title scene's child, leaving the title screen
			// as it was.
			stop();
			mActivity.getTitleScene().clearChildScene();
			break;
		}
	}

	/**
	 * Each call makes a new full-screen 320 by 480 black mask; nothing caches it.
	 */
	private Rectangle getMaskRect() {
		Rectangle maskRect = new Rectangle(0, 0, 
				320, 480, mActivity.getVertexBufferObjectManager());
		maskRect.setColor(Color.BLACK);
		
		return maskRect;
	}
}
