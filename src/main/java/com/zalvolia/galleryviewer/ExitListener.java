package com.zalvolia.galleryviewer;

import android.app.Activity;
import android.content.DialogInterface;

import com.torlavia.dialogs.MessageBox;

/**
 * Listener of the exit box: Yes finishes the activity, any other button leaves it open
 */
public class ExitListener implements DialogInterface.OnClickListener
{
	private Activity activity;

	public ExitListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (which == MessageBox.BTN_YES)
			activity.finish();
	}
}
