/*
 * Holds the dialog id that GalleryActivity passes to showDialog and matches in onCreateDialog.
 */
package com.zalvolia.galleryviewer;

public interface RequestCode
{
	// Request codes
	static final int EXIT_GAME_REQUEST_CODE = 1;
}
