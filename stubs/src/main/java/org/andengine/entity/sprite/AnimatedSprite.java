/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Steps through its tiles by the real time elapsed, once or looping. */
public class AnimatedSprite extends TiledSprite {
	private boolean mRunning, mStartedFired, mLoop;
	private long mFrameMillis;
	private float mElapsedSeconds;
	private int mLoopsDone;
	private IAnimationListener mListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		animate(pFrameDurationEach, pLoop, null);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		mFrameMillis = Math.max(1, pFrameDurationEach);
		mLoop = pLoop;
		mListener = pAnimationListener;
		mElapsedSeconds = 0;
		mLoopsDone = 0;
		mStartedFired = false;
		setCurrentTileIndex(0);
		mRunning = true;
	}

	public void stopAnimation() {
		mRunning = false;
	}

	public boolean isAnimationRunning() {
		return mRunning;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mRunning) {
			return;
		}
		// A one-shot animation reports 1 as its initial loop count, where AndEngine reports 0. A
		// looping one reports -1 in both.
		final int loopCount = mLoop ? -1 : 1;
		if (!mStartedFired) {
			mStartedFired = true;
			if (mListener != null) {
				mListener.onAnimationStarted(this, loopCount);
			}
		}
		final int count = getTiledTextureRegion().getTileCount();
		mElapsedSeconds += pSecondsElapsed;
		final long frame = (long) (mElapsedSeconds * 1000) / mFrameMillis;
		if (!mLoop && frame >= count) {
			changeFrame(count - 1);
			mRunning = false;
			if (mListener != null) {
				mListener.onAnimationLoopFinished(this, 0, loopCount);
				mListener.onAnimationFinished(this);
			}
			return;
		}
		final int loops = (int) (frame / count);
		while (mLoop && mLoopsDone < loops) {
			mLoopsDone++;
			if (mListener != null) {
				mListener.onAnimationLoopFinished(this, loopCount, loopCount);
			}
		}
		changeFrame((int) (frame % count));
	}

	private void changeFrame(final int pNewFrame) {
		final int old = getCurrentTileIndex();
		if (old != pNewFrame) {
			setCurrentTileIndex(pNewFrame);
			if (mListener != null) {
				mListener.onAnimationFrameChanged(this, old, pNewFrame);
			}
		}
	}

	public interface IAnimationListener {
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		public void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
