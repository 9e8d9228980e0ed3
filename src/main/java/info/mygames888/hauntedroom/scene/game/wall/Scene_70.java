/*
 * Draws a small wall close-up whose picture depends on saved state and on where three tools are
 * held, and opens Scene_71 from one tap area. onLoadResources fetches the tools and the texture
 * pack, and onUpdate then builds sprites from that pack. onUpdate also writes a first-visit flag
 * into the game info. onClick reacts only to the tag that onUpdate gives its single touch area.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.SmallScene;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_DoorStoper;
import info.mygames888.hauntedroom.tool.Tool_RedBox;
import info.mygames888.hauntedroom.tool.Tool_WoodenBox;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_70 extends SmallScene implements PolygonTouchArea.OnClickListener {
	/**
	 * Frame indices in the pack library passed to addSprite; W70_BOX1_ID also serves as the tag of
	 * the one touch area.
	 */
	private final int W70_ID 		= 0;
	private final int W70_BOX1_ID 	= 1;
	private final int W70_BOX2_ID 	= 2;
	private final int W70_BOX3_ID 	= 3;
	private final int W70_BOX4_ID 	= 4;
	private final int W70_GHOST_ID  = 5;
	private final int W70_STOPPER_ID = 6;
	
	private TexturePackTextureRegionLibrary mLibrary;
	private Tool mWoodenBox;
	private Tool mRedBox;
	private Tool mDoorStoper;
	
	public Scene_70(MainActivity pMainActivity) {
		super(pMainActivity);
	}

	@Override
	protected void onLoadResources() {
		// If the pack fails to parse, the trace is printed and mLibrary stays null for onUpdate.
		try {
			mDoorStoper = Tool_DoorStoper.getInstance(mActivity);
			mWoodenBox = Tool_WoodenBox.getInstance(mActivity);
			mRedBox = Tool_RedBox.getInstance(mActivity);
			
			TexturePackLoader texturePackLoader = new TexturePackLoader(
					mActivity.getTextureManager(),
					"70/");
			TexturePack texturePack = texturePackLoader.loadFromAsset(
					mActivity.getAssets(), "70.xml");

			texturePack.loadTexture();
			
			addUnloadObject(texturePack);
			mLibrary = texturePack.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onUpdate() {
		
		addSprite(mLibrary, W70_ID);
		
		// the ghost is shown only on the first visit
		if(!getGameInfo().getStateBoolean("s70_1")) {
			// The flag is written before the ghost is drawn, so every later update, in this or any
			// new instance, finds it set and leaves the ghost out.
			getGameInfo().putStateBoolean("s70_1", true);
			addSprite(mLibrary, W70_GHOST_ID);
		}
		
		
		if(Tool_DoorStoper.getInstance(mActivity).isHoldedBy("3_1")) {
			addSprite(mLibrary, W70_STOPPER_ID);
		}
		
		// Box image choice: with the stopper held by "50", a wooden box held there gives BOX1,
		// else a red box gives BOX3, else BOX2. Without the stopper, only the red box held without
		// the wooden one gives BOX4, so with the wooden box held no box frame is drawn.
		if(mDoorStoper.isHoldedBy("50")) {
			
			if(mWoodenBox.isHoldedBy("50")) {
				addSprite(mLibrary, W70_BOX1_ID);
				
			}else if(mRedBox.isHoldedBy("50")){
				addSprite(mLibrary, W70_BOX3_ID);
				
			}else {
				addSprite(mLibrary, W70_BOX2_ID);
			}
		}else {
			if(!mWoodenBox.isHoldedBy("50") && mRedBox.isHoldedBy("50")){
				addSprite(mLibrary, W70_BOX4_ID);
			}
		}
		
		addTouchArea(0, 0, 160, 115, this, W70_BOX1_ID);
		
	}

	@Override
	public void onClick(PolygonTouchArea clickedArea) {
		switch (clickedArea.getTag()) {
		case W70_BOX1_ID:
			new Scene_71(mActivity).toFront();
			break;

		default:
			break;
		}
	}


}
