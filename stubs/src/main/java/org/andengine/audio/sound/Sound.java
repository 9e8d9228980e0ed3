/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.audio.sound;

/** A sound that keeps its state (plays, volume, looping) and sends nothing to a speaker. */
public class Sound {
	private final SoundManager mSoundManager;
	private final String mAssetPath;
	private float mVolume = 1;
	private boolean mLooping, mPlaying, mReleased;
	private int mPlayCount;

	Sound(final SoundManager pSoundManager, final String pAssetPath) {
		mSoundManager = pSoundManager;
		mAssetPath = pAssetPath;
		pSoundManager.add(this);
	}

	public String getAssetPath() { return mAssetPath; }
	public float getVolume() { return mVolume; }
	public boolean isLooping() { return mLooping; }
	public boolean isPlaying() { return mPlaying; }
	public boolean isReleased() { return mReleased; }
	public int getPlayCount() { return mPlayCount; }
	public void setVolume(final float pVolume) { mVolume = pVolume; }
	public void setLooping(final boolean pLooping) { mLooping = pLooping; }

	public void play() {
		if (!mReleased) {
			mPlaying = true;
			mPlayCount++;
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
