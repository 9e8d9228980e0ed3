/*
 * Shows a wall that reflects two things: what stands at holder "50", the close-up opened as
 * Scene_50, and whether the door stopper is held at "3_1". onUpdate picks one state sprite from
 * the three shared tools. Tag 3 lets the player take the stopper from "3_1". Tags 1 and 2 open
 * Scene_1 and the Scene_50 close-up. The left and right neighbours are Scene_6 and Scene_8.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.audio.sound.KSound;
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

public class Scene_5 extends BigScene implements PolygonTouchArea.OnClickListener {

	private final int W5_ID = 0;
	private final int W5_BOX1_ID = 1;
	private final int W5_BOX2_ID = 2;
	private final int W5_BOX3_ID = 3;
	private final int W5_BOX4_ID = 4;
	private final int W5_STOPPER_ID = 5;
	
	private TexturePackTextureRegionLibrary mLibrary;

	private Tool mWoodenBox;
	private Tool mDoorStoper;
	private Tool mRedBox;
	
	private KSound mGetitem;
	
	public Scene_5(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
			mGetitem = prepareSound(SoundUtil.GETITEM);
			
			mWoodenBox = Tool_WoodenBox.getInstance(mActivity);
			mDoorStoper = Tool_DoorStoper.getInstance(mActivity);
			mRedBox = Tool_RedBox.getInstance(mActivity);
			
			TexturePackLoader loader = new TexturePackLoader(mActivity.getTextureManager(), "5/");
			TexturePack pack = loader.loadFromAsset(mActivity.getAssets(), "5.xml");
			pack.loadTexture();
			addUnloadObject(pack);
			mLibrary = pack.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onUpdate() {
		addSprite(mLibrary, W5_ID);
		// The checks form one else-if chain, so at most one state sprite is added. While the
		// stopper is at "3_1", the contents of "50" are not drawn here.
		if(mDoorStoper.isHoldedBy("3_1")) {
			addSprite(mLibrary, W5_STOPPER_ID);
			addTouchArea(111, 217, 148, 256, this, 3);
		} else if(mDoorStoper.isHoldedBy("50")) {
			// With the stopper at "50": a wooden box there gives BOX1, a red box gives BOX3, and
			// neither gives BOX2.
			if(mWoodenBox.isHoldedBy("50")) {
				addSprite(mLibrary, W5_BOX1_ID);
			} else if(mRedBox.isHoldedBy("50")) {
				addSprite(mLibrary, W5_BOX3_ID);
			} else {
				addSprite(mLibrary, W5_BOX2_ID);
			}
		} else if(mRedBox.isHoldedBy("50")) {
			addSprite(mLibrary, W5_BOX4_ID);
		}

		// These two areas are added in every state, after the optional tag 3 area.
		addTouchArea(116, 55, 202, 249, this, 1);
		addTouchArea(0, 80, 116, 200, this, 2);
	}

	@Override
	public void onClick(PolygonTouchArea area) {
		switch(area.getTag()) {
			case 1:
				new Scene_1(mActivity).toFront();
				break;
			case 2:
				new Scene_50(mActivity).toFront();
				break;
			case 3:
				// Tag 3 exists only while the stopper is at "3_1", so this always takes it from
				// there; the redraw then drops its sprite and the area.
				mGetitem.play();
				mDoorStoper.get();
				update();
				break;
			default:
				break;
				
		}

	}

	@Override
	public WallScene getLeftScene() {
		return new Scene_6(mActivity);
	}

	@Override
	public WallScene getRightScene() {
		return new Scene_8(mActivity);
	}

}
