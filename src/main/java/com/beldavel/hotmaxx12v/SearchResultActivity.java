/*
 * Reuses the movie list screen for a search by rewriting its own intent.
 */
package com.beldavel.hotmaxx12v;

import android.os.Bundle;

/**
 * The results of the toolbar search: MovieListActivity's list, requested with the query (extra
 * "ibalpunsamo") in place of a category, and titled with it.
 */
public class SearchResultActivity extends MovieListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String query = getIntent().getStringExtra("ibalpunsamo");
        // This has to run before super.onCreate, which reads which and title from this same
        // intent.
        getIntent().putExtra("which", query).putExtra("title", query);
        super.onCreate(savedInstanceState);
    }
}
