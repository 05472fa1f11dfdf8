/*
 * Switches an activity between a fixed header and a header that slides over the body. Disabled,
 * the header is shown and the body is laid out below it, with the slide buttons hidden. Enabled,
 * the body is aligned to the parent top and the header is hidden. The drop-down button then shows
 * it with a slide-in animation, and the slide-up button slides it out. The animation-end listener
 * brings the drop-down button back only after a slide-up finishes.
 */
package com.torlavia.activities.plugins;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.freeapps.wallpapers.animalwallpapers.R;
import com.torlavia.views.SlidingHeaderLayout;

public class SlidingHeaderPlugin {
	private SlidingHeaderLayout slidingHeaderView;
	private View btnDropDown = null;
	private View btnSlideUp = null;
	private View separator_slide = null;
	private View bodyView = null;
	private View slidingHeaderWrapper = null;
	/**
	 * Also used as a layout rule anchor: disable() places the body BELOW the view with this id.
	 */
	private int headerLayoutResourceId;
	private boolean isEnabled = false;
	
	/**
	 * Every view is looked up in the activity, so its content must already hold these ids; a
	 * missing one leaves null and the listener setup below throws.
	 */
	public SlidingHeaderPlugin(Activity context, View bodyView, int headerLayoutResourceId) {
		this.slidingHeaderView = (SlidingHeaderLayout)context.findViewById(R.id.slidingHeaderLayout);
		this.bodyView = bodyView;
		this.slidingHeaderWrapper = context.findViewById(headerLayoutResourceId);
		this.headerLayoutResourceId = headerLayoutResourceId;
		
		this.btnDropDown = context.findViewById(R.id.btnDropDownSlidingHeader);
		this.btnSlideUp = context.findViewById(R.id.btnSlideUpSlidingHeader);
		this.separator_slide = context.findViewById(R.id.separator_slide);
		
		btnDropDown.setOnClickListener(new DropDownClickListener());
		btnSlideUp.setOnClickListener(new SlideUpClickListener());
		slidingHeaderView.setOnAnimationEndEventListener(new AnimationEndListener());
		
		// Applies the disabled layout so the views match the initial isEnabled value of false.
		disable();
	}
	
	public void setEnabled(boolean isEnabled) {
		// Repeat calls with the current state do nothing, so setEnabled(false) right after
		// construction changes no views.
		if (this.isEnabled != isEnabled) {
			if (isEnabled) {
				enable();
			} else {
				disable();
			}
			this.isEnabled = isEnabled;
		}
	}
	
	private void enable() {
		btnDropDown.setVisibility(View.VISIBLE);
		// Brings the header to the front so it draws over the body, which now starts at the
		// parent's top edge.
		slidingHeaderWrapper.bringToFront();
		btnSlideUp.setVisibility(View.VISIBLE);
		separator_slide.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams bodyLayoutParams = (RelativeLayout.LayoutParams) this.bodyView.getLayoutParams();
		// A subject of 0 removes the BELOW rule, so the body no longer sits under the header.
		bodyLayoutParams.addRule(RelativeLayout.BELOW, 0);
		bodyLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		slidingHeaderView.setVisibility(View.INVISIBLE);
	}
	
	private void disable() {
		btnDropDown.setVisibility(View.INVISIBLE);
		btnSlideUp.setVisibility(View.GONE);
		separator_slide.setVisibility(View.GONE);
		slidingHeaderView.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams bodyLayoutParams = (RelativeLayout.LayoutParams) this.bodyView.getLayoutParams();
		// Reverses enable(): drops ALIGN_PARENT_TOP and stacks the body beneath the header wrapper
		// again.
		bodyLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
		bodyLayoutParams.addRule(RelativeLayout.BELOW, headerLayoutResourceId);
	}
	
	private class DropDownClickListener implements View.OnClickListener {
		public void onClick(View v) {
			if (isEnabled) {
				slidingHeaderWrapper.bringToFront();
				slidingHeaderView.setVisibility(View.VISIBLE);
				// Hidden while the header is down; AnimationEndListener shows it again once a
				// slide-up completes.
				btnDropDown.setVisibility(View.INVISIBLE);
				slidingHeaderView.startAnimationSlideIn();
			}
		}
	}
	
	private class SlideUpClickListener implements View.OnClickListener {
		public void onClick(View v) {
			slidingHeaderView.startAnimationSlideOut();
		}
	}
	
	private class AnimationEndListener implements SlidingHeaderLayout.OnAnimationEndEventListener {
		public void animationEnded(SlidingHeaderLayout.AnimationType animationType) {
			// Slide-in endings are ignored, so the drop-down button stays hidden while the header
			// is shown.
			if (SlidingHeaderLayout.AnimationType.SLIDE_UP == animationType) {
				btnDropDown.setVisibility(View.VISIBLE);
			}
		}
	}
}
