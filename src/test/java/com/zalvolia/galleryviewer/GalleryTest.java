/*
 * Robolectric tests that drive the gallery screen the way a user would and check what it shows and
 * what it starts. Each test opens the app through Host, which resolves the manifest's launcher
 * activity, builds it and runs the main thread until its background tasks end. The tests then
 * click views, send keys and open menus, and read the results back through shadows: drawable
 * resource ids, dialogs, started activities, broadcasts and log lines. The ad test depends on
 * timers left by screens that earlier tests started, so it waits for those before clearing the
 * log.
 */
package com.zalvolia.galleryviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.freeapps.wallpapers.animalwallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	/**
	 * Returns the drawable resource an ImageView was given, read from Robolectric's shadow of its
	 * drawable; any view that is not an ImageView throws ClassCastException. PictureTest reuses
	 * it.
	 */
	static int shown(View view) {
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Reads the dialog's lblMessage label, where the app's dialogs put their message text.
	 */
	static String text(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.lblMessage)).getText().toString();
	}

	/** The gallery, with no gap layouts between rows */
	public static class NoGaps extends GalleryActivity {
		/**
		 * Returns an empty array for betweenRowsLayoutsIds so that no gap layouts go into the
		 * grid, and passes every other array resource on unchanged.
		 */
		@Override
		protected Integer[] getIntegerResourceArrayFromResources(int arrayResourceId) {
			return arrayResourceId == R.array.betweenRowsLayoutsIds ? new Integer[0] : super.getIntegerResourceArrayFromResources(arrayResourceId);
		}
	}

	@Test
	public void launcherShowsFirstPageOfThumbnailsWithGapBetweenRows() throws Exception {
		GalleryActivity gallery = Host.launchGallery();
		assertEquals(View.INVISIBLE, gallery.findViewById(R.id.headerButtonsExt).getVisibility());
		ViewGroup grid = gallery.findViewById(R.id.galleryLayout);
		// Two rows of three thumbnails plus one gap layout after the first row gives seven
		// children, with the gap at index 3.
		assertEquals(2 * 3 + 1, grid.getChildCount());
		int[] thumbs = { R.id.thumb1, R.id.thumb2, R.id.thumb3, R.id.betweenRows1, R.id.thumb4, R.id.thumb5, R.id.thumb6 };
		// A 0 marks the gap slot, which holds no picture, so the loop checks its id but skips its
		// drawable.
		int[] pictures = { R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, 0, R.drawable.pic4, R.drawable.pic5, R.drawable.pic6 };
		for (int i = 0; i < thumbs.length; i++) {
			assertEquals(thumbs[i], grid.getChildAt(i).getId());
			if (pictures[i] != 0)
				assertEquals(pictures[i], shown(grid.getChildAt(i)));
		}
		assertEquals(1, ((ViewGroup) grid.getChildAt(3)).getChildCount());
		// The first page hides the left arrow because there is no earlier page.
		assertEquals(View.INVISIBLE, gallery.findViewById(R.id.imgLeftArrow).getVisibility());
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.imgRightArrow).getVisibility());

		// Started with an empty intent, the subclass builds the same grid without the gap, leaving
		// just the six thumbnails.
		grid = Host.start(NoGaps.class, new Intent()).get().findViewById(R.id.galleryLayout);
		assertEquals(2 * 3, grid.getChildCount());
	}

	@Test
	public void arrowsPageThroughPicturesAndTapOpensThePictureShown() throws Exception {
		GalleryActivity gallery = Host.launchGallery();
		View left = gallery.findViewById(R.id.imgLeftArrow), right = gallery.findViewById(R.id.imgRightArrow);
		// The second page shows pic7 and pic8, and the remaining slots, thumb6 included, show a
		// transparent drawable; it is the last page, so the right arrow is hidden.
		right.performClick();
		assertEquals(R.drawable.pic7, shown(gallery.findViewById(R.id.thumb1)));
		assertEquals(R.drawable.pic8, shown(gallery.findViewById(R.id.thumb2)));
		assertEquals(android.R.color.transparent, shown(gallery.findViewById(R.id.thumb6)));
		assertEquals(View.VISIBLE, left.getVisibility());
		assertEquals(View.INVISIBLE, right.getVisibility());

		gallery.findViewById(R.id.thumb2).performClick();
		Intent picture = shadowOf(gallery).getNextStartedActivity();
		assertEquals(PictureActivity.class.getName(), picture.getComponent().getClassName());
		// PIC_NUM counts from zero across pages: page 1 times six slots plus slot 1 gives "7" for
		// pic8, and on the first page the same slot gives "1".
		assertEquals("7", picture.getStringExtra(PictureActivity.PIC_NUM));

		left.performClick();
		assertEquals(R.drawable.pic1, shown(gallery.findViewById(R.id.thumb1)));
		assertEquals(View.INVISIBLE, left.getVisibility());
		assertEquals(View.VISIBLE, right.getVisibility());
		gallery.findViewById(R.id.thumb2).performClick();
		assertEquals("1", shadowOf(gallery).getNextStartedActivity().getStringExtra(PictureActivity.PIC_NUM));
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		GalleryActivity gallery = Host.launchGallery();
		// Back is sent as a key-down event, which opens the warning dialog instead of finishing
		// the activity.
		gallery.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog box = Host.dialog();
		assertEquals(gallery.getString(R.string.title_warning), shadowOf(box).getTitle());
		assertEquals(gallery.getString(R.string.leave_msg), text(box));
		Host.click(box, R.id.btnNo);
		assertFalse(box.isShowing());
		assertFalse(gallery.isFinishing());

		// A second back press shows the same dialog object again rather than building a new one.
		gallery.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(box.isShowing());
		Host.click(box, R.id.btnYes);
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void firstRunOffersShortcutOnceAndYesPlacesIt() throws Exception {
		// Launching from scratch counts as a first run, so the welcome dialog opens at once.
		Activity gallery = Host.launch().get();
		Dialog box = Host.dialog();
		assertEquals(gallery.getString(R.string.title_welcome), shadowOf(box).getTitle());
		// The message is the two strings joined by a newline.
		assertEquals(gallery.getString(R.string.shortcut_dialog_message) + "\n"
				+ gallery.getString(R.string.shortcut_question), text(box));
		Host.click(box, R.id.btnYes);
		assertFalse(box.isShowing());
		// Yes sends exactly one launcher install-shortcut broadcast, naming the app, pointing at
		// GalleryActivity and carrying the launcher icon.
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(1, sent.size());
		Intent shortcut = sent.get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("Animal Wallpapers", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(GalleryActivity.class.getName(), target.getComponent().getClassName());
		Intent.ShortcutIconResource icon = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
		assertEquals("com.freeapps.wallpapers.animalwallpapers:drawable/ic_launcher", icon.resourceName);

		// Counting the shown dialogs before a second launch proves the offer is remembered: no new
		// dialog appears.
		int boxes = ShadowDialog.getShownDialogs().size();
		Host.launch();
		assertEquals(boxes, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void firstRunNoPlacesNoShortcut() throws Exception {
		Host.launch();
		// No closes the dialog without sending any broadcast.
		Host.click(Host.dialog(), R.id.btnNo);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
	}

	@Test
	public void menuAndHeaderShareTheAppAndMenuShowsAbout() throws Exception {
		GalleryActivity gallery = Host.launchGallery();
		// RoboMenu collects the items onCreateOptionsMenu inflates; two are expected, share and
		// About.
		Menu menu = new RoboMenu(gallery);
		gallery.onCreateOptionsMenu(menu);
		assertEquals(2, menu.size());
		assertEquals("About", menu.findItem(R.id.aboutMenuItem).getTitle());
		// Share wraps a text intent, carrying the app name as subject and a market link as text,
		// in a chooser titled "Share via".
		shadowOf(gallery).clickMenuItem(R.id.shareMenuItem);
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE).toString());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Animal Wallpapers", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Try Animal Wallpapers: market://details?id=com.freeapps.wallpapers.animalwallpapers",
				share.getStringExtra(Intent.EXTRA_TEXT));

		((ViewGroup) gallery.findViewById(R.id.slidingHeaderLayout)).getChildAt(0).performClick();
		// The header's first button starts the same share, so the text inside its chooser matches
		// the menu's.
		Intent again = shadowOf(gallery).getNextStartedActivity();
		assertEquals(share.getStringExtra(Intent.EXTRA_TEXT),
				((Intent) again.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		// About opens a dialog whose message is the app name and version on two lines.
		shadowOf(gallery).clickMenuItem(R.id.aboutMenuItem);
		assertEquals("About", shadowOf(Host.dialog()).getTitle());
		assertEquals("Animal Wallpapers\nVersion 1.0", text(Host.dialog()));
	}

	@Test
	public void adsFallFromFacebookToChartboostToAppLovinAndChartboostFollowsLifecycle() throws Exception {
		// The interstitial timers of screens started by earlier tests go off first.
		Host.wait(2100);
		// Clearing the log leaves only the lines written by this launch.
		ShadowLog.clear();
		ActivityController<? extends Activity> controller = Host.launch();
		// The ad layout stays empty because the banner load answers with no ad.
		assertEquals(0, ((ViewGroup) controller.get().findViewById(R.id.adLayout)).getChildCount());
		// Host.wait sleeps 2100 ms of real time and then settles, so a timer due within that time
		// has fired and the callbacks it posted have run.
		Host.wait(2100);
		// Pausing, stopping and destroying the activity writes the last three Chartboost lifecycle
		// lines.
		controller.pause().stop().destroy();
		List<String> logs = new ArrayList<String>();
		// Only the three ad tags count; other log lines are dropped.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.tag.matches("FacebookAds|Chartboost|AppLovin"))
				logs.add(item.tag + ": " + item.msg);
		// The expected order is the banner failing, Chartboost starting and following the
		// lifecycle, then the interstitial falling from Facebook to Chartboost to AppLovin, each
		// failing before the next is asked.
		assertEquals(List.of(
				"FacebookAds: banner facebook-banner-unit-id: no ad",
				"Chartboost: startWithAppId chartboost-app-id GalleryActivity",
				"Chartboost: onCreate GalleryActivity",
				"Chartboost: onStart GalleryActivity",
				"Chartboost: onResume GalleryActivity",
				"FacebookAds: interstitial facebook-interstitial-unit-id: no ad",
				"Chartboost: cacheInterstitial Default",
				"AppLovin: interstitial: no ad",
				"Chartboost: onPause GalleryActivity",
				"Chartboost: onStop GalleryActivity",
				"Chartboost: onDestroy GalleryActivity"), logs);
	}
}
