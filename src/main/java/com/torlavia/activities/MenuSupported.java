package com.torlavia.activities;

import android.content.pm.PackageManager;

/**
 * A screen whose options menu can share the app, show about, more apps and rate the app
 */
public interface MenuSupported extends ActivitySupported {

	PackageManager getPackageManager();

	String getAboutMessage(String version);

	void shareApp();

	void showAbout();

	void showMoreApps();

	void showRateApp();
}
