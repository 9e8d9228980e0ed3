/*
 * Draws a tool's item-window thumbnail from a texture pack. On the first update it loads the pack
 * named by getFilePath and getFile, registers the pack with the MainScene for unloading and keeps
 * its region library. It then adds the region for getTextureId through Tool's sprite path.
 */
package com.evrolor.andengine.entity.tool;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;

/**
 * 缩略图取自getFilePath()/getFile()的TexturePack，显示getTextureId()的图
 */
public abstract class SimpleTool extends Tool {
	/**
	 * Null until a load succeeds. After a parse failure it stays null, so the next update tries to
	 * load again.
	 */
	private TexturePackTextureRegionLibrary mLibrary;

	@Override
	protected void onUpdate() {
		// The pack is loaded on the first draw and released with the MainScene.
		if (mLibrary == null) {
			try {
				TexturePack pack = new TexturePackLoader(mActivity.getTextureManager(), getFilePath())
						.loadFromAsset(mActivity.getAssets(), getFile());
				pack.loadTexture();
				mActivity.getMainScene().addUnloadObject(pack);
				mLibrary = pack.getTexturePackTextureRegionLibrary();
			} catch (TexturePackParseException e) {
				e.printStackTrace();
				return;
			}
		}
		addSprite(getTextureId());
	}

	/**
	 * 在缩略图上添加pack中的一张图
	 */
	protected void addSprite(int pTextureId) {
		addSprite(mLibrary.get(pTextureId));
	}
}
