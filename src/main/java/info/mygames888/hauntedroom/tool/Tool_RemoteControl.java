/*
 * Item tool named remote_control with item id 3 whose thumbnail gains extra sprites from game
 * state. getInstance caches one instance per name in the inherited mTools map. onUpdate runs the
 * inherited update, then checks five boolean state flags in GameInfo and adds one sprite for each
 * flag that is set.
 */
package info.mygames888.hauntedroom.tool;

import com.evrolor.andengine.entity.info.GameInfo;
import com.evrolor.andengine.entity.scene.ToolScene;
import com.evrolor.andengine.entity.tool.SimpleTool;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.scene.game.tool.Scene_RemoteControl;

public class Tool_RemoteControl extends SimpleTool {
	public static String NAME = "remote_control";
	
	public static Tool getInstance(MainActivity activity) {
		if (mActivity != activity) {
			destory();
			mActivity = activity;
			mInfo = mActivity.getGameInfo();
		}
		
		if (mTools.get(Tool_RemoteControl.NAME) == null) {
			Tool tool = new Tool_RemoteControl();
			mTools.put(Tool_RemoteControl.NAME, tool);
			return tool;
		} else {
			return mTools.get(Tool_RemoteControl.NAME);
		}
	}
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public int getItemId() {
		return 3;
	}

	@Override
	public Class<? extends ToolScene> getToolSceneClass() {
		return Scene_RemoteControl.class;
	}
	
	@Override
	public String getFilePath() {
		return "item_thumb/" + "item" + getItemId() + "/";
	}
	
	@Override
	public String getFile() {
		return "item" + getItemId() + ".xml";
	}
	
	@Override
	public int getDefaultTextureId() {
		return 0;
	}
	
	@Override
	public String getDefaultSceneId() {
		return "80";
	}

	/*-----------------------------------------------------------------------------*/
	/* Item Thumb                                                                  */
	/*-----------------------------------------------------------------------------*/
	public static final int ITEM_THUMB3_ID = 0;
	/**
	 * onUpdate passes sprite ids 1 to 5 to addSprite; id 0 is not among them.
	 */
	public static final int ITEM_THUMB3_12N_ID = 1;
	public static final int ITEM_THUMB3_2N_ID = 2;
	public static final int ITEM_THUMB3_4N_ID = 3;
	public static final int ITEM_THUMB3_6N_ID = 4;
	public static final int ITEM_THUMB3_8N_ID = 5;
	
	@Override
	protected void onUpdate() {
		super.onUpdate();
		
		// Read from mActivity on each update rather than from the inherited mInfo.
		GameInfo info = mActivity.getGameInfo();
		
		// The flags are independent. With remote_control_2 and remote_control_6 both true, sprite
		// 2 and then sprite 1 are added, in that order.
		if (info.getStateBoolean("remote_control_2")) {
			addSprite(ITEM_THUMB3_2N_ID);
		}
		
		if (info.getStateBoolean("remote_control_3")) {
			addSprite(ITEM_THUMB3_4N_ID);
		}
		
		if (info.getStateBoolean("remote_control_4")) {
			addSprite(ITEM_THUMB3_6N_ID);
		}
		
		if (info.getStateBoolean("remote_control_5")) {
			addSprite(ITEM_THUMB3_8N_ID);
		}
		
		// remote_control_6 maps to sprite 1, the 12N id, not to the next id in sequence.
		if (info.getStateBoolean("remote_control_6")) {
			addSprite(ITEM_THUMB3_12N_ID);
		}
	}
}
