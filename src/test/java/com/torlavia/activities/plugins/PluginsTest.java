/*
 * Robolectric tests of the camera plugin and the sliding-header plugin on the gallery screen.
 * Camera tests drive pause and resume through an ActivityController and read the flash mode back
 * from the camera; one swaps in a shadow whose open throws. The header test clicks its buttons and
 * runs the main looper so the slides finish.
 */
package com.torlavia.activities.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.freeapps.wallpapers.animalwallpapers.R;
import com.zalvolia.galleryviewer.GalleryActivity;
import com.zalvolia.galleryviewer.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {

	/**
	 * The plugin is added to an already resumed screen, so pause then resume is needed for it to
	 * get onResume.
	 */
	private static CameraPlugin resumeWithCamera(ActivityController<GalleryActivity> screen) {
		CameraPlugin camera = new CameraPlugin(screen.get());
		screen.get().addPlugin(camera);
		screen.pause().resume();
		return camera;
	}

	@Test
	public void cameraOpensOnResumeSetsFlashModeAndReleasesOnPause() throws Exception {
		ActivityController<GalleryActivity> screen = Host.start(GalleryActivity.class, new Intent());
		CameraPlugin camera = resumeWithCamera(screen);
		assertTrue(camera.isInitialized());
		camera.setFlashMode(CameraPlugin.FlashMode.TORCH);
		// The mode is read back through Camera.open(0) rather than the plugin; isCameraOn must
		// follow torch on and off.
		assertEquals("torch", Camera.open(0).getParameters().getFlashMode());
		assertTrue(camera.isCameraOn());
		camera.setFlashMode(CameraPlugin.FlashMode.OFF);
		assertEquals("off", Camera.open(0).getParameters().getFlashMode());
		assertFalse(camera.isCameraOn());

		// Torch left on across a pause must not survive: after the resume the camera is not on.
		camera.setFlashMode(CameraPlugin.FlashMode.TORCH);
		screen.pause();
		assertFalse(camera.isInitialized());
		screen.resume();
		assertFalse(camera.isCameraOn());

		// Flash presence follows the package manager's FEATURE_CAMERA_FLASH, which starts off
		// here.
		assertFalse(camera.isFlashExist());
		shadowOf(screen.get().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		assertTrue(camera.isFlashExist());
	}

	/**
	 * Applied by the Config on the test below; its no-argument open always throws.
	 */
	@Implements(Camera.class)
	public static class BusyCamera extends ShadowCamera {
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	@Test
	@Config(shadows = BusyCamera.class)
	public void cameraThatWillNotOpenShowsError() throws Exception {
		ActivityController<GalleryActivity> screen = Host.start(GalleryActivity.class, new Intent());
		CameraPlugin camera = resumeWithCamera(screen);
		// A failed open must show an Error box with err_open_camera, and later flash calls must
		// leave the camera off.
		assertEquals("Error", shadowOf(Host.dialog()).getTitle());
		assertEquals(screen.get().getString(R.string.err_open_camera),
				((TextView) Host.dialog().findViewById(R.id.lblMessage)).getText().toString());
		camera.setFlashMode(CameraPlugin.FlashMode.TORCH);
		assertFalse(camera.isCameraOn());
	}

	@Test
	public void slidingHeaderStartsShownAndSlidesBehindDropDownWhenEnabled() throws Exception {
		GalleryActivity screen = Host.launchGallery();
		View body = screen.findViewById(R.id.galleryLayout), header = screen.findViewById(R.id.slidingHeaderLayout);
		View dropDown = screen.findViewById(R.id.btnDropDownSlidingHeader), slideUp = screen.findViewById(R.id.btnSlideUpSlidingHeader);
		SlidingHeaderPlugin plugin = new SlidingHeaderPlugin(screen, body, R.id.slidingHeaderWrapper);
		// getRules returns the params' own array, so it reflects the rule changes setEnabled makes
		// later.
		int[] rules = ((RelativeLayout.LayoutParams) body.getLayoutParams()).getRules();
		// Disabled, the body sits below the wrapper and the header stays shown, with its slide-up
		// button and separator gone.
		assertEquals(R.id.slidingHeaderWrapper, rules[RelativeLayout.BELOW]);
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals(View.GONE, slideUp.getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.separator_slide).getVisibility());
		dropDown.performClick();
		assertEquals(View.INVISIBLE, dropDown.getVisibility());

		// Enabling clears the BELOW rule to 0, pins the body to the parent top, hides the header
		// and shows the drop-down button.
		plugin.setEnabled(true);
		assertEquals(0, rules[RelativeLayout.BELOW]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(View.INVISIBLE, header.getVisibility());
		assertEquals(View.VISIBLE, dropDown.getVisibility());
		dropDown.performClick();
		assertEquals(View.VISIBLE, header.getVisibility());
		assertEquals(View.INVISIBLE, dropDown.getVisibility());
		// One second of looper time lets the slide-in end; the drop-down button stays hidden while
		// the header is in view.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0f, header.getTranslationY(), 0);
		assertEquals(View.INVISIBLE, dropDown.getVisibility());

		slideUp.performClick();
		assertEquals(View.VISIBLE, header.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After the slide-out ends the header sits one height above its place and is invisible,
		// and the drop-down button is back.
		assertEquals(-header.getHeight(), header.getTranslationY(), 0);
		assertEquals(View.INVISIBLE, header.getVisibility());
		assertEquals(View.VISIBLE, dropDown.getVisibility());
	}
}
