/*
 * Loads the item8 texture pack and shows one sprite at the region getTextureId() returns. The
 * scene registers no touch areas and never asks for clicks, so it is display only.
 */
package info.mygames888.hauntedroom.scene.game.tool;

import com.evrolor.andengine.entity.scene.ToolScene;

import info.mygames888.hauntedroom.MainActivity;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_Key extends ToolScene {
	/** Library */
	private TexturePackTextureRegionLibrary mLibrary;
	
	/** TextureRegion ID */
	private final int ITEM8_ID = 0;
	
	public Scene_Key(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
			TexturePackLoader texturePackLoader = new TexturePackLoader(mActivity.getTextureManager(), "item/item8/"); // assets以下のファイルパスを指定
			final TexturePack item8 = texturePackLoader.loadFromAsset(mActivity.getAssets(), "item8.xml");
			item8.loadTexture();
			addUnloadObject(item8);
			mLibrary = item8.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			// A parse failure is only printed, and mLibrary then stays null when onUpdate passes
			// it to addSprite.
			e.printStackTrace();
		}
    }

	@Override
	protected void onUpdate() {
		// Add TextureRegion
		addSprite(mLibrary, getTextureId());
	}
}
