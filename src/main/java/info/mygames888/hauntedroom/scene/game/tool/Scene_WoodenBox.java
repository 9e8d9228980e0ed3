/*
 * Shows the wooden box close-up as a tool scene and runs a five-button code lock on it.
 * onLoadResources prepares three sounds, the shared box tool and the item5 texture pack. onUpdate
 * then draws either the opened box, when the tool's texture id is 2, or the closed box with five
 * tagged buttons whose sprites depend on the current room and the "s2_1" state. Each press goes to
 * onClick, which builds mInput and calls unlock on a match. unlock animates the opening, switches
 * the tool to id 2 and redraws.
 */
package info.mygames888.hauntedroom.scene.game.tool;

import android.opengl.GLES20;

import com.evrolor.andengine.audio.sound.KSound;
import com.evrolor.andengine.entity.action.Action;
import com.evrolor.andengine.entity.action.DelayTimeAction;
import com.evrolor.andengine.entity.polygon.Button;
import com.evrolor.andengine.entity.polygon.PolygonTouchArea;
import com.evrolor.andengine.entity.scene.ToolScene;
import com.evrolor.andengine.entity.sprite.KSprite;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.tool.Tool_WoodenBox;
import info.mygames888.hauntedroom.util.SoundUtil;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_WoodenBox extends ToolScene implements PolygonTouchArea.OnClickListener{

	/**
	 * Regions of the item5 pack. The ID constants below are indexes into it, while the pressed
	 * button sprites are looked up in it by file name instead.
	 */
	private TexturePackTextureRegionLibrary mLibrary;
	
	private Tool mWoodenBox;
	private KSound mOn04,mOn03,mGetitem;
	
	/**
	 * Region indexes into mLibrary. The _DARK ones also supply the source position that each
	 * button, its sprites and its touch rectangle are placed from.
	 */
	private final int ITEM5_0_ID = 0;
	private final int ITEM5_0_B1_DARK_100_350_ID = 1;
	private final int ITEM5_0_B1_DARK_P_100_350_ID = 2;
	private final int ITEM5_0_B1_P_100_350_ID = 3;
	private final int ITEM5_0_B2_DARK_220_350_ID = 4;
	private final int ITEM5_0_B2_DARK_P_220_350_ID = 5;
	private final int ITEM5_0_B2_P_220_350_ID = 6;
	private final int ITEM5_0_B3_DARK_160_290_ID = 7;
	private final int ITEM5_0_B3_DARK_P_160_290_ID = 8;
	private final int ITEM5_0_B3_P_160_290_ID = 9;
	private final int ITEM5_0_B4_DARK_100_230_ID = 10;
	private final int ITEM5_0_B4_DARK_P_100_230_ID = 11;
	private final int ITEM5_0_B4_P_100_230_ID = 12;
	private final int ITEM5_0_B5_DARK_220_230_ID = 13;
	private final int ITEM5_0_B5_DARK_P_220_230_ID = 14;
	private final int ITEM5_0_B5_P_220_230_ID = 15;
	private final int ITEM5_0TO1_ID = 16;
	private final int ITEM5_1_ID = 17;
	
	/**
	 * Button tags must arrive in the order 5-4-3-1-2 for onClick to call unlock.
	 */
	private final String UNLOCK_KEY = "54312";
	/**
	 * Tags pressed since the last reset, stored as digits. It is kept across clicks and reset
	 * either by pressing 5 or by growing past five digits.
	 */
	private String mInput = "";
	
	public Scene_WoodenBox(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
			mOn03 = prepareSound(SoundUtil.ON03);
			mOn04 = prepareSound(SoundUtil.ON04);
			mGetitem = prepareSound(SoundUtil.GETITEM);
			
			// The same tool object is read in onUpdate and switched to id 2 in unlock.
			mWoodenBox = Tool_WoodenBox.getInstance(mActivity);
			
			TexturePackLoader loader = new TexturePackLoader(mActivity.getTextureManager(),"item/item5/");
			TexturePack pack = loader.loadFromAsset(mActivity.getAssets(),"item5.xml");
			pack.loadTexture();
			addUnloadObject(pack);
			mLibrary = pack.getTexturePackTextureRegionLibrary();
			
		} catch (TexturePackParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onUpdate() {	
		
		// Id 2 marks an opened box. Only the open sprite is drawn and no buttons are registered,
		// so the code cannot be entered again.
		if (mWoodenBox.getTextureId() == 2) {
			//Item 1
			addSprite(mLibrary, ITEM5_1_ID);
		} else {
			//Item 5_0
			addSprite(mLibrary, ITEM5_0_ID);
			// Each button's position is its dark region's source x/y plus a fixed offset. b1 uses
			// +70,+50, and its touch rectangle runs to +130,+110, a 60 by 60 square; the same
			// offsets are repeated for its pressed sprite and its Button.
			KSprite s1 = addSprite(mLibrary.get(ITEM5_0_B1_DARK_100_350_ID).getSourceX()+70,mLibrary.get(ITEM5_0_B1_DARK_100_350_ID).getSourceY()+50,mLibrary,ITEM5_0_B1_DARK_100_350_ID);		
			KSprite s2 = addSprite(mLibrary.get(ITEM5_0_B2_DARK_220_350_ID).getSourceX()+190,mLibrary.get(ITEM5_0_B2_DARK_220_350_ID).getSourceY()+50,mLibrary,ITEM5_0_B2_DARK_220_350_ID);
			KSprite s3 = addSprite(mLibrary.get(ITEM5_0_B3_DARK_160_290_ID).getSourceX()+130,mLibrary.get(ITEM5_0_B3_DARK_160_290_ID).getSourceY()+110,mLibrary,ITEM5_0_B3_DARK_160_290_ID);
			KSprite s4 = addSprite(mLibrary.get(ITEM5_0_B4_DARK_100_230_ID).getSourceX()+70,mLibrary.get(ITEM5_0_B4_DARK_100_230_ID).getSourceY()+170,mLibrary,ITEM5_0_B4_DARK_100_230_ID);
			KSprite s5 = addSprite(mLibrary.get(ITEM5_0_B5_DARK_220_230_ID).getSourceX()+190,mLibrary.get(ITEM5_0_B5_DARK_220_230_ID).getSourceY()+170,mLibrary,ITEM5_0_B5_DARK_220_230_ID);
					
			int roomNum = mActivity.getMainScene().getCurrentWallScene().getRoomNum();
			String dark;
			// Dark variants are used only in rooms 20 to 25 inclusive and only with state s2_1
			// set. Room 25 qualifies; room 26 does not.
			if (((roomNum >= 20)&&(roomNum <= 25))&&(getGameInfo().getStateBoolean("s2_1"))) {
				dark = "_dark";
			}else{
				dark = "";
				// Outside the dark room the unpressed button sprites are hidden
				s1.setBlendFunction(GLES20.GL_SRC_ALPHA ,GLES20.GL_ONE_MINUS_SRC_ALPHA);
				s2.setBlendFunction(GLES20.GL_SRC_ALPHA ,GLES20.GL_ONE_MINUS_SRC_ALPHA);
				s3.setBlendFunction(GLES20.GL_SRC_ALPHA ,GLES20.GL_ONE_MINUS_SRC_ALPHA);
				s4.setBlendFunction(GLES20.GL_SRC_ALPHA ,GLES20.GL_ONE_MINUS_SRC_ALPHA);
				s5.setBlendFunction(GLES20.GL_SRC_ALPHA ,GLES20.GL_ONE_MINUS_SRC_ALPHA);
				
				s1.setAlpha(0f);
				s2.setAlpha(0f);
				s3.setAlpha(0f);
				s4.setAlpha(0f);
				s5.setAlpha(0f);
			}
			// The pressed sprite is chosen by file name. With dark set it loads
			// item5_0_b1_dark_p_100_350.png; otherwise it loads item5_0_b1_p_100_350.png.
			KSprite pressed1 = addSprite(mLibrary.get(ITEM5_0_B1_DARK_100_350_ID).getSourceX()+70,mLibrary.get(ITEM5_0_B1_DARK_100_350_ID).getSourceY()+50,mLibrary,String.format("item5_0_b1%1$s_p_100_350.png", dark));		
			KSprite pressed2 = addSprite(mLibrary.get(ITEM5_0_B2_DARK_220_350_ID).getSourceX()+190,mLibrary.get(ITEM5_0_B2_DARK_220_350_ID).getSourceY()+50,mLibrary,String.format("item5_0_b2%1$s_p_220_350.png", dark));
			KSprite pressed3 = addSprite(mLibrary.get(ITEM5_0_B3_DARK_160_290_ID).getSourceX()+130,mLibrary.get(ITEM5_0_B3_DARK_160_290_ID).getSourceY()+110,mLibrary,String.format("item5_0_b3%1$s_p_160_290.png", dark));
			KSprite pressed4 = addSprite(mLibrary.get(ITEM5_0_B4_DARK_100_230_ID).getSourceX()+70,mLibrary.get(ITEM5_0_B4_DARK_100_230_ID).getSourceY()+170,mLibrary,String.format("item5_0_b4%1$s_p_100_230.png", dark));
			KSprite pressed5 = addSprite(mLibrary.get(ITEM5_0_B5_DARK_220_230_ID).getSourceX()+190,mLibrary.get(ITEM5_0_B5_DARK_220_230_ID).getSourceY()+170,mLibrary,String.format("item5_0_b5%1$s_p_220_230.png", dark));
			
			// Each Button gets its rectangle, the unpressed sprite and the pressed sprite. s1 is
			// always the dark region, even when its alpha was zeroed above.
			Button b1 = new Button(mLibrary.get(ITEM5_0_B1_DARK_100_350_ID).getSourceX()+70,mLibrary.get(ITEM5_0_B1_DARK_100_350_ID).getSourceY()+50,mLibrary.get(ITEM5_0_B1_DARK_100_350_ID).getSourceX()+130,mLibrary.get(ITEM5_0_B1_DARK_100_350_ID).getSourceY()+110,
					s1,pressed1);
			Button b2 = new Button(mLibrary.get(ITEM5_0_B2_DARK_220_350_ID).getSourceX()+190,mLibrary.get(ITEM5_0_B2_DARK_220_350_ID).getSourceY()+50,mLibrary.get(ITEM5_0_B2_DARK_220_350_ID).getSourceX()+250,mLibrary.get(ITEM5_0_B2_DARK_220_350_ID).getSourceY()+110,
					s2,pressed2);
			Button b3 = new Button(mLibrary.get(ITEM5_0_B3_DARK_160_290_ID).getSourceX()+130,mLibrary.get(ITEM5_0_B3_DARK_160_290_ID).getSourceY()+110,mLibrary.get(ITEM5_0_B3_DARK_160_290_ID).getSourceX()+190,mLibrary.get(ITEM5_0_B3_DARK_160_290_ID).getSourceY()+170,
					s3,pressed3);
			Button b4 = new Button(mLibrary.get(ITEM5_0_B4_DARK_100_230_ID).getSourceX()+70,mLibrary.get(ITEM5_0_B4_DARK_100_230_ID).getSourceY()+170,mLibrary.get(ITEM5_0_B4_DARK_100_230_ID).getSourceX()+130,mLibrary.get(ITEM5_0_B4_DARK_100_230_ID).getSourceY()+230,
					s4,pressed4);
			Button b5 = new Button(mLibrary.get(ITEM5_0_B5_DARK_220_230_ID).getSourceX()+190,mLibrary.get(ITEM5_0_B5_DARK_220_230_ID).getSourceY()+170,mLibrary.get(ITEM5_0_B5_DARK_220_230_ID).getSourceX()+250,mLibrary.get(ITEM5_0_B5_DARK_220_230_ID).getSourceY()+230,
					s5,pressed5);
			
			// Tags 1 to 5 are the digits that onClick appends to mInput.
			b1.setTag(1);
			b2.setTag(2);
			b3.setTag(3);
			b4.setTag(4);
			b5.setTag(5);
			
			registerTouchArea(b1);
			registerTouchArea(b2);
			registerTouchArea(b3);
			registerTouchArea(b4);
			registerTouchArea(b5);
			
			b1.setOnClickListener(this);
			b2.setOnClickListener(this);
			b3.setOnClickListener(this);
			b4.setOnClickListener(this);
			b5.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(PolygonTouchArea pTouchArea) {
		// The click sound plays for every press, whether or not the code matches.
		mOn04.play();
		int tag = pTouchArea.getTag();
		// A 5 always restarts the entry, and the key begins with 5; other tags append. Trace:
		// pressing 5, 4, 3, 1, 2 gives 5, 54, 543, 5431, 54312 and unlocks, while 5, 4, 5 leaves
		// just 5.
		if (tag == 5) mInput = String.valueOf(tag);
		else mInput = mInput + String.valueOf(tag);
		
		// Entries that never started with 5 are cleared once they reach six digits; for example,
		// 123412 becomes empty.
		if (mInput.length() > 5) mInput = "";
		
		if (mInput.equals(UNLOCK_KEY)) {
			unlock();
		}
	}
	
	private void unlock(){
		// The main scene stays locked for the whole sequence. It is unlocked only in the final
		// action, after the tool has been switched.
		mActivity.lockMainScene();
		runActionSequence(DelayTimeAction.duration(1000),
				new Action(new Runnable() {
					@Override
					public void run() {
						// Touch areas are removed before the children so that no button can fire
						// during the opening animation. Only then is the ITEM5_0TO1 transition
						// sprite shown.
						clearTouchAreas();
						detachChildren();
						mOn03.play();
						addSprite(mLibrary,ITEM5_0TO1_ID);
					}
				}),
				DelayTimeAction.duration(1000),
				new Action(new Runnable() {	
					@Override
					public void run() {
						mGetitem.play();
						// Sets the id that onUpdate tests for the opened box, before update() is
						// called.
						mWoodenBox.updateSpriteById(2);
						update();						
						mActivity.unlockMainScene();
					}
				})
				);
		
	}

}
