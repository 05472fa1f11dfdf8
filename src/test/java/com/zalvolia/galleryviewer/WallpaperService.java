package com.zalvolia.galleryviewer;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The device's wallpaper service in the host: it keeps the bitmap that is set. It replaces
 * Robolectric's own shadow of WallpaperManager, which names a class that SDK 35 lacks and so
 * cannot load there (robolectric.properties registers it).
 */
@Implements(WallpaperManager.class)
public class WallpaperService {

	static Bitmap wallpaper;

	@Implementation
	protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
		wallpaper = fullImage;
		return 1;
	}

	@Resetter
	public static void reset() {
		wallpaper = null;
	}
}
