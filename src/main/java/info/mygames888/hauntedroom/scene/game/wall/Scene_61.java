/*
 * Close-up puzzle in which three tools are placed at, or taken back from, holder "61". Each of the
 * three upper touch areas handles one tool. If that tool is selected it is placed, and the cup and
 * wooden box also need a specific texture id. If the tool is already placed there, a tap returns
 * it through get(). onUpdate layers sprites according to which tools are held. The lower area
 * opens Scene_62 only when all three tools are placed and otherwise plays a door sound. Scene_6
 * reads the same holder to draw the tools.
 */
package info.mygames888.hauntedroom.scene.game.wall;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.SmallScene;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_Cup;
import info.mygames888.hauntedroom.tool.Tool_DoorStoper;
import info.mygames888.hauntedroom.tool.Tool_WoodenBox;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_61 extends SmallScene implements PolygonTouchArea.OnClickListener{
	private TexturePackTextureRegionLibrary mLibrary;
	private KSound mOn03;
	private KSound mGetitem;
	private KSound mOpen48;
	private KSound mDoor04;
	
	/**
	 * Tool singletons fetched in onLoadResources; onUpdate and onClick dereference them, so
	 * loading must come before both.
	 */
	private Tool mDoorStoper;
	private Tool mCup;
	private Tool mWoodenBox;
	
	/**
	 * Region indices, some reused as touch tags with a different role from their sprite: CUP_NO's
	 * area handles the door stopper, CUP_SHIKAKU's the cup, NO_CUP's the wooden box, and SANKAKU's
	 * the opening check.
	 */
	private final int W61_ID = 0;
	private final int W61_CUP_NO_ID = 1;
	private final int W61_CUP_SHIKAKU_ID = 2;
	private final int W61_NO_CUP_ID = 3;
	private final int W61_SANKAKU_ID = 4;
	private final int W61_SANKAKU_CUP_ID = 5;
	private final int W61_SHIKAKU_ID = 6;
	
	public Scene_61(MainActivity activity) {
		super(activity);
	}
	
	@Override
	protected void onLoadResources() {
		try{
			mOn03 = prepareSound(SoundUtil.ON03);
			mGetitem = prepareSound(SoundUtil.GETITEM);
			mOpen48 = prepareSound(SoundUtil.OPEN48, false);
			mDoor04 = prepareSound(SoundUtil.DOOR04);
			
			mDoorStoper = Tool_DoorStoper.getInstance(mActivity);
			mCup = Tool_Cup.getInstance(mActivity);
			mWoodenBox = Tool_WoodenBox.getInstance(mActivity);
			TexturePack texturePack = new TexturePackLoader(mActivity.getTextureManager(), "61/").loadFromAsset(mActivity.getAssets(), "61.xml");
			texturePack.loadTexture();
			addUnloadObject(texturePack);
			mLibrary = texturePack.getTexturePackTextureRegionLibrary();
		}catch(TexturePackParseException e){
			e.printStackTrace();
		}	
	}

	@Override
	protected void onUpdate() {
		addSprite(mLibrary, W61_ID);
		
		// Cup sprites depend on the other tools. For example, with the cup and wooden box held but
		// not the stopper, the scene draws W61_ID, NO_CUP and CUP_SHIKAKU. Without the cup, only
		// SANKAKU and SHIKAKU appear, one for each tool held.
		if(mCup.isHoldedBy("61")){
			if(mDoorStoper.isHoldedBy("61")){
				addSprite(mLibrary, W61_SANKAKU_ID);
				addSprite(mLibrary, W61_SANKAKU_CUP_ID);
			}else{
				addSprite(mLibrary, W61_NO_CUP_ID);
			}
			if(mWoodenBox.isHoldedBy("61")){
				addSprite(mLibrary, W61_CUP_SHIKAKU_ID);
			}else{
				addSprite(mLibrary, W61_CUP_NO_ID);
			}
		}else{
			if(mDoorStoper.isHoldedBy("61")){
				addSprite(mLibrary, W61_SANKAKU_ID);
			}
			if(mWoodenBox.isHoldedBy("61")){
				addSprite(mLibrary, W61_SHIKAKU_ID);
			}
		}
		
		// Areas are added after the sprites; the three upper ones meet at 120 and 190, and the
		// lower one starts at 200.
		addTouchArea(0, 0, 120, 190, this, W61_CUP_NO_ID);
		addTouchArea(120, 0, 190, 190, this, W61_CUP_SHIKAKU_ID);
		addTouchArea(190, 0, 320, 190, this, W61_NO_CUP_ID);
		addTouchArea(0, 200, 320, 320, this, W61_SANKAKU_ID);
		
	}

	@Override
	public void onClick(PolygonTouchArea area) {
		switch(area.getTag()){
		case W61_CUP_NO_ID:
			// Placing takes priority over retrieving. A selected stopper is placed; otherwise a
			// tap retrieves it only if it is already held here. update() then redraws from the new
			// state.
			if(mDoorStoper.isSelected()){
				mOn03.play();
				mDoorStoper.holdBy("61");
				update();
			}else if(mDoorStoper.isHoldedBy("61")){
				mGetitem.play();
				mDoorStoper.get();
				update();
			}
			break;
		case W61_CUP_SHIKAKU_ID:
			// The cup is accepted only when its texture id is 0, and the wooden box below only at
			// 2. With any other id, a selected tool falls through to the retrieve check.
			if(mCup.isSelected() && mCup.getTextureId() == 0){
				mOn03.play();
				mCup.holdBy("61");
				update();
			}else if(mCup.isHoldedBy("61")){
				mGetitem.play();
				mCup.get();
				update();
			}
			break;
		case W61_NO_CUP_ID:
			if(mWoodenBox.isSelected() && mWoodenBox.getTextureId() == 2){
				mOn03.play();
				mWoodenBox.holdBy("61");
				update();
			}else if(mWoodenBox.isHoldedBy("61")){
				mGetitem.play();
				mWoodenBox.get();
				update();
			}
			break;
		case W61_SANKAKU_ID:
			// All three tools must be held by "61" at once; if any one is missing, mDoor04 plays
			// and the scene stays here.
			if(mCup.isHoldedBy("61")
					&& mDoorStoper.isHoldedBy("61")
					&& mWoodenBox.isHoldedBy("61")){
				mOpen48.play();
				new Scene_62(mActivity).toFront();
			}else{
				mDoor04.play();
			}
			break;
		default:
		}
	}

}
