/*
 * Item tool named valve with item id 6, linked to Scene_Valve. getInstance returns the one
 * instance cached under NAME in the inherited static mTools map. The asset getters join the id
 * into item_thumb/item6/ and item6.xml.
 */
package info.mygames888.hauntedroom.tool;

import com.evrolor.andengine.entity.scene.ToolScene;
import com.evrolor.andengine.entity.tool.SimpleTool;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.scene.game.tool.Scene_Valve;

public class Tool_Valve extends SimpleTool {
	public static String NAME = "valve";
	
	public static Tool getInstance(MainActivity activity) {
		// Activity identity is compared by reference. A new activity calls destory() and rebinds
		// mActivity and mInfo first.
		if (mActivity != activity) {
			destory();
			mActivity = activity;
			mInfo = mActivity.getGameInfo();
		}
		
		if (mTools.get(Tool_Valve.NAME) == null) {
			Tool tool = new Tool_Valve();
			// Stored before returning, so later calls get this same object.
			mTools.put(Tool_Valve.NAME, tool);
			return tool;
		} else {
			return mTools.get(Tool_Valve.NAME);
		}
	}
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public int getItemId() {
		return 6;
	}

	@Override
	public Class<? extends ToolScene> getToolSceneClass() {
		return Scene_Valve.class;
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
		return "83";
	}
}
