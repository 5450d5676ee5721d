// Stand-in for the interstitial of Google's mobile ads service, not that SDK: every load succeeds at once,
// and show() logs the ad and closes it at once, as if the viewer had closed it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		Log.i("Ads", "interstitial " + adUnitId + " shown");
		listener.onAdClosed();
	}
}
