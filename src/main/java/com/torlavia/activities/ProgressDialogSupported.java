package com.torlavia.activities;

import android.app.Dialog;

/**
 * A screen that shows one progress dialog at a time
 */
public interface ProgressDialogSupported {

	void showProgressDialog(String message);

	void setProgressDialogMessage(String message);

	Dialog getProgressDialog();

	void stopProgressDialog();
}
