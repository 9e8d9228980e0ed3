/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.entity.sprite;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A shape showing a texture region, sized by the region. */
public class Sprite extends Shape {
	protected ITextureRegion mTextureRegion;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
		mTextureRegion = pTextureRegion;
		initBlendFunction(pTextureRegion);
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	/** Shows another region at the given position, sized by it. */
	public void update(final float pX, final float pY, final ITextureRegion pTextureRegion) {
		setPosition(pX, pY);
		setSize(pTextureRegion.getWidth(), pTextureRegion.getHeight());
		mTextureRegion = pTextureRegion;
		initBlendFunction(pTextureRegion);
		onUpdateColor();
		onUpdateTextureCoordinates();
	}

	/**
	 * Does nothing, unlike AndEngine, which sets premultiplied-alpha blending when the texture
	 * asks for it.
	 */
	protected void initBlendFunction(final ITextureRegion pTextureRegion) {
	}

	/** Colour and texture coordinates feed the renderer, which the stand-in hasn't. */
	protected void onUpdateColor() {
	}

	protected void onUpdateTextureCoordinates() {
	}

	/**
	 * Empty, unlike AndEngine, which recentres on the size.
	 */
	public void resetRotationCenter() {
	}

	public void resetScaleCenter() {
	}

	public void resetSkewCenter() {
	}
}
