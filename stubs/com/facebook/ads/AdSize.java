/*
 * Stand-in for the Facebook Audience Network SDK, which has no ad server here.
 */
package com.facebook.ads;

public enum AdSize {
	BANNER_320_50
}
