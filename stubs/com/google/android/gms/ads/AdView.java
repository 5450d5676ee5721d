// Stand-in for the banner of Google's mobile ads service, not that SDK: an empty view that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing here, unlike the SDK's banner, which fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
