/*
 * Robolectric tests of the shared screen base class, run through the gallery screen and the
 * AdScreen test screen: ad-aware creation, starting other screens, message and progress boxes,
 * market links, menu and lifecycle plugins, and resource helpers. Most tests launch a screen
 * through Host and read the outcome from Robolectric shadows, shown dialogs or callbacks recorded
 * in lists.
 */
package com.torlavia.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.freeapps.wallpapers.animalwallpapers.R;
import com.torlavia.activities.plugins.TorlaViaActivityPlugin;
import com.torlavia.activities.plugins.TorlaViaMenuPlugin;
import com.torlavia.dialogs.MessageBox;
import com.zalvolia.galleryviewer.GalleryActivity;
import com.zalvolia.galleryviewer.Host;
import com.zalvolia.galleryviewer.PictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TorlaViaActivityTest {

	/**
	 * Reads a TextView's text from a dialog; it fails with a cast or null error if the id is
	 * missing or not a TextView.
	 */
	static String text(Dialog dialog, int viewId) {
		return ((TextView) dialog.findViewById(viewId)).getText().toString();
	}

	/**
	 * The static form is set before building because the activity reads it in onCreate; setup()
	 * drives the screen through create, start and resume.
	 */
	static AdScreen create(int form) {
		AdScreen.form = form;
		return Robolectric.buildActivity(AdScreen.class).setup().get();
	}

	@Test
	public void onCreateWithAllAdsSetsNetworksLayoutAndShowsItsAdUnlessNoAds() {
		// The interstitial timers of screens started by earlier tests go off first.
		Host.wait(2100);
		ShadowLog.clear();
		// Network names map to layouts; forms 0 and 1 read the app's own ad_network string, and
		// the asserts below expect the noads gallery layout and no ad for them.
		AdScreen.layouts = Map.of("noads", R.layout.gallery_noads, "rexapps", R.layout.picture_rexapps);
		for (int form = 0; form < 2; form++) {
			AdScreen screen = create(form);
			assertNotNull(screen.findViewById(R.id.galleryLayout));
			assertEquals(0, screen.adsShown);
		}
		AdScreen.network = "rexapps";
		// Form 2 answers ad_network with "rexapps", so the picture layout is set and the counter
		// sees exactly one ad.
		AdScreen screen = create(2);
		assertNotNull(screen.findViewById(R.id.viewSlider));
		assertEquals(1, screen.adsShown);
		// Only the screen with an ad network asks for the interstitial, delay_seconds later
		Host.wait(2100);
		int interstitials = 0;
		// Counts log lines under the ads tag that start with "interstitial"; the ShadowLog.clear
		// above keeps earlier tests' lines out of the count.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookAds"))
			if (item.msg.startsWith("interstitial"))
				interstitials++;
		assertEquals(1, interstitials);

		// With no "noads" entry, forms 0 and 1 find no layout and creation throws; form 2 throws
		// for a network name missing from the map.
		AdScreen.layouts = Map.of("rexapps", R.layout.picture_rexapps);
		assertThrows(IllegalStateException.class, () -> create(0));
		assertThrows(IllegalStateException.class, () -> create(1));
		AdScreen.network = "madserve";
		assertThrows(IllegalStateException.class, () -> create(2));
	}

	@Test
	public void startActivityFormsPassExtrasAndRequestCode() throws Exception {
		GalleryActivity gallery = Host.launchGallery();
		ShadowActivity shadow = shadowOf(gallery);
		// The class-only form must name the target in the intent's component; the map form adds
		// each entry as a string extra.
		gallery.startActivity(PictureActivity.class);
		assertEquals(PictureActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		gallery.startActivity(PictureActivity.class, Map.of("PIC_NUM", "3"));
		assertEquals("3", shadow.getNextStartedActivity().getStringExtra("PIC_NUM"));

		// Both result forms must pass the request code to the framework and also store it in the
		// intent under REQUEST_CODE, where the started screen can read it; the 0 is only the
		// default for an absent extra.
		gallery.startActivityForResult(PictureActivity.class, 7);
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		assertEquals(7, started.requestCode);
		assertEquals(7, started.intent.getIntExtra(TorlaViaActivity.REQUEST_CODE, 0));
		gallery.startActivityForResult(PictureActivity.class, 8, Map.of("PIC_NUM", "4"));
		started = shadow.getNextStartedActivityForResult();
		assertEquals(8, started.requestCode);
		assertEquals(8, started.intent.getIntExtra(TorlaViaActivity.REQUEST_CODE, 0));
		assertEquals("4", started.intent.getStringExtra("PIC_NUM"));
		assertEquals(PictureActivity.class.getName(), started.intent.getComponent().getClassName());
	}

	@Test
	public void messageBoxesShowTheirTextAndReportButtons() throws Exception {
		GalleryActivity gallery = Host.launchGallery();
		gallery.messageBox("Title", "Message");
		assertEquals("Title", shadowOf(Host.dialog()).getTitle());
		assertEquals("Message", text(Host.dialog(), R.id.lblMessage));
		assertEquals("OK", text(Host.dialog(), R.id.btnOk));
		gallery.messageBox("Title", "Message", "Fine");
		assertEquals("Fine", text(Host.dialog(), R.id.btnOk));

		List<Integer> clicks = new ArrayList<Integer>();
		// Records every button code so the order of presses across several boxes can be checked at
		// the end.
		DialogInterface.OnClickListener listener = (dialog, which) -> clicks.add(which);
		gallery.messageBox("Title", "Message", "Go", listener);
		Dialog box = Host.dialog();
		Host.click(box, R.id.btnOk);
		// A press must close the box as well as call the listener.
		assertFalse(box.isShowing());
		gallery.messageBoxYesNo("Title", "Question", listener);
		Host.click(Host.dialog(), R.id.btnNo);
		assertEquals(List.of(MessageBox.BTN_OK, MessageBox.BTN_NO), clicks);

		// The box must leave the screen running until its button is pressed, and only then finish
		// it.
		gallery.messageBoxOnClickFinish("Title", "Bye", "Close");
		assertFalse(gallery.isFinishing());
		Host.click(Host.dialog(), R.id.btnOk);
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void progressDialogShowsLoadingByDefaultAndItsMessageUntilStopped() throws Exception {
		GalleryActivity gallery = Host.launchGallery();
		// A null message must fall back to the "Loading…" text; the same dialog object is kept
		// until stop, after which the getter returns null.
		gallery.showProgressDialog(null);
		Dialog progress = gallery.getProgressDialog();
		assertTrue(progress.isShowing());
		assertEquals("Loading…", text(progress, R.id.lblMessage));
		gallery.setProgressDialogMessage("Half done");
		assertEquals("Half done", text(progress, R.id.lblMessage));
		gallery.stopProgressDialog();
		assertFalse(progress.isShowing());
		assertNull(gallery.getProgressDialog());
	}

	@Test
	public void marketLinksOpenOrShowErrorWhenNothingCanOpenThem() throws Exception {
		GalleryActivity gallery = Host.launchGallery();
		gallery.showRateApp();
		Intent rate = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.freeapps.wallpapers.animalwallpapers", rate.getDataString());
		gallery.showMoreApps();
		assertEquals("market://search?q=com.freeapps.wallpapers.animalwallpapers",
				shadowOf(gallery).getNextStartedActivity().getDataString());

		// checkActivities(true) makes Robolectric fail startActivity for intents that no activity
		// resolves, so this showMoreApps must fall back to an Error box with market_not_found.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		gallery.showMoreApps();
		assertEquals("Error", shadowOf(Host.dialog()).getTitle());
		assertEquals(gallery.getString(R.string.market_not_found), text(Host.dialog(), R.id.lblMessage));
	}

	@Test
	public void menuPluginReplacesDefaultAndUnhandledItemsGoToFramework() throws Exception {
		GalleryActivity gallery = Host.launchGallery();
		// Without a plugin, an item id the menu does not handle must return false so the framework
		// gets it.
		assertFalse(gallery.onOptionsItemSelected(new RoboMenuItem(12345)));

		List<Integer> selected = new ArrayList<Integer>();
		gallery.setMenuPlugin(new TorlaViaMenuPlugin() {
			@Override
			public int getMenuResourceId(MenuSupported activity) {
				return R.menu.menu_no_more;
			}

			@Override
			public boolean onOptionsItemSelected(MenuItem item, MenuSupported activity) {
				selected.add(item.getItemId());
				return item.getItemId() == R.id.aboutMenuItem;
			}
		});
		// The plugin's menu resource must be the one inflated, and its return value must pass
		// straight back; no default action, such as starting an activity, may run for an item it
		// declines.
		Menu menu = new RoboMenu(gallery);
		gallery.onCreateOptionsMenu(menu);
		assertTrue(gallery.onOptionsItemSelected(menu.findItem(R.id.aboutMenuItem)));
		assertFalse(gallery.onOptionsItemSelected(menu.findItem(R.id.shareMenuItem)));
		assertEquals(List.of(R.id.aboutMenuItem, R.id.shareMenuItem), selected);
		assertNull(shadowOf(gallery).getNextStartedActivity());
	}

	@Test
	public void lifecycleReachesEveryPlugin() throws Exception {
		// Plugins are added after the controller has started, so only later lifecycle calls reach
		// them, in the order they were added.
		ActivityController<GalleryActivity> controller = Host.start(GalleryActivity.class, new Intent());
		List<String> calls = new ArrayList<String>();
		for (String name : new String[] { "a", "b" }) {
			controller.get().addPlugin(new TorlaViaActivityPlugin() {
				public void onPause() {
					calls.add(name + " pause");
				}

				public void onResume() {
					calls.add(name + " resume");
				}

				public void onDestroy() {
					calls.add(name + " destroy");
				}

				public void onConfigurationChanged(Configuration newConfig) {
					calls.add(name + " configuration");
				}
			});
		}
		controller.pause().resume();
		controller.get().onConfigurationChanged(new Configuration());
		// Pause, stop and destroy reach the plugins only as pause and destroy, since the plugin
		// interface has no stop callback.
		controller.pause().stop().destroy();
		assertEquals(List.of("a pause", "b pause", "a resume", "b resume", "a configuration", "b configuration",
				"a pause", "b pause", "a destroy", "b destroy"), calls);
	}

	@Test
	public void resourceHelpersReadArraysNamesAndUrls() throws Exception {
		GalleryActivity gallery = Host.launchGallery();
		// The images array must yield the drawables pic1 to pic8 in order.
		int[] images = gallery.getIntResourceArrayFromResources(R.array.images);
		assertEquals(8, images.length);
		assertEquals(R.drawable.pic1, images[0]);
		assertEquals(R.drawable.pic8, images[7]);
		assertArrayEquals(new Integer[] { R.layout.between_rows },
				gallery.getIntegerResourceArrayFromResources(R.array.betweenRowsLayoutsContentIds));
		// The same array read as strings gives each drawable's file path, and the instance and
		// static forms must agree.
		String[] paths = gallery.getStringArrayFromResources(R.array.images);
		assertEquals("res/drawable/pic1.png", paths[0]);
		assertArrayEquals(paths, TorlaViaActivity.getStringArrayFromResources(gallery, R.array.images));
		assertArrayEquals(new String[] { "new layout", "zoom in selected" }, gallery.getResourceNamesFromResourceIds(
				new Integer[] { R.layout.new_layout, R.drawable.zoom_in_selected }));
		// The expected URL is the android_res file location of the drawable, ending in the given
		// extension.
		assertEquals("file:///android_res/drawable/pic1.png", gallery.getResourceURL(R.drawable.pic1, "png"));
	}
}
