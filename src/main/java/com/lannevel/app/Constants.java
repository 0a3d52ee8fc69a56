/*
 * String identifiers for ad placements; APP_ID, BANNER_ID and NATIVE_ID are passed to the ad SDK
 * constructors in MainActivity.
 */
package com.lannevel.app;

public class Constants {
    public static final String SPLASH_ID = "YOUR_SPLASH_ID";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String BANNER_ID = "YOUR_BANNER_ID";
    public static final String PLAQUE_ID = "YOUR_PLAQUE_ID";
    public static final String NATIVE_ID = "YOUR_NATIVE_ID";
}
