/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A list of regions used as frames; its size is the first frame's. */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
		mTexture = pTexture;
		mTextureRegions = pTextureRegions;
	}

	@Override
	public ITextureRegion getTextureRegion(final int pTileIndex) { return mTextureRegions[pTileIndex]; }
	@Override
	public int getTileCount() { return mTextureRegions.length; }
	@Override
	public ITexture getTexture() { return mTexture; }
	/**
	 * Always the first tile's size, while AndEngine's tiled region reports the size of its current
	 * tile.
	 */
	@Override
	public float getWidth() { return mTextureRegions[0].getWidth(); }
	@Override
	public float getHeight() { return mTextureRegions[0].getHeight(); }
}
