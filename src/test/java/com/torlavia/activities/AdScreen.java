/*
 * Test screen whose onCreate picks one of three ways into onCreateWithAllAds, chosen by static
 * fields the test sets before Robolectric builds it. Every ad shown under either registered
 * network name bumps adsShown, so a test can tell whether creation showed an ad.
 */
package com.torlavia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.freeapps.wallpapers.animalwallpapers.R;

import java.util.Map;

/**
 * A screen created through onCreateWithAllAds: form 0 and 1 are the instance forms, 2 the static
 * form, with the screen set to the ad network named by network.
 */
public class AdScreen extends TorlaViaActivity {

	/**
	 * Static because Robolectric constructs the activity itself; each test must set these before
	 * building a screen.
	 */
	static int form;
	static String network;
	static Map<String, Integer> layouts;

	int adsShown = 0;

	@Override
	public void initAdTypes() {
		// One counter is registered under both names, so the count does not depend on which
		// network is active.
		AdType counter = new AdType() {
			@Override
			public void showAd() {
				adsShown++;
			}
		};
		addAdType(getString(R.string.REXAPPS_AD_NETWORK), counter);
		addAdType(getString(R.string.NO_AD_NETWORK), counter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (form == 0) {
			onCreateWithAllAds(savedInstanceState, layouts);
		} else if (form == 1) {
			super.onCreate(savedInstanceState);
			onCreateWithAllAds(layouts);
		} else {
			// The wrapper stands in for this screen so that only the ad_network string is swapped
			// for network.
			onCreateWithAllAds(new OtherNetwork(), savedInstanceState, layouts);
		}
	}

	/** This screen, set to another ad network */
	private class OtherNetwork implements AdSupported {

		public String getString(int resId) {
			// Every other id still resolves from the real resources.
			return resId == R.string.ad_network ? network : AdScreen.this.getString(resId);
		}

		public String getPackageName() {
			return AdScreen.this.getPackageName();
		}

		public void startActivity(Intent intent) {
			AdScreen.this.startActivity(intent);
		}

		public Context getContext() {
			return AdScreen.this;
		}

		public void initAdTypes() {
			AdScreen.this.initAdTypes();
		}

		public void onCreateWithoutAd(Bundle savedInstanceState, int layoutResourceId, boolean isShowAd) {
			AdScreen.this.onCreateWithoutAd(savedInstanceState, layoutResourceId, isShowAd);
		}

		public void showAd(String adType) {
			AdScreen.this.showAd(adType);
		}

		public void addAdType(String adType, AdType object) {
			AdScreen.this.addAdType(adType, object);
		}
	}
}
