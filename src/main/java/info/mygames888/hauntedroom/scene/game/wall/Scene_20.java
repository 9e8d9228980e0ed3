/*
 * Draws one wall view and sends taps to neighbouring views. State flag s2_1 picks the OFF or ON
 * image set. Overlays are added for flag s21_1, which Scene_22 sets, and for the valve being held
 * by "23", which Scene_23 does; both are read from shared game state and the tool singleton.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.SmallScene;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_Valve;
import info.mygames888.hauntedroom.tool.Tool_WoodenBox;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_20 extends SmallScene implements PolygonTouchArea.OnClickListener {

	private TexturePackTextureRegionLibrary mLibrary;

	private KSound mDoorOpen;

	private final int W20_OFF_ID = 0;
	private final int W20_OFF_BULB_ID = 1;
	private final int W20_OFF_NOMIRROR_ID = 2;
	private final int W20_ON_ID = 3;
	private final int W20_ON_BULB_ID = 4;
	private final int W20_ON_NOMIRROR_ID = 5;
	
	public Scene_20(MainActivity pMainActivity) {
		super(pMainActivity);
	}

	@Override
	protected void onLoadResources() {
		// The texture is registered with addUnloadObject so it is released with the scene; a parse
		// failure is only printed and leaves mLibrary unset.
		try {
			mDoorOpen = prepareSound(SoundUtil.DOOROPEN, false);
			
			TexturePackLoader texturePackLoader = new TexturePackLoader(mActivity.getTextureManager(), "20/");
			TexturePack texturePack = texturePackLoader.loadFromAsset(mActivity.getAssets(), "20.xml");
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
			
			addSprite(mLibrary, W20_OFF_ID);
			
			if (getGameInfo().getStateBoolean("s21_1")) {
				addSprite(mLibrary, W20_OFF_NOMIRROR_ID);
			}
			
			if (Tool_Valve.getInstance(mActivity).isHoldedBy("23")) {
				addSprite(mLibrary, W20_OFF_BULB_ID);
			}
			
		} else {
			
			addSprite(mLibrary, W20_ON_ID);
			
			if (getGameInfo().getStateBoolean("s21_1")) {
				addSprite(mLibrary, W20_ON_NOMIRROR_ID);
			}
			
			if (Tool_Valve.getInstance(mActivity).isHoldedBy("23")) {
				addSprite(mLibrary, W20_ON_BULB_ID);
			}
		}
		
		// Rectangles are corner pairs (x1, y1, x2, y2) plus a tag; the strip from x 0 to 106
		// always leads to Scene_24.
		addTouchArea(0, 0, 106, 320, this, 1);

		// Tags 2 and 3 are stacked regions meeting at y 145, and they exist only while s2_1 is
		// unset.
		if (!getGameInfo().getStateBoolean("s2_1")) {
			addTouchArea(106, 38, 204, 145, this, 2);
			addTouchArea(106, 145, 211, 240, this, 3);
		}
	}

	@Override
	public void onClick(PolygonTouchArea pPolygonTouchArea) {
		switch (pPolygonTouchArea.getTag()) {
		case 1:
			new Scene_24(mActivity).toFront();
			break;
		case 2:
			// The door sound plays only after Scene_21's lock is solved (s21_2); a fresh Scene_21
			// is built on every tap.
			if (getGameInfo().getStateBoolean("s21_2")) {
				mDoorOpen.play();
			}
			new Scene_21(mActivity).toFront();
			break;
		case 3:
			new Scene_23(mActivity).toFront();
			break;
		}
	}
	
	@Override
	protected void onMoveBack() {
		// Base back handling runs first; a wooden box that is owned or selected and shows texture
		// 1 is reset to texture 0.
		super.onMoveBack();
		mDoorOpen.play();
		if (Tool_WoodenBox.getInstance(mActivity).isHaved() || Tool_WoodenBox.getInstance(mActivity).isSelected()) {
			if (Tool_WoodenBox.getInstance(mActivity).getTextureId() == 1) {
				Tool_WoodenBox.getInstance(mActivity).updateSpriteById(0);
			}
		}
	}

}
