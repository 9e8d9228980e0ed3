/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.opengl.texture;

import java.util.HashSet;

/** Keeps the textures that are loaded. */
public class TextureManager {
	/**
	 * Only a record; AndEngine's manager also uploads and deletes textures.
	 */
	private final HashSet<ITexture> mLoaded = new HashSet<ITexture>();

	public synchronized void onLoaded(final ITexture pTexture, final boolean pLoaded) {
		if (pLoaded) {
			mLoaded.add(pTexture);
		} else {
			mLoaded.remove(pTexture);
		}
	}
}
