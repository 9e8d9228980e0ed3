/*
 * Item tool named key with item id 8 and Scene_Key as its scene class. getInstance returns one
 * instance per name from the inherited static mTools map. The path getters turn the id into
 * item_thumb/item8/ and item8.xml.
 */
package info.mygames888.hauntedroom.tool;

import com.evrolor.andengine.entity.scene.ToolScene;
import com.evrolor.andengine.entity.tool.SimpleTool;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.scene.game.tool.Scene_Key;

public class Tool_Key extends SimpleTool {
	public static String NAME = "key";
	
	public static Tool getInstance(MainActivity activity) {
		// Switching to another MainActivity calls destory() and rebinds mActivity and mInfo before
		// the cache is read.
		if (mActivity != activity) {
			destory();
			mActivity = activity;
			mInfo = mActivity.getGameInfo();
		}
		
		if (mTools.get(Tool_Key.NAME) == null) {
			Tool tool = new Tool_Key();
			mTools.put(Tool_Key.NAME, tool);
			return tool;
		} else {
			return mTools.get(Tool_Key.NAME);
		}
	}
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public int getItemId() {
		return 8;
	}

	@Override
	public Class<? extends ToolScene> getToolSceneClass() {
		return Scene_Key.class;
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
		return "62";
	}
}
