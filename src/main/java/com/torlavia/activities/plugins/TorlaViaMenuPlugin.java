package com.torlavia.activities.plugins;

import android.view.MenuItem;

import com.torlavia.activities.MenuSupported;

/**
 * Chooses a screen's options menu and handles its items
 */
public interface TorlaViaMenuPlugin {

	int getMenuResourceId(MenuSupported activity);

	/**
	 * @return false for an item it does not handle
	 */
	boolean onOptionsItemSelected(MenuItem item, MenuSupported activity);
}
