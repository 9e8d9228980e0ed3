/*
 * Item tool named cup with item id 1, so its thumbnail assets resolve to item_thumb/item1/ and
 * item1.xml. getInstance returns the instance cached under NAME in the inherited mTools map,
 * creating and storing it on the first call.
 */
package info.mygames888.hauntedroom.tool;

import com.evrolor.andengine.entity.scene.ToolScene;
import com.evrolor.andengine.entity.tool.SimpleTool;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.scene.game.tool.Scene_Cup;

public class Tool_Cup extends SimpleTool {
	public static String NAME = "cup";
	
	public static Tool getInstance(MainActivity activity) {
		// A new MainActivity instance, compared by reference, calls destory() and rebinds the
		// inherited mActivity and mInfo before the lookup.
		if (mActivity != activity) {
			destory();
			mActivity = activity;
			mInfo = mActivity.getGameInfo();
		}
		
		if (mTools.get(Tool_Cup.NAME) == null) {
			Tool tool = new Tool_Cup();
			mTools.put(Tool_Cup.NAME, tool);
			return tool;
		} else {
			return mTools.get(Tool_Cup.NAME);
		}
	}
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public int getItemId() {
		return 1;
	}

	@Override
	public Class<? extends ToolScene> getToolSceneClass() {
		return Scene_Cup.class;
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
		// The scene id is returned as a string, not an int, like the other tools' scene ids such
		// as 3_1.
		return "4";
	}

	/*-----------------------------------------------------------------------------*/
	/* Item Thumb                                                                  */
	/*-----------------------------------------------------------------------------*/
	public static final int ITEM_THUMB1_0_ID = 0;
	public static final int ITEM_THUMB1_1_ID = 1;
}
