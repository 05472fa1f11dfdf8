/*
 * Stand-in for the Facebook Audience Network SDK, which has no ad server here.
 * A load answers on the main thread, after the call returns, that no ad came, so nothing is shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

	private final String placementId;
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		Log.i("FacebookAds", "interstitial " + placementId + ": no ad");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onError(InterstitialAd.this, new AdError());
			}
		});
	}

	public boolean show() {
		return false;
	}
}
