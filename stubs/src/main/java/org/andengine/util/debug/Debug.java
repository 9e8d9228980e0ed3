/* Stand-in for AndEngine: a plain engine that draws nothing, written from the project's calls. */
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	public static void e(final String pMessage) {
		Log.e("AndEngine", pMessage);
	}

	public static void e(final String pTag, final String pMessage) {
		Log.e(pTag, pMessage);
	}
}
