/*
 * Chooses the options menu resource and handles the share and about items for an activity. The
 * menu is picked by comparing two string resources, and subclasses can override the two getters to
 * supply other menus. Any other item id returns false so the caller can handle it.
 */
package com.torlavia.activities.plugins;

import android.view.MenuItem;

import com.freeapps.wallpapers.animalwallpapers.R;
import com.torlavia.activities.MenuSupported;

public class TorlaViaDefaultMenuPlugin implements TorlaViaMenuPlugin {

	public TorlaViaDefaultMenuPlugin() {
	}

	@Override
	public int getMenuResourceId(MenuSupported activity) {
		String menuType = activity.getString(R.string.menu_type);
		// Only an exact match with MENU_NO_MORE picks the reduced menu; any other menu_type value,
		// including an empty one, gives the full menu.
		if (activity.getString(R.string.MENU_NO_MORE).equals(menuType)) {
			return getMenuNoMoreResId();
		} else {
			return getMenuAllResId();
		}
	}
	
	protected int getMenuNoMoreResId() {
		return R.menu.menu_no_more;
	}
	
	protected int getMenuAllResId() {
		return R.menu.menu_all;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item, MenuSupported activity) {
		boolean handled = true;
		
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.shareMenuItem:
			activity.shareApp();
			break;
		case R.id.aboutMenuItem:
			activity.showAbout();
			break;
		default:
			handled = false;
		}
		
		return handled;
	}
}
