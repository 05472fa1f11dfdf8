/*
 * Stand-in for the AppLovin SDK, which has no ad server here.
 * A created interstitial starts loading; the load answers on the main thread, after the call
 * returns, through the load listener's failedToReceiveAd: no ad came, so nothing is shown.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd implements AppLovinInterstitialAdDialog {

	/** The error code of a load that found no ad */
	public static final int NO_FILL = 204;

	private AppLovinAdLoadListener listener;

	public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
		final AppLovinInterstitialAd dialog = new AppLovinInterstitialAd();
		Log.i("AppLovin", "interstitial: no ad");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (dialog.listener != null)
					dialog.listener.failedToReceiveAd(NO_FILL);
			}
		});
		return dialog;
	}

	@Override
	public void setAdLoadListener(AppLovinAdLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
	}
}
