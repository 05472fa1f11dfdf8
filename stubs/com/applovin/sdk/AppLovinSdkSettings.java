/*
 * Stand-in for the AppLovin SDK, which has no ad server here.
 */
package com.applovin.sdk;

public class AppLovinSdkSettings {

	private long bannerAdRefreshSeconds;

	public void setBannerAdRefreshSeconds(long seconds) {
		bannerAdRefreshSeconds = seconds;
	}
}
