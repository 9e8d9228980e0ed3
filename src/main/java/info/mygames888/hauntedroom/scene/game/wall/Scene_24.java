/*
 * Draws another wall view whose image set follows flag s2_1, OFF when it is set and ON otherwise,
 * with overlays for flags s25_1 and s21_1. The view is split into two halves: the left opens
 * Scene_25 and the right goes back through the main scene.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.SmallScene;

import info.mygames888.hauntedroom.MainActivity;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_24 extends SmallScene implements PolygonTouchArea.OnClickListener {

	private TexturePackTextureRegionLibrary mLibrary;
	
	/**
	 * Region indices into the library loaded from 24.xml; s25_1 and s21_1 each have one overlay
	 * per image set.
	 */
	private final int W24_OFF_ID = 0;
	private final int W24_OFF_M_ID = 1;
	private final int W24_OFF_NOMIRROR_ID = 2;
	private final int W24_ON_ID = 3;
	private final int W24_ON_NOCHI_ID = 4;
	private final int W24_ON_NOMIRROR_ID = 5;

	public Scene_24(MainActivity pMainActivity) {
		super(pMainActivity);
	}

	@Override
	protected void onLoadResources() {
		try {
			// Only textures are loaded here; a parse failure is printed and leaves mLibrary unset.
			TexturePackLoader texturePackLoader = new TexturePackLoader(mActivity.getTextureManager(), "24/");
			TexturePack texturePack = texturePackLoader.loadFromAsset(mActivity.getAssets(), "24.xml");
			texturePack.loadTexture();
			addUnloadObject(texturePack);
			mLibrary = texturePack.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onUpdate() {
		if (getGameInfo().getStateBoolean("s2_1")) {
			
			addSprite(mLibrary, W24_OFF_ID);
			
			if (getGameInfo().getStateBoolean("s25_1")) {
				addSprite(mLibrary, W24_OFF_M_ID);
			}
			
			if (getGameInfo().getStateBoolean("s21_1")) {
				addSprite(mLibrary, W24_OFF_NOMIRROR_ID);
			}
			
		} else {
			
			addSprite(mLibrary, W24_ON_ID);
			
			if (getGameInfo().getStateBoolean("s25_1")) {
				addSprite(mLibrary, W24_ON_NOCHI_ID);
			}
			
			if (getGameInfo().getStateBoolean("s21_1")) {
				addSprite(mLibrary, W24_ON_NOMIRROR_ID);
			}
		}
		
		// Corner-pair rectangles meet at x 160, so every point between 0 and 320 on both axes maps
		// to tag 1 or tag 2.
		addTouchArea(0, 0, 160, 320, this, 1);
		addTouchArea(160, 0, 320, 320, this, 2);
	}

	@Override
	public void onClick(PolygonTouchArea pPolygonTouchArea) {
		switch (pPolygonTouchArea.getTag()) {
		case 1:
			new Scene_25(mActivity).toFront();
			break;
		case 2:
			// Tag 2 uses the main scene's back step instead of opening a new scene.
			mActivity.getMainScene().clickBack();
			break;
		}
	}
}
