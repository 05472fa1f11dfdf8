/*
 * Shows a paged grid of picture thumbnails. InitTask runs init in the background, which loads the
 * static image and thumbnail arrays once, reads the grid size and screen metrics, and builds
 * numRows×numCols image views placed by RelativeLayout rules, with optional gap layouts between
 * rows. onPostExecute then adds those views to the gallery layout, attaches click listeners and
 * fills the first page. The arrow listeners change page and refill the same views with the next
 * slice of thumbnails, and a thumbnail click opens PictureActivity with the picture's absolute
 * index. The static getters expose the image ids to PictureActivity and return null or throw until
 * init has loaded them.
 */
package com.zalvolia.galleryviewer;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.freeapps.wallpapers.animalwallpapers.R;
import com.rexapps.activities.RexAppsMAdserveActivity;
import com.torlavia.dialogs.MessageBox;
import com.torlavia.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class GalleryActivity extends RexAppsMAdserveActivity
{	
	/**
	 * A fixed pool of numRows*numCols views that is reused for every page;
	 * imageViewsClickListeners is parallel to it by slot index.
	 */
	private ImageView[] imageViews = null;
    private OnPictureClick[] imageViewsClickListeners = null;
    /**
     * Holds numRows-1 slots; every entry stays null when no gap layout ids are configured.
     */
    private RelativeLayout[] betweenRowsLayouts = null;
    /**
     * Static, so it is loaded only once per process. initImages reads thumbnails by position but
     * sizes the arrows from imagesResourceIds, so the two arrays are used as parallel lists.
     */
    private static int[] thumbsResourceIds = null;
    private static int[] imagesResourceIds = null;
    /**
     * Zero-based page number; the page's first picture index is page*numCols*numRows.
     */
    private int page;
    private int numRows, numCols;

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
    	Map<String,Integer> layoutResourceIds = new HashMap<String,Integer>(3);
    	layoutResourceIds.put(getString(R.string.REXAPPS_AD_NETWORK), R.layout.gallery_rexapps);
    	layoutResourceIds.put(getString(R.string.MADSERVE_AD_NETWORK), R.layout.gallery_madserve);
    	layoutResourceIds.put(getString(R.string.NO_AD_NETWORK), R.layout.gallery_noads);
        onCreateWithoutAd(savedInstanceState, R.layout.new_layout, true);
        // Hide the extended header buttons
        findViewById(R.id.headerButtonsExt).setVisibility(View.INVISIBLE);
    	// The views that init creates are attached in onPostExecute, so the grid is empty until
    	// the task completes.
    	new InitTask().execute();
    }	
	
	static int[] getImagesResourceIds()
	{
		return imagesResourceIds;
	}
	
	/**
	 * Throws NullPointerException if called before any GalleryActivity has run init.
	 */
	static int getImagesCount()
	{
		return imagesResourceIds.length;
	}
	
	static int getImageResourceId(int index)
	{
		return imagesResourceIds[index];
	}
    
    private class InitTask extends AsyncTask<Void, Void, Void>
    {
    	 @Override
    	 protected void onPostExecute(Void result)
    	 {
    		 super.onPostExecute(result);
    		 RelativeLayout galleryLayout = (RelativeLayout)findViewById(R.id.galleryLayout);
    		 // Indexed like betweenRowsLayoutsIds: one content layout per gap between rows.
    		 Integer[] betweenRowsLayoutsContentIds = getIntegerResourceArrayFromResources(R.array.betweenRowsLayoutsContentIds);
    		 for (int i=0; i<imageViews.length; i++)
    	     {
    	    	 // Before the first image of each row except the first, insert that row's gap
    	    	 // layout, if init made one; with numCols 3, i 3 uses index 0 and i 6 uses index 1.
    	    	 if (i!=0 && i%numCols == 0 && betweenRowsLayouts[i/numCols - 1] != null)
        		 {
    	    		 int betweenRowsIndex = i/numCols - 1;
        			 RelativeLayout betweenRowsLayout = betweenRowsLayouts[betweenRowsIndex];
        			 galleryLayout.addView(betweenRowsLayout);
        			 // Add the content of the layout
        			 getLayoutInflater().inflate(betweenRowsLayoutsContentIds[betweenRowsIndex], betweenRowsLayout);
        		 }
    	    	 // The listener starts with its slot index; initImages then overwrites it with the
    	    	 // absolute picture index.
    	    	 imageViewsClickListeners[i] = new OnPictureClick(i);
    	    	 imageViews[i].setOnClickListener(imageViewsClickListeners[i]);
    	    	 galleryLayout.addView(imageViews[i]);
    	     }
    		 // Fills the first page and sets the initial arrow visibility.
    		 initImages(0);
    	}

		@Override
		protected Void doInBackground(Void... params)
		{
			sleep(500);
			init();
			return null;
		}
    }
	
	private void initImages(int startIndex)
	{
		// Example: with 14 thumbnails, 12 slots and startIndex 12, min(2, 12) = 2, so slots 0–1
		// get pictures and slots 2–11 are blanked by the next loop.
		int numOfPicsLeft = Math.min(thumbsResourceIds.length-startIndex, imageViews.length);
		int i;
		for (i=0; i<numOfPicsLeft; i++)
		{
			imageViews[i].setImageResource(thumbsResourceIds[startIndex+i]);
            imageViewsClickListeners[i].setPicIndex(startIndex+i);
		}
		
		for (;i<imageViews.length; i++)
		{
			imageViews[i].setImageResource(android.R.color.transparent);
		}
		
		// Adjust arrows
		if (startIndex==0)
		{
			// On the first page, the left arrow is hidden, and the right arrow is shown only if
			// there are more images than slots. With 12 slots, 12 images hide it and 13 show it.
			setArrowsVisibility(View.INVISIBLE, imagesResourceIds.length <= imageViews.length ? View.INVISIBLE : View.VISIBLE);
		}
		else
		{
			// This is the last page when the images left from startIndex fit in the slots.
			if (imagesResourceIds.length-startIndex <= imageViews.length)
			{
				setArrowsVisibility(View.VISIBLE, View.INVISIBLE);
			}
			else
				setArrowsVisibility(View.VISIBLE, View.VISIBLE);
		}
	}

    @Override
    protected Dialog onCreateDialog(int id)
    {
    	// The exit box is built only when the parent class returns no dialog for the id.
    	Dialog dialog = super.onCreateDialog(id);
		if (dialog == null)
        {
			switch (id)
	        {
            case RequestCode.EXIT_GAME_REQUEST_CODE:
                dialog = new MessageBox(this, getString(R.string.title_warning), getString(R.string.leave_msg), MessageBox.Type.YES_NO, new ExitListener(this));
                break;
	        }
        }
        return dialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	boolean handled = true;
        // Back is consumed and replaced by the exit confirmation. Every other key goes to the
        // parent class.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
        	showDialog(RequestCode.EXIT_GAME_REQUEST_CODE);
        }
        else
        {
        	handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
    
    private class OnArrowClick implements View.OnClickListener
	{
		private int pageDiff;
		
		OnArrowClick(int pageDiff)
		{
			this.pageDiff = pageDiff;
		}
		
		@Override
		public void onClick(View view)
		{
			// The page changes with no bounds check here; initImages sets the arrow visibility for
			// the new start index.
			page += pageDiff;
			// Example: page 2 with 3 columns and 4 rows starts at picture 24.
			initImages(page * numCols * numRows);
		}
	}
    
    private class OnPictureClick implements View.OnClickListener
	{
		private int picIndex;
		
		OnPictureClick(int picIndex)
		{
			this.picIndex = picIndex;
		}
		
		@Override
		public void onClick(View view)
		{
			// Start picture activity with extra param for number of picture to start from
			Map<String,String> extras = new HashMap<String,String>(1);
            // The index travels as a decimal string, and PictureActivity parses it back with
            // Integer.valueOf.
            extras.put(PictureActivity.PIC_NUM, String.valueOf(picIndex));
            startActivity(PictureActivity.class, extras);
		}
		
		void setPicIndex(int picIndex)
		{
			this.picIndex = picIndex;
		}
	}
    
    private void setArrowsVisibility(int left, int right)
    {
    	View arrow = findViewById(R.id.imgLeftArrow);
    	arrow.setVisibility(left);
    	arrow = findViewById(R.id.imgRightArrow);
    	arrow.setVisibility(right);
    }
    
    private void init()
    {
    	if (imagesResourceIds==null)
        	imagesResourceIds = getIntResourceArrayFromResources(R.array.images);
    	
    	if (thumbsResourceIds == null)
        	thumbsResourceIds = getIntResourceArrayFromResources(R.array.thumb_images);
		
		numRows = getResources().getInteger(R.integer.gal_num_rows);
	    numCols = getResources().getInteger(R.integer.gal_num_columns);
	    
	    int spacingWidth = getResources().getDimensionPixelSize(R.dimen.gal_space_width);
	    int spacingHeight = getResources().getDimensionPixelSize(R.dimen.gal_space_height);
	    
	    int galleryWidth = Utils.getScreenWidth(this);
	    // The grid height is the screen height minus the header, the ad banner and the arrow row.
	    int galleryHeight = Utils.getScreenHeight(this) - getResources().getDimensionPixelSize(R.dimen.header_height) - getResources().getDimensionPixelSize(R.dimen.ad_madserve_height) - getResources().getDimensionPixelSize(R.dimen.arrow_buttons_size);
	    
	    // Example: width 480, 3 columns and spacing 10 give (480 - 4*10)/3 = 146. With height 600,
	    // 4 rows and spacing 10, the next line gives (600 - 4*10*2)/4 = 130.
	    int viewWidth = (galleryWidth - (numCols+1)*spacingWidth) / numCols;
	    int viewHeight = (galleryHeight - numRows*spacingHeight*2) / numRows;
	    
	    imageViews = new ImageView[numRows*numCols];
	    imageViewsClickListeners = new OnPictureClick[numRows*numCols];
	    betweenRowsLayouts = new RelativeLayout[numRows-1];
        
	    RelativeLayout.LayoutParams layoutParams;
	    
	    // These values become the views' ids, not their drawables, and RIGHT_OF and BELOW refer to
	    // them. The array needs at least numRows*numCols entries.
	    int[] thumbs = getIntResourceArrayFromResources(R.array.thumbs);
	    int thumbIndex = 0;
	    // The id the next row is placed BELOW: the last image of the previous row, or the gap
	    // layout after it if one was created.
	    int prevRowLastViewId = -1;
	    Integer[] betweenRowsLayoutsIds = getIntegerResourceArrayFromResources(R.array.betweenRowsLayoutsIds);
	    for (int row=0; row<numRows; row++)
	    {
			for (int col=0; col<numCols; col++)
			{
				layoutParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
				layoutParams.setMargins(spacingWidth, spacingHeight, 0, 0);
				
				ImageView img = new ImageView(this);
				img.setId(thumbs[thumbIndex]);
				img.setAdjustViewBounds(true);
				if (getString(R.string.PORTRAIT_TYPE).equals(getString(R.string.pic_type)))
					img.setScaleType(ImageView.ScaleType.FIT_XY);
				else
					img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				
				if (col==0)
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				else
					layoutParams.addRule(RelativeLayout.RIGHT_OF, imageViews[thumbIndex-1].getId());

				if (row==0)
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				else
				    layoutParams.addRule(RelativeLayout.BELOW, prevRowLastViewId);
				
				if (col==numCols-1)
					prevRowLastViewId = thumbs[thumbIndex];
				
				img.setLayoutParams(layoutParams);				
				imageViews[thumbIndex++] = img;
			}
			
			// A gap is made only when ids are configured and never after the last row. It is
			// indexed by row, so betweenRowsLayoutsIds needs numRows-1 entries. The next row is
			// then placed below the gap instead of the images.
			if (betweenRowsLayoutsIds.length > 0 && row < numRows - 1)
			{
				layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.BELOW, prevRowLastViewId);
				RelativeLayout layout = new RelativeLayout(this);
				layout.setId(betweenRowsLayoutsIds[row]);
				layout.setLayoutParams(layoutParams);
				betweenRowsLayouts[row] = layout;
				prevRowLastViewId = betweenRowsLayoutsIds[row];
			}
	    }
		
		// Resets to the first page and binds the arrows: left steps back one page and right steps
		// forward one.
		page = 0;
		View arrow = findViewById(R.id.imgLeftArrow);
		arrow.setOnClickListener(new OnArrowClick(-1));
		arrow = findViewById(R.id.imgRightArrow);
		arrow.setOnClickListener(new OnArrowClick(1));
    }
}
