package com.torlavia.activities.plugins;

import android.content.res.Configuration;

/**
 * Follows the lifecycle of the TorlaViaActivity it was added to
 */
public interface TorlaViaActivityPlugin {

	void onPause();

	void onResume();

	void onDestroy();

	void onConfigurationChanged(Configuration newConfig);
}
