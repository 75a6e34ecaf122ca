/*
 * Joins the device model and the Android release with a space, then percent-encodes the result for
 * use in a URL.
 */
package com.beldavel.hotmaxx12v;

import android.net.Uri;
import android.os.Build;

/**
 * The device values sent with each request.
 */
public class SystemInfo {

    public static String getInfo() {
        return Uri.encode(Build.MODEL + " " + Build.VERSION.RELEASE);
    }
}
