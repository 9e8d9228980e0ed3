/*
 * Loads the item7 texture pack and shows one sprite at the region getTextureId() returns. It adds
 * no touch areas and requests no click events, so the scene only displays the item.
 */
package info.mygames888.hauntedroom.scene.game.tool;

import com.evrolor.andengine.entity.scene.ToolScene;

import info.mygames888.hauntedroom.MainActivity;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

public class Scene_RedBox extends ToolScene {
	/** Library */
	private TexturePackTextureRegionLibrary mLibrary;
	
	/** TextureRegion ID */
	private final int ITEM7_ID = 0;
	
	public Scene_RedBox(MainActivity activity) {
		super(activity);
	}

	@Override
	protected void onLoadResources() {
		try {
			TexturePackLoader texturePackLoader = new TexturePackLoader(mActivity.getTextureManager(), "item/item7/"); // assets以下のファイルパスを指定
			final TexturePack item7 = texturePackLoader.loadFromAsset(mActivity.getAssets(), "item7.xml");
			item7.loadTexture();
			addUnloadObject(item7);
			mLibrary = item7.getTexturePackTextureRegionLibrary();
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
