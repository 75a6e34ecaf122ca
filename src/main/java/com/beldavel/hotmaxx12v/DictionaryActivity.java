package com.beldavel.hotmaxx12v;

/**
 * The drawer's dictionary screen.
 */
public class DictionaryActivity extends ToolbarActivity {
}
