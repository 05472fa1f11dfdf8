package com.torlavia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Shows one picture of a list at a time and slides to the previous or next one. In zoom mode the
 * picture is shown at twice its fitted size.
 */
public class ViewSlider extends FrameLayout {

	public interface OnPictureChangeListener {

		void onPictureChangeBeforeAnimation(int currentPictureIndex);

		void onPictureChangeAfterAnimation(int currentPictureIndex);
	}

	private ImageView imageView;
	private int[] imageIds;
	private int currentImageIndex;
	private OnPictureChangeListener listener = null;

	public ViewSlider(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void initViews(int[] imageIds, int index) {
		this.imageIds = imageIds;
		currentImageIndex = index;
		imageView.setImageResource(imageIds[index]);
	}

	public void setOnPictureChangeListener(OnPictureChangeListener listener) {
		this.listener = listener;
	}

	public int getCurrentImageIndex() {
		return currentImageIndex;
	}

	public void slideLeft() {
		slideTo(currentImageIndex - 1, -1);
	}

	public void slideRight() {
		slideTo(currentImageIndex + 1, 1);
	}

	/**
	 * The new picture comes in from the right for direction 1 and from the left for -1; past
	 * either end nothing happens.
	 */
	private void slideTo(final int index, int direction) {
		if (index < 0 || index >= imageIds.length)
			return;
		currentImageIndex = index;
		if (listener != null)
			listener.onPictureChangeBeforeAnimation(index);
		imageView.setImageResource(imageIds[index]);
		imageView.setTranslationX(direction * getWidth());
		imageView.animate().translationX(0).withEndAction(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onPictureChangeAfterAnimation(index);
			}
		});
	}

	public void setZoomMode(boolean zoomMode) {
		float scale = zoomMode ? 2 : 1;
		imageView.setScaleX(scale);
		imageView.setScaleY(scale);
	}
}
