package com.torlavia.activities;

import android.os.Bundle;

/**
 * A screen that can be created with the ad network's layout and show that network's ad
 */
public interface AdSupported extends ActivitySupported {

	void initAdTypes();

	void onCreateWithoutAd(Bundle savedInstanceState, int layoutResourceId, boolean isShowAd);

	void showAd(String adType);

	void addAdType(String adType, AdType object);
}
