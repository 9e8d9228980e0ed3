/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.audio.sound;

import java.util.ArrayList;

/** Keeps the sounds made; there is no audio out. */
public class SoundManager {
	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	synchronized void add(final Sound pSound) {
		mSounds.add(pSound);
	}

	synchronized void remove(final Sound pSound) {
		mSounds.remove(pSound);
	}
}
