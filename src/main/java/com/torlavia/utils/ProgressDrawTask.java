package com.torlavia.utils;

import android.os.AsyncTask;

import com.torlavia.activities.ProgressDialogSupported;

/**
 * Shows the screen's progress dialog before the work that it is handed to; that work's
 * ExecuteWithProgressTask closes it. It does not wait for the work: both run one after the other
 * on the default executor.
 */
public class ProgressDrawTask extends AsyncTask<Integer, Void, Void> {

	private ProgressDialogSupported screen;
	private String message;

	public ProgressDrawTask(ProgressDialogSupported screen, String message) {
		this.screen = screen;
		this.message = message;
	}

	@Override
	protected void onPreExecute() {
		screen.showProgressDialog(message);
	}

	@Override
	protected Void doInBackground(Integer... params) {
		return null;
	}

	void stopProgressDialog() {
		screen.stopProgressDialog();
	}
}
