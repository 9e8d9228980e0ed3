/*
 * Item tool registered under the name 10_yen_coin with item id 4. getInstance keeps one cached
 * instance per name in the inherited static mTools map. The other getters build asset paths from
 * the item id and name its scene class and defaults.
 */
package info.mygames888.hauntedroom.tool;

import com.evrolor.andengine.entity.scene.ToolScene;
import com.evrolor.andengine.entity.tool.SimpleTool;
import com.evrolor.andengine.entity.tool.Tool;

import info.mygames888.hauntedroom.MainActivity;
import info.mygames888.hauntedroom.scene.game.tool.Scene_10YenCoin;

public class Tool_10YenCoin extends SimpleTool {
	public static String NAME = "10_yen_coin";
	
	public static Tool getInstance(MainActivity activity) {
		// A different activity, compared by reference, calls destory() and rebinds mActivity and
		// mInfo before the cache lookup.
		if (mActivity != activity) {
			destory();
			mActivity = activity;
			mInfo = mActivity.getGameInfo();
		}
		
		if (mTools.get(Tool_10YenCoin.NAME) == null) {
			Tool tool = new Tool_10YenCoin();
			mTools.put(Tool_10YenCoin.NAME, tool);
			return tool;
		} else {
			return mTools.get(Tool_10YenCoin.NAME);
		}
	}
	
	@Override
	public String getName() {
		return NAME;
	}
	
	@Override
	public int getItemId() {
		return 4;
	}

	@Override
	public Class<? extends ToolScene> getToolSceneClass() {
		return Scene_10YenCoin.class;
	}
	
	@Override
	public String getFilePath() {
		// Item id 4 gives item_thumb/item4/ here and item4.xml from getFile.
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
		return "81";
	}
}
