/*
 * Stand-in for SafeDK's Logger (not part of this build): writes through android.util.Log.
 */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
