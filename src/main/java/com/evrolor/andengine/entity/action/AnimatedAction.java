/*
 * Wraps an AnimatedSprite animation as an Action that can report its end. animate() builds an
 * action whose Runnable shows the sprite and starts it with the action itself as listener. Frame
 * changes move and resize the sprite, and the end calls the callback that ActionSequence sets
 * before running the Runnable on the update thread.
 */
package com.evrolor.andengine.entity.action;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;

/**
 * TexturePackerTextureRegionLibraryに対応したアニメーションRunnableクラス
 * 
 * @see org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegionLibrary
 */
public class AnimatedAction extends Action implements AnimatedSprite.IAnimationListener {
	/**
	 * Null until setOnAnimationFinishListener is called; while it is null, the end of an animation
	 * is ignored.
	 */
	private OnAnimationFinishListener mOnAnimationFinishListener;

	private AnimatedAction() {

	}

	private AnimatedAction(Runnable pRun) {
		super(pRun);
	}

	public static AnimatedAction animate(final AnimatedSprite pSprite, final long pFrameDurationEach, final boolean pLoop) {
		final AnimatedAction action = new AnimatedAction();
		action.setRunnable(new Runnable() {
			@Override
			public void run() {
				pSprite.setVisible(true);
				// Passing action as the listener sends onAnimationFrameChanged and
				// onAnimationFinished back to this same instance.
				pSprite.animate(pFrameDurationEach, pLoop, action);
			}
		});
		return action;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * org.andengine.entity.sprite.AnimatedSprite.IAnimationListener#onAnimationFinished(org.andengine.entity.sprite.
	 * AnimatedSprite)
	 */
	@Override
	public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		if (mOnAnimationFinishListener != null) {
			mOnAnimationFinishListener.onFinished();
		}
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * org.andengine.entity.sprite.AnimatedSprite.IAnimationListener#onAnimationFrameChanged(org.andengine.entity.sprite
	 * .AnimatedSprite, int, int)
	 */
	@Override
	public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
		// Every frame region must be a TexturePackerTextureRegion, or this cast throws
		// ClassCastException; each new frame sets the sprite's position from the region's source X
		// and Y and its size from the region.
		TexturePackerTextureRegion region = (TexturePackerTextureRegion) pAnimatedSprite.getTiledTextureRegion()
				.getTextureRegion(pNewFrameIndex);
		pAnimatedSprite.setPosition(region.getSourceX(), region.getSourceY());
		pAnimatedSprite.setSize(region.getWidth(), region.getHeight());
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * org.andengine.entity.sprite.AnimatedSprite.IAnimationListener#onAnimationLoopFinished(org.andengine.entity.sprite
	 * .AnimatedSprite, int, int)
	 */
	@Override
	public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * org.andengine.entity.sprite.AnimatedSprite.IAnimationListener#onAnimationStarted(org.andengine.entity.sprite.
	 * AnimatedSprite, int)
	 */
	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

	}

	/******************* listener *************/
	public interface OnAnimationFinishListener {
		public void onFinished();
	}

	/**
	 * Animation終了 Listener設定
	 * 
	 * @param pListener
	 */
	public void setOnAnimationFinishListener(OnAnimationFinishListener pListener) {
		// Replaces any earlier listener, so only the latest one is called.
		mOnAnimationFinishListener = pListener;
	}
}
