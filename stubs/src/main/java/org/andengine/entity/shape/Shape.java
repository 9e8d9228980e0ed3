/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;

/** An entity with a size and a blend function; it holds a point when its rectangle does. */
public abstract class Shape extends Entity {
	protected float mWidth, mHeight;
	protected int mBlendFunctionSource, mBlendFunctionDestination;

	protected Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }

	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}

	public void getSceneCenterCoordinates(final float[] pReuse) {
		final float[] center = convertLocalToSceneCoordinates(mWidth / 2, mHeight / 2);
		pReuse[0] = center[0];
		pReuse[1] = center[1];
	}

	/**
	 * Unscaled axis-aligned box at the origin's scene point; AndEngine tests the fully transformed
	 * shape.
	 */
	public boolean contains(final float pX, final float pY) {
		final float[] origin = convertLocalToSceneCoordinates(0, 0);
		return pX >= origin[0] && pX <= origin[0] + mWidth && pY >= origin[1] && pY <= origin[1] + mHeight;
	}

	/**
	 * Undoes only translation, unlike AndEngine.
	 */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] origin = convertLocalToSceneCoordinates(0, 0);
		return new float[] { pX - origin[0], pY - origin[1] };
	}
}
