/*
 * A sprite that can be switched in place to another packed texture region.
 */
package com.evrolor.andengine.entity.sprite;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class KSprite extends Sprite {

	public KSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	public void update(final TexturePackerTextureRegion pTextureRegion) {
		// Places the sprite at the region's source offsets and sizes it to the region, then resets
		// rotation, scale and skew centres to suit the new size.
		super.setPosition(pTextureRegion.getSourceX(), pTextureRegion.getSourceY());
		super.setSize(pTextureRegion.getWidth(), pTextureRegion.getHeight());
		super.resetRotationCenter();
		super.resetScaleCenter();
		super.resetSkewCenter();

		// After the region swap, the blend function, colour and texture coordinates are rebuilt
		// from it.
		mTextureRegion = pTextureRegion;
		this.initBlendFunction(pTextureRegion);
		this.onUpdateColor();
		this.onUpdateTextureCoordinates();
	}
}
