/*
 * A single static, mutable list shared across the app; it stays null until something assigns it.
 */
package com.beldavel.hotmaxx12v;

import java.util.ArrayList;

import app.model.CastDetails;

/**
 * The remote config's announcements; MainActivity shows the first one instead of its tabs.
 */
public class AppConfigHolder {
    public static ArrayList<CastDetails> configItems;
}
