/*
 * Item tool named red_box with item id 7 that points at Scene_RedBox. getInstance serves the
 * instance cached under NAME in the inherited mTools map and creates it on the first request.
 * getFilePath and getFile yield item_thumb/item7/ and item7.xml.
 */
package info.mygames888.hauntedroom.tool;

import com.evrolor.andengine.entity.scene.ToolScene;
import com.evrolor.andengine.entity.tool.SimpleTool;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.scene.game.tool.Scene_RedBox;

public class Tool_RedBox extends SimpleTool {
	public static String NAME = "red_box";
	
	public static Tool getInstance(MainActivity activity) {
		if (mActivity != activity) {
			destory();
			mActivity = activity;
			mInfo = mActivity.getGameInfo();
		}
		
		// A missing entry creates the tool and stores it under NAME; otherwise the stored object
		// is returned.
		if (mTools.get(Tool_RedBox.NAME) == null) {
			Tool tool = new Tool_RedBox();
			mTools.put(Tool_RedBox.NAME, tool);
			return tool;
		} else {
			return mTools.get(Tool_RedBox.NAME);
		}
	}
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public int getItemId() {
		return 7;
	}

	@Override
	public Class<? extends ToolScene> getToolSceneClass() {
		return Scene_RedBox.class;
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
		return "21";
	}
}
