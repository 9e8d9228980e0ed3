/*
 * Wall view with a closed cabinet that opens after a first tap, tracked by the "s7_1" state flag.
 * Once open, it overlays a stopper sprite when the door stopper's holder is "3_1". It also
 * overlays one of four box sprites, chosen by which tools are held by "50". Taps on the two upper
 * areas open the cabinet or, once it is open, enter Scene_70. The third area enters Scene_80
 * whatever the flag. Left and right lead to Scene_8 and Scene_6.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.info.GameInfo;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.BigScene;
import com.evrolor.andengine.entity.scene.WallScene;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_DoorStoper;
import info.mygames888.hauntedroom.tool.Tool_RedBox;
import info.mygames888.hauntedroom.tool.Tool_WoodenBox;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_7 extends BigScene implements PolygonTouchArea.OnClickListener{
	private TexturePackTextureRegionLibrary mLibrary;
	private KSound mSha00;
	
	private Tool mDoorStoper;
	private Tool mWoodenBox;
	private Tool mRedBox;
	
	/**
	 * Game info cached in onLoadResources; both onUpdate and onClick read "s7_1" through it.
	 */
	private GameInfo mInfo;
	
	/**
	 * Region indices, also reused as touch tags; the BOX2 and BOX3 tags share one handler.
	 */
	private final int W7_BOX1_ID = 0;
	private final int W7_BOX2_ID = 1;
	private final int W7_BOX3_ID = 2;
	private final int W7_BOX4_ID = 3;
	private final int W7_CLOSE_ID = 4;
	private final int W7_OPEN_ID = 5;
	private final int W7_STOPPER_ID = 6;
	
	public Scene_7(MainActivity activity) {
		super(activity);
	}
	
	@Override
	protected void onLoadResources() {
		try{
			mDoorStoper = Tool_DoorStoper.getInstance(mActivity);
			mWoodenBox = Tool_WoodenBox.getInstance(mActivity);
			mRedBox = Tool_RedBox.getInstance(mActivity);
			mSha00 = prepareSound(SoundUtil.SHA00);
			mInfo = getGameInfo();
			TexturePack texturePack = new TexturePackLoader(mActivity.getTextureManager(), "7/").loadFromAsset(mActivity.getAssets(), "7.xml");
			texturePack.loadTexture();
			addUnloadObject(texturePack);
			mLibrary = texturePack.getTexturePackTextureRegionLibrary();
		}catch(TexturePackParseException e){
			e.printStackTrace();
		}	
	}

	@Override
	protected void onUpdate() {
		// The closed image is drawn on every update, with OPEN layered over it once the flag is
		// set; touch areas are added whatever the flag.
		addSprite(mLibrary, W7_CLOSE_ID);
		
		addTouchArea(58, 45, 259, 157, this, W7_BOX2_ID);
		addTouchArea(101, 157, 259, 252, this, W7_BOX3_ID);
		addTouchArea(0, 157, 101, 240, this, W7_BOX4_ID);
		
		if(mInfo.getStateBoolean("s7_1")){
			addSprite(mLibrary, W7_OPEN_ID);
			if(Tool_DoorStoper.getInstance(mActivity).isHoldedBy("3_1")){
				addSprite(mLibrary, W7_STOPPER_ID);
			}
			// Box sprite choice, where the first match wins. Stopper and wooden box at "50" draw
			// BOX1. Stopper and red box without the wooden box draw BOX3. Stopper alone draws
			// BOX2. No stopper, with the red box but not the wooden box, draws BOX4. Anything else
			// draws no box.
			if(mDoorStoper.isHoldedBy("50")){
				if(mWoodenBox.isHoldedBy("50")){
					addSprite(mLibrary, W7_BOX1_ID);
				}else if(mRedBox.isHoldedBy("50")){
					addSprite(mLibrary, W7_BOX3_ID);
				}else{
					addSprite(mLibrary, W7_BOX2_ID);
				}
			}else if(!mWoodenBox.isHoldedBy("50") && mRedBox.isHoldedBy("50")){
				addSprite(mLibrary, W7_BOX4_ID);
			}
		}
	}

	@Override
	public void onClick(PolygonTouchArea area) {
		switch(area.getTag()){
		case W7_BOX2_ID:
		case W7_BOX3_ID:
			// The first tap only plays a sound, sets the flag and redraws; Scene_70 opens from the
			// second tap on.
			if(mInfo.getStateBoolean("s7_1")){
				new Scene_70(mActivity).toFront();
			}else{
				mSha00.play();
				mInfo.putStateBoolean("s7_1", true);
				update();
			}
			break;
		case W7_BOX4_ID:
			// This case ignores "s7_1", so Scene_80 can be reached while the cabinet is still
			// closed.
			new Scene_80(mActivity).toFront();
			break;
		default:
		}
	}

	@Override
	public WallScene getLeftScene() {
		return new Scene_8(mActivity);
	}

	@Override
	public WallScene getRightScene() {
		return new Scene_6(mActivity);
	}

}
