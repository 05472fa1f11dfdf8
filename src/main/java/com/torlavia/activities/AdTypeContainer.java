package com.torlavia.activities;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad types by network name
 */
public class AdTypeContainer {

	private Map<String, AdType> adTypes = new HashMap<String, AdType>();

	public void addAdType(String adType, AdType object) {
		adTypes.put(adType, object);
	}

	public AdType getAdType(String adType) {
		return adTypes.get(adType);
	}

	/**
	 * Shows the ad type registered under this name; a name with none shows nothing.
	 */
	public void showAd(String adType) {
		AdType object = getAdType(adType);
		if (object != null)
			object.showAd();
	}
}
