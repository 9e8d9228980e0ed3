/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	public ITextureRegion getTextureRegion(int pTileIndex);

	public int getTileCount();
}
