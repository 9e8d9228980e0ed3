/*
 * Minimal tool scene that loads the item1 texture pack and draws a single sprite at the region
 * getTextureId() returns, with no click handling. Its region indices for the pack's six regions, 0
 * through 5, are public static constants. The other tool scenes keep theirs as private instance
 * fields.
 */
package info.mygames888.hauntedroom.scene.game.tool;

import com.evrolor.andengine.entity.scene.ToolScene;

import info.mygames888.hauntedroom.MainActivity;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_Example extends ToolScene {
	/** Library */
	private TexturePackTextureRegionLibrary mLibrary;
	
	public Scene_Example(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
			final TexturePackLoader texturePackLoader = new TexturePackLoader(mActivity.getTextureManager(), "item/item1/"); // assets以下のファイルパスを指定
			final TexturePack item1 = texturePackLoader.loadFromAsset(mActivity.getAssets(), "item1.xml");
			item1.loadTexture();
			addUnloadObject(item1);
			mLibrary = item1.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			// If parsing fails only the stack trace is printed, leaving mLibrary null for
			// onUpdate.
			e.printStackTrace();
		}
    }

	@Override
	protected void onUpdate() {
		// This scene makes no setNeedClickEvent call, unlike the clickable tool scenes, so it
		// never requests clicks.
		addSprite(mLibrary, getTextureId());
	}
	
	/** TextureRegion ID */
	public static final int ITEM1_0A_ID = 0;
	public static final int ITEM1_0B_ID = 1;
	public static final int ITEM1_RED_ID = 2;
	public static final int ITEM1_RED_ON_160_270_ID = 3;
	public static final int ITEM1_WHITE_ID = 4;
	public static final int ITEM1_WHITE_ON_160_270_ID = 5;
}
