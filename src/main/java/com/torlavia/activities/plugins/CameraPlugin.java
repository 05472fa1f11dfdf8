/*
 * Holds the device camera while the host is active and switches its flash between torch and off.
 * onResume opens the camera and clears the on flag, and onPause releases it. setFlashMode writes
 * the mode into the camera parameters only while a camera is open, so flash calls must come
 * between onResume and onPause.
 */
package com.torlavia.activities.plugins;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.util.Log;

import com.freeapps.wallpapers.animalwallpapers.R;
import com.torlavia.utils.Utils;

public class CameraPlugin implements TorlaViaActivityPlugin {
	private static final String LOG_TAG = "Camera plugin"; 
	
	/**
	 * Each constant's toString text is passed straight to Parameters.setFlashMode, so it must be a
	 * flash-mode value the camera accepts.
	 */
	public enum FlashMode {
		TORCH {
					@Override
					public String toString() {
						return "torch";
					}
			},
		OFF {
					@Override
					public String toString() {
						return "off";
					}
			}
	}
	
	private boolean isCameraOn;
	private Camera camera = null;
	private Context context;
	
	public CameraPlugin(Context context) {
		this.context = context;
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	/**
	 * Nulling the field makes isInitialized false, so setFlashMode is ignored until the next
	 * onResume reopens the camera.
	 */
	public void onPause() {
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	public void onResume() {
		// Cleared on every resume, so after a pause and resume the flag reads false until
		// setFlashMode(TORCH) runs again.
		isCameraOn = false;
		try {
			camera = Camera.open();
		} catch (Exception e) {
			Utils.messageBox(
					context,
					context.getString(R.string.title_error),
					context.getString(R.string.err_open_camera));
		}
		
		if (camera == null) {
			Log.e(LOG_TAG, "Camera object is NULL");
		} 
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public boolean isFlashExist() {
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH);
	}
	
	public boolean isInitialized() {
		return camera != null;
	}
	
	public boolean isCameraOn() {
		return isCameraOn;
	}
	
	public void setFlashMode(FlashMode flashMode) {

		if (isInitialized()) {
			Parameters parameters = camera.getParameters();
			parameters.setFlashMode(flashMode.toString());
			camera.setParameters(parameters);
			// Only TORCH counts as on; the flag changes only when the parameters were actually
			// applied.
			isCameraOn = FlashMode.TORCH.equals(flashMode);		
		}
	}
}
