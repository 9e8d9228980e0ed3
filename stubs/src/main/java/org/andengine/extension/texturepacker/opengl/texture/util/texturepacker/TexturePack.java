/* Stand-in for AndEngine's TexturePacker extension, written from the project's calls. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;

/** A parsed pack: its texture (the pack's image asset) and its regions. */
public class TexturePack {
	private final ITexture mTexture;
	private final TexturePackTextureRegionLibrary mLibrary;

	TexturePack(final ITexture pTexture, final TexturePackTextureRegionLibrary pLibrary) {
		mTexture = pTexture;
		mLibrary = pLibrary;
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() { return mLibrary; }

	public void loadTexture() {
		mTexture.load();
	}

	public void unloadTexture() {
		mTexture.unload();
	}

	/** The pack's image; loading opens its asset, and fails when it is missing. */
	static class AssetTexture implements ITexture {
		private final TextureManager mTextureManager;
		private final AssetManager mAssetManager;
		private final String mPath;

		AssetTexture(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pPath) {
			mTextureManager = pTextureManager;
			mAssetManager = pAssetManager;
			mPath = pPath;
		}

		@Override
		public void load() {
			try {
				// Only checks that the asset opens; no pixels are read, unlike AndEngine, whose
				// textures are uploaded to OpenGL.
				final InputStream in = mAssetManager.open(mPath);
				in.close();
			} catch (final IOException e) {
				throw new IllegalStateException("Missing texture image: " + mPath, e);
			}
			mTextureManager.onLoaded(this, true);
		}

		@Override
		public void unload() {
			mTextureManager.onLoaded(this, false);
		}
	}
}
