// Stand-in for the ad network's optional (interstitial) ad: show only counts and logs. No key, id or account.
package adstub;

import android.app.Activity;
import android.util.Log;

public class OptionalAd {
	private static int mShownCount;

	public static void show(Activity pActivity) {
		mShownCount++;
		Log.d("OptionalAd", "optional ad shown (" + mShownCount + ")");
	}

	/** For tests: how many times show was called. */
	public static int getShownCount() {
		return mShownCount;
	}
}
