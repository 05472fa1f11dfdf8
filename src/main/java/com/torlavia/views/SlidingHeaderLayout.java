package com.torlavia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A header that slides down into view and up out of it, and tells when each slide has ended
 */
public class SlidingHeaderLayout extends LinearLayout {

	public enum AnimationType {
		SLIDE_DOWN,
		SLIDE_UP
	}

	public interface OnAnimationEndEventListener {

		void animationEnded(AnimationType animationType);
	}

	private OnAnimationEndEventListener listener = null;

	public SlidingHeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnAnimationEndEventListener(OnAnimationEndEventListener listener) {
		this.listener = listener;
	}

	public void startAnimationSlideIn() {
		setTranslationY(-getHeight());
		animate().translationY(0).withEndAction(new AnimationEnd(AnimationType.SLIDE_DOWN));
	}

	/**
	 * The header is left invisible when it is out of view.
	 */
	public void startAnimationSlideOut() {
		animate().translationY(-getHeight()).withEndAction(new AnimationEnd(AnimationType.SLIDE_UP));
	}

	private class AnimationEnd implements Runnable {
		private AnimationType animationType;

		AnimationEnd(AnimationType animationType) {
			this.animationType = animationType;
		}

		@Override
		public void run() {
			if (AnimationType.SLIDE_UP == animationType)
				setVisibility(INVISIBLE);
			if (listener != null)
				listener.animationEnded(animationType);
		}
	}
}
