package com.beldavel.hotmaxx12v;

/**
 * The drawer's settings screen.
 */
public class SettingsActivity extends ToolbarActivity {
}
