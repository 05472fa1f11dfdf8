package com.zalvolia.galleryviewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Starts screens the way Android does and runs the main thread until their background work ends.
 */
public final class Host {

	/** One thread, as AsyncTask's default serial executor, that can tell when it is idle */
	private static final ThreadPoolExecutor background = new ThreadPoolExecutor(1, 1, 0,
			TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

	/** Starts the manifest's launcher activity and lets its start finish */
	public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		return start(Class.forName(name).asSubclass(Activity.class), intent.setClassName(app, name));
	}

	/** Starts the screen that the intent names, as the activity that asked for it would */
	public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
		ShadowPausedAsyncTask.overrideExecutor(background);
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		settle();
		return controller;
	}

	public static GalleryActivity launchGallery() throws ClassNotFoundException {
		return (GalleryActivity) launch().get();
	}

	/** Runs the main thread until the background tasks have ended and nothing is due */
	public static void settle() {
		do {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(10);
		} while (background.getCompletedTaskCount() < background.getTaskCount());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits the given real time, as a Timer does, then settles */
	public static void wait(int millis) {
		sleep(millis);
		settle();
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Clicks a view of the dialog shown last and runs what the click starts */
	public static void click(Dialog dialog, int viewId) {
		dialog.findViewById(viewId).performClick();
		settle();
	}
}
