/*
 * Stand-in for the Chartboost SDK, which has no ad server here.
 */
package com.chartboost.sdk.Libraries;

public class CBLogging {

	public enum Level {
		NONE,
		ALL
	}
}
