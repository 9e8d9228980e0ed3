/* Stand-in for AndEngine's TexturePacker extension, written from the project's calls. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

/** A region of a pack: its id, its source image name and its offset in that source (srcx, srcy). */
public class TexturePackerTextureRegion extends TextureRegion {
	private final int mID;
	private final String mSource;
	private final int mSourceX, mSourceY;

	public TexturePackerTextureRegion(final ITexture pTexture, final int pX, final int pY, final int pWidth, final int pHeight, final int pID, final String pSource, final int pSourceX, final int pSourceY) {
		super(pTexture, pX, pY, pWidth, pHeight);
		mID = pID;
		mSource = pSource;
		mSourceX = pSourceX;
		mSourceY = pSourceY;
	}

	public int getID() { return mID; }
	public String getSource() { return mSource; }
	public int getSourceX() { return mSourceX; }
	public int getSourceY() { return mSourceY; }
}
