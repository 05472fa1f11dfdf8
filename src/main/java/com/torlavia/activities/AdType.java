package com.torlavia.activities;

/**
 * What one ad network's ad does when it is shown
 */
public interface AdType {

	void showAd();
}
