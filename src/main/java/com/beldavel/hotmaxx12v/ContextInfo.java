/*
 * The only app value returned is the application's package name.
 */
package com.beldavel.hotmaxx12v;

import android.content.Context;

/**
 * The app values sent with each request.
 */
public class ContextInfo {

    public static String getInfo(Context context) {
        return context.getPackageName();
    }
}
