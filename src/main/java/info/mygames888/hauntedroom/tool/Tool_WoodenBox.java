/*
 * Item tool named wooden_box with item id 5 and Scene_WoodenBox as its scene. getInstance keeps
 * one instance per name in the inherited mTools map, and the path getters build item_thumb/item5/
 * and item5.xml from the id. Three public thumb ids, 0 to 2, are declared for callers.
 */
package info.mygames888.hauntedroom.tool;

import com.evrolor.andengine.entity.scene.ToolScene;
import com.evrolor.andengine.entity.tool.SimpleTool;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.scene.game.tool.Scene_WoodenBox;

public class Tool_WoodenBox extends SimpleTool {
	public static String NAME = "wooden_box";
	
	public static Tool getInstance(MainActivity activity) {
		// A different MainActivity instance calls destory() and rebinds mActivity and mInfo before
		// the lookup.
		if (mActivity != activity) {
			destory();
			mActivity = activity;
			mInfo = mActivity.getGameInfo();
		}
		
		if (mTools.get(Tool_WoodenBox.NAME) == null) {
			Tool tool = new Tool_WoodenBox();
			mTools.put(Tool_WoodenBox.NAME, tool);
			return tool;
		} else {
			return mTools.get(Tool_WoodenBox.NAME);
		}
	}
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public int getItemId() {
		return 5;
	}

	@Override
	public Class<? extends ToolScene> getToolSceneClass() {
		return Scene_WoodenBox.class;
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
		return "50";
	}

	/*-----------------------------------------------------------------------------*/
	/* Item Thumb                                                                  */
	/*-----------------------------------------------------------------------------*/
	public static final int ITEM_THUMB5_0_ID = 0;
	/**
	 * The ids run 0, 1, 2 in declaration order, with the dark variant at 1.
	 */
	public static final int ITEM_THUMB5_0_DARK_ID = 1;
	public static final int ITEM_THUMB5_1_ID = 2;
}
