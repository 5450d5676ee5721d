// Stand-in for the ad listener of Google's mobile ads service, not that SDK.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
