/*
 * Item tool named door_stoper with item id 2. getInstance caches one instance per name in the
 * inherited static mTools map. The asset getters build item_thumb/item2/ and item2.xml from
 * getItemId.
 */
package info.mygames888.hauntedroom.tool;

import com.evrolor.andengine.entity.scene.ToolScene;
import com.evrolor.andengine.entity.tool.SimpleTool;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.scene.game.tool.Scene_DoorStoper;

public class Tool_DoorStoper extends SimpleTool {
	public static String NAME = "door_stoper";
	
	public static Tool getInstance(MainActivity activity) {
		if (mActivity != activity) {
			destory();
			mActivity = activity;
			mInfo = mActivity.getGameInfo();
		}
		
		if (mTools.get(Tool_DoorStoper.NAME) == null) {
			// Stored before returning, so a second call with the same activity gets this same
			// object back.
			Tool tool = new Tool_DoorStoper();
			mTools.put(Tool_DoorStoper.NAME, tool);
			return tool;
		} else {
			return mTools.get(Tool_DoorStoper.NAME);
		}
	}
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public int getItemId() {
		return 2;
	}

	@Override
	public Class<? extends ToolScene> getToolSceneClass() {
		return Scene_DoorStoper.class;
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
		// The default scene id is a string and here holds an underscore, so it is not a plain
		// number.
		return "3_1";
	}
}
