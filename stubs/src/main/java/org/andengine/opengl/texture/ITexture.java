/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.opengl.texture;

public interface ITexture {
	public void load();

	public void unload();
}
