/*
 * Stand-in for the AppLovin SDK, which has no ad server here.
 */
package com.applovin.sdk;

public interface AppLovinAd {
}
