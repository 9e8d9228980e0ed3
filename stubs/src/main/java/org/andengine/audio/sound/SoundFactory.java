/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		// Accepts any path; AndEngine needs it empty or ending in slash.
		sAssetBasePath = pAssetBasePath;
	}

	/** Opens assets/basePath + pAssetPath; IOException when it is missing. */
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
		in.close();
		return new Sound(pSoundManager);
	}
}
