package com.evrolor.andengine.audio.sound;

import android.content.Context;
import android.media.AudioManager;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class KSound {

	private Sound mSound;
	/**
	 * This field is static, so every new KSound replaces the manager that all instances use.
	 */
	private static AudioManager mAudioManager;
	/**
	 * -1 means no cap was set, and play() then uses the system stream volume as it is.
	 */
	private float mVolume = -1f;

	public KSound(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
		mSound = SoundFactory.createSoundFromAsset(pSoundManager, pContext, pAssetPath);
		mAudioManager = (AudioManager) pContext.getSystemService(Context.AUDIO_SERVICE);
	}

	public void play() {
		if (mSound != null) {
			float volume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM)
					/ mAudioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
			// The sound plays at the lower of the cap and the STREAM_SYSTEM level, both from 0 to 1.
			// For example, a cap of 0.2 with the stream at 0.5 plays at 0.2, and a cap of 0.9 at 0.5.
			if (mVolume != -1f && mVolume < volume) {
				mSound.setVolume(mVolume);
			} else {
				mSound.setVolume(volume);
			}
			mSound.play();
		} else {
			Debug.e("KSound", "warning in play()");
		}
	}
	public void setVolume (float pVolume){
		mVolume = pVolume;
	}
	public void setLooping(boolean pLooping){
		mSound.setLooping(pLooping);
	}

	public void release() {
		if (mSound != null) {
			mSound.stop();
			mSound.release();
		} else {
			Debug.e("KSound", "warning in release()");
		}
	}

	public void stop() {
		if (mSound != null) {
			mSound.stop();
		}
	}
}
