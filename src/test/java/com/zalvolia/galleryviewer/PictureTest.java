/*
 * Robolectric tests for the single-picture screen opened from the gallery. open starts the
 * gallery, pages right, clicks a grid child and starts PictureActivity from the intent the gallery
 * sent, so the picture number arrives as it would on a device. The tests cover sliding between
 * pictures and the bounds at both ends, the zoom toggle, and setting the wallpaper through the
 * WallpaperService shadow, including a variant that refuses. animate moves the main thread's clock
 * forward so slide animations finish.
 */
package com.zalvolia.galleryviewer;

import static com.zalvolia.galleryviewer.GalleryTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.freeapps.wallpapers.animalwallpapers.R;
import com.torlavia.views.ViewSlider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PictureTest {

	/** Opens the picture in the gallery's first slot after the given number of right arrow clicks */
	static PictureActivity open(int pages, int slot) throws Exception {
		// The slot is a grid child index, so it counts the gap layout at index 3: slots 0 to 2 are
		// the first three thumbnails.
		GalleryActivity gallery = Host.launchGallery();
		for (int i = 0; i < pages; i++)
			gallery.findViewById(R.id.imgRightArrow).performClick();
		((ViewGroup) gallery.findViewById(R.id.galleryLayout)).getChildAt(slot).performClick();
		// The intent the gallery tried to start is replayed through Host.start, which builds the
		// screen and settles its background work.
		return Host.start(PictureActivity.class, shadowOf(gallery).getNextStartedActivity()).get();
	}

	/**
	 * Child 0 of the header group is the zoom button and child 1 the wallpaper button.
	 */
	static View headerButton(PictureActivity picture, int index) {
		return ((ViewGroup) picture.findViewById(R.id.headerButtonsExt)).getChildAt(index);
	}

	static void animate() {
		// idleFor advances the main looper's clock by one second and runs everything that falls
		// due, letting a slide animation end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void arrowsSlideBetweenPicturesAndUpCloses() throws Exception {
		// Slot 1 opens picture index 1 (pic2), so both the left arrow and the up arrow are shown.
		PictureActivity picture = open(0, 1);
		ViewSlider slider = picture.findViewById(R.id.viewSlider);
		View left = picture.findViewById(R.id.imgLeftArrow), right = picture.findViewById(R.id.imgRightArrow);
		assertEquals(R.drawable.pic2, shown(slider.getChildAt(0)));
		assertEquals(View.VISIBLE, picture.findViewById(R.id.imgUpArrow).getVisibility());
		assertEquals(View.VISIBLE, left.getVisibility());

		// Sliding left from index 1 lands on index 0, resets the translation and hides the left
		// arrow; a further slideLeft stays at 0.
		left.performClick();
		animate();
		assertEquals(0, slider.getCurrentImageIndex());
		assertEquals(R.drawable.pic1, shown(slider.getChildAt(0)));
		assertEquals(0f, slider.getChildAt(0).getTranslationX(), 0);
		assertEquals(View.INVISIBLE, left.getVisibility());
		slider.slideLeft();
		assertEquals(0, slider.getCurrentImageIndex());

		// Right changes the shown drawable to pic2 before any animation time passes.
		right.performClick();
		assertEquals(R.drawable.pic2, shown(slider.getChildAt(0)));
		assertEquals(View.VISIBLE, left.getVisibility());
		picture.findViewById(R.id.imgUpArrow).performClick();
		assertTrue(picture.isFinishing());
	}

	@Test
	public void lastPictureHidesRightArrowAndStaysLast() throws Exception {
		// Second page, slot 1 is picture index 7 (pic8), the last one, so the right arrow is
		// hidden and slideRight leaves the index at 7.
		PictureActivity picture = open(1, 1);
		ViewSlider slider = picture.findViewById(R.id.viewSlider);
		assertEquals(7, slider.getCurrentImageIndex());
		assertEquals(View.INVISIBLE, picture.findViewById(R.id.imgRightArrow).getVisibility());
		slider.slideRight();
		assertEquals(7, slider.getCurrentImageIndex());
		assertEquals(R.drawable.pic8, shown(slider.getChildAt(0)));
	}

	@Test
	public void zoomButtonTogglesEnlargedPictureAndItsBackground() throws Exception {
		PictureActivity picture = open(0, 0);
		ViewSlider slider = picture.findViewById(R.id.viewSlider);
		View zoom = headerButton(picture, 0);
		// Zoom selects the button's background and doubles the picture's scale; the doubling
		// carries over to the next picture after a slide, and a second click restores scale 1.
		zoom.performClick();
		assertEquals(R.drawable.zoom_in_selected, shadowOf(zoom.getBackground()).getCreatedFromResId());
		assertEquals(2f, slider.getChildAt(0).getScaleX(), 0);
		slider.slideRight();
		animate();
		assertEquals(2f, slider.getChildAt(0).getScaleY(), 0);
		zoom.performClick();
		assertEquals(R.drawable.zoom_in_unselected, shadowOf(zoom.getBackground()).getCreatedFromResId());
		assertEquals(1f, slider.getChildAt(0).getScaleX(), 0);
	}

	@Test
	public void wallpaperButtonSetsShownPictureBehindProgressDialog() throws Exception {
		PictureActivity picture = open(0, 2);
		// The wallpaper button shows a progress dialog at once; settling runs the background task,
		// after which the dialog is closed and cleared, a success toast appears and the shadow
		// holds the bitmap made from pic3.
		headerButton(picture, 1).performClick();
		Dialog progress = picture.getProgressDialog();
		assertTrue(progress.isShowing());
		assertEquals("Setting the wallpaper…", ((TextView) progress.findViewById(R.id.lblMessage)).getText().toString());
		Host.settle();
		assertFalse(progress.isShowing());
		assertNull(picture.getProgressDialog());
		assertEquals(picture.getString(R.string.set_wallpaper_success), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.pic3, shadowOf(WallpaperService.wallpaper).getCreatedFromResId());
	}

	@Implements(WallpaperManager.class)
	public static class RefusingWallpaperService extends WallpaperService {
		@Implementation
		@Override
		protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) {
			throw new SecurityException("no permission to set the wallpaper");
		}
	}

	@Test
	@Config(shadows = RefusingWallpaperService.class)
	public void wallpaperThatCannotBeSetShowsError() throws Exception {
		// When setting fails, the progress dialog is still cleared and an error toast replaces the
		// success message.
		PictureActivity picture = open(0, 0);
		headerButton(picture, 1).performClick();
		Host.settle();
		assertNull(picture.getProgressDialog());
		assertEquals(picture.getString(R.string.err_set_wallpaper), ShadowToast.getTextOfLatestToast());
	}
}
