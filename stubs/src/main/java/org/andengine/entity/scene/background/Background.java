/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background {
	/**
	 * Never drawn; AndEngine's background clears the screen with it.
	 */
	private final Color mColor;

	public Background(final Color pColor) {
		mColor = pColor;
	}
}
