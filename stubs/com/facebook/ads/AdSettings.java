/*
 * Stand-in for the Facebook Audience Network's AdSettings (not part of this build): only what the
 * app calls, and it does nothing, as no ad network is reached here.
 */
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceId) {
    }

    public static void setDataProcessingOptions(String[] options) {
    }
}
