package com.torlavia.utils;

import android.os.AsyncTask;

/**
 * Background work shown by a ProgressDrawTask; the progress dialog closes when the work ends.
 */
public abstract class ExecuteWithProgressTask<Params> extends AsyncTask<Params, Void, Void> {

	private ProgressDrawTask progressDrawTask;

	public ExecuteWithProgressTask(ProgressDrawTask progressDrawTask) {
		this.progressDrawTask = progressDrawTask;
	}

	@Override
	protected void onPostExecute(Void result) {
		progressDrawTask.stopProgressDialog();
	}
}
