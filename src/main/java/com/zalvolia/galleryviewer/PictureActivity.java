/*
 * Shows full-size pictures one at a time in a ViewSlider, starting from the index in the PIC_NUM
 * extra. It takes its image ids from GalleryActivity's static arrays, so those must have been
 * loaded in this process. The arrow buttons ask the slider to slide, and the slider calls back
 * through OnPictureChangeListener so the arrow visibility follows the current index. A zoom toggle
 * and a wallpaper button complete the screen. The wallpaper is decoded and set in a background
 * task with a progress display, and a message then reports success or failure.
 */
package com.zalvolia.galleryviewer;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.freeapps.wallpapers.animalwallpapers.R;
import com.rexapps.activities.RexAppsMAdserveActivity;
import com.torlavia.utils.ExecuteWithProgressTask;
import com.torlavia.utils.ProgressDrawTask;
import com.torlavia.utils.Utils;
import com.torlavia.views.ViewSlider;

import java.util.HashMap;
import java.util.Map;

public class PictureActivity extends RexAppsMAdserveActivity implements ViewSlider.OnPictureChangeListener
{
	/**
	 * The extra key; its value is the picture index as a decimal string.
	 */
	static final String PIC_NUM = "PIC_NUM";
	private ViewSlider slider;
	private int numOfPics;
	private boolean inZoom = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Map<String,Integer> layoutResourceIds = new HashMap<String,Integer>(3);
    	layoutResourceIds.put(getString(R.string.REXAPPS_AD_NETWORK), R.layout.picture_rexapps);
    	layoutResourceIds.put(getString(R.string.MADSERVE_AD_NETWORK), R.layout.picture_madserve);
    	layoutResourceIds.put(getString(R.string.NO_AD_NETWORK), R.layout.picture_noads);
        onCreateWithoutAd(savedInstanceState, R.layout.picture_new_layout, false);
		// Determine which picture to start from
        Intent intent = getIntent();
		// A missing or non-numeric extra makes Integer.valueOf throw NumberFormatException.
		int currentPictureIndex = Integer.valueOf(intent.getStringExtra(PIC_NUM));
		numOfPics = GalleryActivity.getImagesCount();
		initSlider(currentPictureIndex);
		initButtons();
    	// Sets the arrows for the starting picture; later changes arrive through
    	// onPictureChangeBeforeAnimation.
    	adjustArrows(currentPictureIndex);
	}
	
	private void initSlider(int currentPictureIndex)
	{
		slider = (ViewSlider)findViewById(R.id.viewSlider);
		slider.initViews(GalleryActivity.getImagesResourceIds(), currentPictureIndex);
		slider.setOnPictureChangeListener(this);
	}
	
	private void initButtons()
	{
		// Return button
		View returnBtn = findViewById(R.id.imgUpArrow);
		returnBtn.setVisibility(View.VISIBLE);
		returnBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				finish();
			}
		});
        // Set arrows to the right and left side
		View arrow = findViewById(R.id.imgLeftArrow);
		arrow.setOnClickListener(new OnArrowClick(-1));
		arrow = findViewById(R.id.imgRightArrow);
		arrow.setOnClickListener(new OnArrowClick(1));
	}
	
	public void onBtnZoomClick(View v)
	{
		// Flips the zoom state, shows it on the button's background and passes it to the slider.
		inZoom = !inZoom;
    	v.setBackgroundResource(inZoom ? R.drawable.zoom_in_selected : R.drawable.zoom_in_unselected);
    	slider.setZoomMode(inZoom);
    }
	
	public void onBtnWallpaperClick(View v)
	{
		ProgressDrawTask progressDrawTask = new ProgressDrawTask(this,  getString(R.string.setting_wallpaper));
    	// The progress task is started first and then handed to the wallpaper task.
    	progressDrawTask.execute(0);
    	new SetWallpaperTask(progressDrawTask).execute(0);
    }
	
	private class OnArrowClick implements View.OnClickListener
	{
		private int picNumberDiff;
		
		OnArrowClick(int picNumberDiff)
		{
			this.picNumberDiff = picNumberDiff;
		}
		
		@Override
		public void onClick(View view)
		{
			if (picNumberDiff < 0)
				slider.slideLeft();
			else
				slider.slideRight();
		}
	}
	
	private void adjustArrows(int currentPictureIndex)
	{
		// The first picture hides the left arrow and the last hides the right. Any picture in
		// between shows both.
		if (currentPictureIndex==0)
		{
			setArrowsVisibility(View.INVISIBLE, View.VISIBLE);
		}
		else if (currentPictureIndex==numOfPics-1)
		{
			setArrowsVisibility(View.VISIBLE, View.INVISIBLE);
		}
		else
			setArrowsVisibility(View.VISIBLE, View.VISIBLE);
	}
    
    private void setArrowsVisibility(int left, int right)
    {
    	View arrow = findViewById(R.id.imgLeftArrow);
    	arrow.setVisibility(left);
    	arrow = findViewById(R.id.imgRightArrow);
    	arrow.setVisibility(right);
    }
	
	@Override
	public void onPictureChangeBeforeAnimation(int currentPictureIndex)
	{
		// Runs before the slide animation, so the arrows change as the slide starts.
		adjustArrows(currentPictureIndex);
	}

	@Override
	public void onPictureChangeAfterAnimation(int currentPictureIndex)
	{
	}
	
	private class SetWallpaperTask extends ExecuteWithProgressTask<Integer>
	{
		/**
		 * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
		 * background work finishes.
		 */
		private boolean setWallpaperSucceeded = true;
		
		public SetWallpaperTask(ProgressDrawTask progressDrawTask)
		{
			super(progressDrawTask);
		}
		
		@Override
		 protected void onPostExecute(Void result)
		 {
			 super.onPostExecute(result);
			 if (setWallpaperSucceeded)
			 {
				 Utils.floatingMessage(PictureActivity.this, getString(R.string.set_wallpaper_success));
			 }
			 else
			 {
				 Utils.floatingMessage(PictureActivity.this, getString(R.string.err_set_wallpaper));
			 }
		}

		@Override
		protected Void doInBackground(Integer... params)
		{
			try
			{
				// The index is read when the background work runs, not when the button was
				// pressed.
				int imageIndex = slider.getCurrentImageIndex();
				Bitmap bitmap = Utils.getBitmapFromResource(PictureActivity.this, GalleryActivity.getImageResourceId(imageIndex));
				WallpaperManager wallpaperManager = WallpaperManager.getInstance(PictureActivity.this);
				wallpaperManager.setBitmap(bitmap);
			}
			catch (Exception e)
			{
				// Any exception, whether from decoding or from WallpaperManager, ends in the error
				// message.
				setWallpaperSucceeded = false;
			}
			return null;
		}
	}
}
