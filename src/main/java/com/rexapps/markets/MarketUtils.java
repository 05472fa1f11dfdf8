package com.rexapps.markets;

import android.content.Context;

import com.torlavia.activities.ActivitySupported;

/**
 * Links to the app market
 */
public class MarketUtils {

	/**
	 * The market page of this app
	 */
	public static String getRateAppUrl(ActivitySupported context) {
		return "market://details?id=" + context.getPackageName();
	}

	/**
	 * The market search for the given package name
	 */
	public static String getMoreAppsUrl(Context context, String packageName) {
		return "market://search?q=" + packageName;
	}
}
