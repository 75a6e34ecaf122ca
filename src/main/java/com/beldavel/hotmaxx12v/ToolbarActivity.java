/*
 * Base screen for the app's activities. onCreate inflates whatever layout() returns and makes its
 * R.id.toolbar the action bar, with ic_back as the up icon. onOptionsItemSelected then routes that
 * icon to onBackPressed.
 */
package com.beldavel.hotmaxx12v;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * A screen under its toolbar, titled with the activity's label in the manifest; the up arrow goes
 * back. Without a layout of its own, the screen is the toolbar alone.
 */
public class ToolbarActivity extends AppCompatActivity {

    /** The screen's layout, which holds the toolbar. */
    protected int layout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses pick their layout by overriding layout(), and they must call super.onCreate
        // before looking up their own views.
        setContentView(layout());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is null when no action bar is set, and then the icon setup is
        // skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
