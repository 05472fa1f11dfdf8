/*
 * Stand-in for the Facebook Audience Network SDK, which has no ad server here.
 * The error that every load answers with: no ad could be had.
 */
package com.facebook.ads;

public class AdError {
}
