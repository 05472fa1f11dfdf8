/*
 * Stand-in for the Chartboost SDK, which has no ad server here.
 */
package com.chartboost.sdk.Model;

public class CBError {

	public enum CBImpressionError {
		NO_AD_FOUND
	}
}
