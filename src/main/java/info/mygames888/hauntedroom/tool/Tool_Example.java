/*
 * Item tool registered as pen that hands out Scene_Example as its scene class. It uses item id 1,
 * the same id as Tool_Cup, so both resolve thumbnails to item_thumb/item1/ and item1.xml.
 * getInstance follows the same cached-by-NAME pattern as the other tools.
 */
package info.mygames888.hauntedroom.tool;

import com.evrolor.andengine.entity.scene.ToolScene;
import com.evrolor.andengine.entity.tool.SimpleTool;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.scene.game.tool.Scene_Example;

public class Tool_Example extends SimpleTool {
	public static String NAME = "pen";
	
	private final int ITEM1_0A_ID = 0;
	private final int ITEM1_0B_ID = 1;
	private final int ITEM1_RED_ID = 2;
	private final int ITEM1_RED_ON_160_270_ID = 3;
	private final int ITEM1_WHITE_ID = 4;
	private final int ITEM1_WHITE_ON_160_270_ID = 5;
	
	public static Tool getInstance(MainActivity activity) {
		if (mActivity != activity) {
			destory();
			mActivity = activity;
			mInfo = mActivity.getGameInfo();
		}
		
		// Lookup is by the string pen, so another tool given that same name would share this cache
		// slot.
		if (mTools.get(Tool_Example.NAME) == null) {
			Tool tool = new Tool_Example();
			mTools.put(Tool_Example.NAME, tool);
			return tool;
		} else {
			return mTools.get(Tool_Example.NAME);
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
		return Scene_Example.class;
	}
	
	@Override
	public String getFilePath() {
		return "item_thumb/" + "item" + getItemId() + "/";
	}
	
	@Override
	public String getFile() {
		// Item id 1 gives item1.xml, the same file Tool_Cup names.
		return "item" + getItemId() + ".xml";
	}
	
	@Override
	public int getDefaultTextureId() {
		return 0;
	}
	
	@Override
	public String getDefaultSceneId() {
		return "5";
	}
}
