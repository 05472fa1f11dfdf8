/*
 * Stand-in for the AppLovin SDK, which has no ad server here.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

	private static AppLovinSdk instance;
	private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

	public static synchronized AppLovinSdk getInstance(Context context) {
		if (instance == null)
			instance = new AppLovinSdk();
		return instance;
	}

	public static void initializeSdk(Context context) {
		getInstance(context);
	}

	public AppLovinSdkSettings getSettings() {
		return settings;
	}
}
