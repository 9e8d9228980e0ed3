// Stand-in for the in-app billing service helper: it owns nothing; only a test can mark a SKU owned.
package info.mygames888.hauntedroom.billingutil;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
	private static final Set<String> mOwnedSkus = new HashSet<String>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public IabHelper(Context pContext) {
	}

	/** For tests only. */
	public static void setOwnedForTest(String pSku) {
		mOwnedSkus.add(pSku);
	}

	/** For tests only. */
	public static void clearOwnedForTest() {
		mOwnedSkus.clear();
	}

	public void startSetup(final OnIabSetupFinishedListener pListener) {
		mHandler.post(new Runnable() {
			public void run() {
				pListener.onIabSetupFinished(new IabResult(true, "Setup successful."));
			}
		});
	}

	/**
	 * No buy screen opens here: success with a Purchase comes only for a SKU marked owned, failure
	 * otherwise; the real helper starts the store's buy flow and answers via handleActivityResult.
	 */
	public void launchPurchaseFlow(Activity pActivity, final String pSku, int pRequestCode, final OnIabPurchaseFinishedListener pListener) {
		final boolean owned = mOwnedSkus.contains(pSku);
		mHandler.post(new Runnable() {
			public void run() {
				if (owned)
					pListener.onIabPurchaseFinished(new IabResult(true, "Purchase successful."), new Purchase(pSku));
				else
					pListener.onIabPurchaseFinished(new IabResult(false, "Purchase failed: no billing service."), null);
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener pListener) {
		final Inventory inventory = new Inventory();
		for (String sku : mOwnedSkus)
			inventory.addPurchase(new Purchase(sku));
		mHandler.post(new Runnable() {
			public void run() {
				pListener.onQueryInventoryFinished(new IabResult(true, "Inventory refresh successful."), inventory);
			}
		});
	}

	public interface OnIabSetupFinishedListener {
		public void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		public void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface QueryInventoryFinishedListener {
		public void onQueryInventoryFinished(IabResult result, Inventory inv);
	}
}
