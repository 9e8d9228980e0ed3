/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.audio.sound;

/** A sound that keeps its state (plays, volume, looping) and sends nothing to a speaker. */
public class Sound {
	private final SoundManager mSoundManager;
	private float mVolume = 1;
	private boolean mLooping, mPlaying, mReleased;

	Sound(final SoundManager pSoundManager) {
		mSoundManager = pSoundManager;
		pSoundManager.add(this);
	}

	public void setVolume(final float pVolume) { mVolume = pVolume; }
	public float getVolume() { return mVolume; }
	public void setLooping(final boolean pLooping) { mLooping = pLooping; }

	public void play() {
		// A released sound just ignores play here; AndEngine's play throws SoundReleasedException.
		if (!mReleased) {
			mPlaying = true;
		}
	}

	public void stop() {
		mPlaying = false;
	}

	public void release() {
		mPlaying = false;
		mReleased = true;
		mSoundManager.remove(this);
	}
}
