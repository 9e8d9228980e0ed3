// Stand-in for the in-app billing service helper: it owns nothing; only a test can mark a SKU owned.
package info.mygames888.hauntedroom.billingutil;

public class Purchase {
	private final String mSku;

	public Purchase(String pSku) {
		mSku = pSku;
	}

	public String getSku() {
		return mSku;
	}

	@Override
	public String toString() {
		return "Purchase: " + mSku;
	}
}
