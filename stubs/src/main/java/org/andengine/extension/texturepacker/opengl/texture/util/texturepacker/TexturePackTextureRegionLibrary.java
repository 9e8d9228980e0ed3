/* Stand-in for AndEngine's TexturePacker extension, written from the project's calls. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

/** The regions of a pack by id and by source name. */
public class TexturePackTextureRegionLibrary {
	private final HashMap<Integer, TexturePackerTextureRegion> mIdMapping = new HashMap<Integer, TexturePackerTextureRegion>();
	private final HashMap<String, TexturePackerTextureRegion> mSourceMapping = new HashMap<String, TexturePackerTextureRegion>();

	void put(final TexturePackerTextureRegion pRegion) {
		// A repeated id or source overwrites silently; AndEngine throws on that collision.
		mIdMapping.put(pRegion.getID(), pRegion);
		mSourceMapping.put(pRegion.getSource(), pRegion);
	}

	public TexturePackerTextureRegion get(final int pID) {
		return mIdMapping.get(pID);
	}

	public TexturePackerTextureRegion get(final String pSource) {
		return mSourceMapping.get(pSource);
	}
}
