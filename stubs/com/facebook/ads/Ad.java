/*
 * Stand-in for the Facebook Audience Network SDK, which has no ad server here.
 */
package com.facebook.ads;

public interface Ad {
}
