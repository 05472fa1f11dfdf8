/*
 * Stand-in for the AppLovin SDK, which has no ad server here.
 */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdLoadListener;

public interface AppLovinInterstitialAdDialog {

	void setAdLoadListener(AppLovinAdLoadListener listener);

	void show();
}
