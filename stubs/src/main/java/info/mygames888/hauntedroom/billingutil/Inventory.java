// Stand-in for the in-app billing service helper: it owns nothing; only a test can mark a SKU owned.
package info.mygames888.hauntedroom.billingutil;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> mPurchases = new HashMap<String, Purchase>();

	void addPurchase(Purchase pPurchase) {
		mPurchases.put(pPurchase.getSku(), pPurchase);
	}

	/** null when the SKU is not owned. */
	public Purchase getPurchase(String pSku) {
		return mPurchases.get(pSku);
	}
}
