package com.torlavia.activities;

import android.content.Context;
import android.content.Intent;

/**
 * What sharing, rating and the market links need of a screen
 */
public interface ActivitySupported {

	String getString(int resId);

	String getPackageName();

	void startActivity(Intent intent);

	Context getContext();
}
