/*
 * Stand-in for the Chartboost SDK, which has no ad server here.
 * Every interstitial request is answered on the main thread, after the call returns, through the
 * delegate's didFailToLoadInterstitial. Unless logging is set to NONE, the start, each lifecycle
 * call and each request are logged under the tag "Chartboost".
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

public class Chartboost {

	private static final String TAG = "Chartboost";
	private static CBLogging.Level loggingLevel = CBLogging.Level.ALL;
	private static ChartboostDelegate delegate;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		log("startWithAppId " + appId, activity);
	}

	public static void setLoggingLevel(CBLogging.Level level) {
		loggingLevel = level;
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void onCreate(Activity activity) {
		log("onCreate", activity);
	}

	public static void onStart(Activity activity) {
		log("onStart", activity);
	}

	public static void onResume(Activity activity) {
		log("onResume", activity);
	}

	public static void onPause(Activity activity) {
		log("onPause", activity);
	}

	public static void onStop(Activity activity) {
		log("onStop", activity);
	}

	public static void onDestroy(Activity activity) {
		log("onDestroy", activity);
	}

	public static void cacheInterstitial(final String location) {
		final ChartboostDelegate requester = delegate;
		if (requester == null || !requester.shouldRequestInterstitial(location))
			return;
		log("cacheInterstitial " + location, null);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				requester.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
			}
		});
	}

	/**
	 * Nothing is ever cached, so there is nothing to show.
	 */
	public static void showInterstitial(String location) {
		log("showInterstitial " + location + ": nothing cached", null);
	}

	private static void log(String message, Activity activity) {
		if (loggingLevel == CBLogging.Level.ALL)
			Log.d(TAG, activity == null ? message : message + " " + activity.getClass().getSimpleName());
	}
}
