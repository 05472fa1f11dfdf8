/*
 * Static helpers that each build and show one MessageBox or Toast, or read a value from the
 * context's resources; they keep no state, so any call works on its own with any Context.
 */
package com.torlavia.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.torlavia.dialogs.MessageBox;

public class Utils {

	/**
	 * Shows a message box with the layout's OK button
	 */
	public static void messageBox(Context context, String title, String message) {
		new MessageBox(context, title, message, MessageBox.Type.OK, null).show();
	}

	public static void messageBox(Context context, String title, String message, String buttonText) {
		// Passes a null listener, so the box gets the custom button text but no click callback.
		messageBox(context, title, message, buttonText, null);
	}

	public static void messageBox(Context context, String title, String message, String buttonText,
			DialogInterface.OnClickListener listener) {
		new MessageBox(context, title, message, buttonText, listener).show();
	}

	public static void messageBoxYesNo(Context context, String title, String message,
			DialogInterface.OnClickListener listener) {
		// Same as the OK form but built with MessageBox.Type.YES_NO, so the layout's Yes and No
		// buttons are used.
		new MessageBox(context, title, message, MessageBox.Type.YES_NO, listener).show();
	}

	/**
	 * Resource ids of the array's entries; entries that are not resources become -1
	 */
	public static Integer[] getIntegerResourceArrayFromResources(Context context, int arrayResourceId) {
		TypedArray typedArray = context.getResources().obtainTypedArray(arrayResourceId);
		Integer[] arrayValues = new Integer[typedArray.length()];
		// getResourceId falls back to -1 at each index, so an array holding a layout reference and
		// a plain number gives {that layout id, -1}; an empty array gives a length-zero result.
		for (int i = 0; i < arrayValues.length; i++) {
			arrayValues[i] = typedArray.getResourceId(i, -1);
		}
		// The values are copied out before recycling, since a recycled TypedArray is handed back
		// to the framework and must not be read again.
		typedArray.recycle();
		return arrayValues;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static void floatingMessage(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static Bitmap getBitmapFromResource(Context context, int resourceId) {
		return BitmapFactory.decodeResource(context.getResources(), resourceId);
	}
}
