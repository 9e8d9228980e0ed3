// Stand-in for the in-app billing service helper: it owns nothing; only a test can mark a SKU owned.
package info.mygames888.hauntedroom.billingutil;

public class IabResult {
	private final boolean mSuccess;
	private final String mMessage;

	public IabResult(boolean pSuccess, String pMessage) {
		mSuccess = pSuccess;
		mMessage = pMessage;
	}

	public boolean isSuccess() {
		return mSuccess;
	}

	public boolean isFailure() {
		return !mSuccess;
	}

	@Override
	public String toString() {
		return "IabResult: " + mMessage + (mSuccess ? " (success)" : " (failure)");
	}
}
