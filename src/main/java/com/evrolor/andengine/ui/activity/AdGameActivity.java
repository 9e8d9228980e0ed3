/*
 * Builds the game's view with an optional ad banner and offers the ad, share and billing actions.
 * Whether ads show is read from ConfigInfo each time. Removing ads therefore takes effect on the
 * optional ad at once, while the banner needs removeAdView or a rebuilt view.
 */
package com.evrolor.andengine.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adstub.BannerView;
import adstub.OptionalAd;

import com.evrolor.andengine.entity.info.ConfigInfo;

import info.mygames888.hauntedroom.R;
import info.mygames888.hauntedroom.billingutil.IabHelper;
import info.mygames888.hauntedroom.billingutil.IabResult;

import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * Game activity with the ad banner, the optional ad, the tweet and in-app billing.
 */
public abstract class AdGameActivity extends SimpleBaseGameActivity {

	private static final String STORE_URL = "http://play.google.com/store/apps/details?id=info.mygames888.hauntedroom";

	private BannerView mBannerView;
	private IabHelper mIabHelper;

	/**
	 * The game view fills the screen and the banner lies over its bottom (the camera keeps
	 * y 430 to 480 free for it). No banner once ads are removed.
	 */
	@Override
	protected void onSetContentView() {
		final FrameLayout layout = new FrameLayout(this);
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);
		layout.addView(mRenderSurfaceView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Without a banner, mBannerView stays null, and removeAdView then finds nothing to remove.
		if (!ConfigInfo.getInstance(getApplicationContext()).isRemoveAD()) {
			mBannerView = new BannerView(this);
			layout.addView(mBannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(R.dimen.ad_height), Gravity.BOTTOM));
		}
		setContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Shows the optional ad unless ads are removed. May be called from any thread.
	 */
	public void showBeadOptional() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (!ConfigInfo.getInstance(getApplicationContext()).isRemoveAD())
					OptionalAd.show(AdGameActivity.this);
			}
		});
	}

	public void removeAdView() {
		runOnUiThread(new Runnable() {
			public void run() {
				// The null check and the reset make a second call a no-op. The view must still be
				// in its parent layout when this runs.
				if (mBannerView != null) {
					((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
					mBannerView = null;
				}
			}
		});
	}

	public void twitterRequest() {
		// A plain-text send wrapped in a chooser, so the user picks which app posts the message
		// with the store address.
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "I escaped from the room! " + STORE_URL);
		startActivity(Intent.createChooser(intent, "Tweet"));
	}

	/**
	 * @return null until startSetupIabHelper has been called
	 */
	public IabHelper getIabHelper() {
		return mIabHelper;
	}

	/**
	 * Creates the billing helper and, once its setup succeeds, queries the inventory.
	 */
	public void startSetupIabHelper(final IabHelper.QueryInventoryFinishedListener pListener) {
		// Each call makes a new helper and replaces the old one. The listener hears nothing if
		// setup fails, since only a successful setup queries the inventory.
		mIabHelper = new IabHelper(this);
		mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (result.isSuccess())
					mIabHelper.queryInventoryAsync(pListener);
			}
		});
	}
}
