/*
 * Rebuilds a MovieInfo from eight string extras and shows its title, image and remaining fields.
 * It then records the movie as watched and lists the recent table in a grid below. On every create
 * the static movieList is replaced with that fresh list and passed to AdAdapter. The more button
 * sends which "09090909", so the list screen shows the same list.
 */
package com.beldavel.hotmaxx12v;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.adapter.AdAdapter;
import app.core.data.ContentRepository;
import app.core.data.DatabaseHelper;
import app.model.MovieInfo;

import java.util.ArrayList;

/**
 * A movie from the extras that AdAdapter.openDetail sends. Opening it records the movie as
 * watched; the watched list shows below it.
 */
public class AdDetailActivity extends ToolbarActivity {

    /** The recently watched movies, newest first; MovieListActivity shows it for "09090909". */
    public static ArrayList<MovieInfo> movieList = new ArrayList<>();

    @Override
    protected int layout() {
        // ToolbarActivity.onCreate inflates this layout, so it must also hold the toolbar view.
        return R.layout.activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent extra comes back null and is kept as null in the movie.
        Intent intent = getIntent();
        MovieInfo movie = new MovieInfo();
        movie.setName(intent.getStringExtra("unid"));
        movie.setTitle(intent.getStringExtra("unmee"));
        movie.setImage(intent.getStringExtra("unthum"));
        movie.setViews(intent.getStringExtra("detum"));
        movie.setYear(intent.getStringExtra("descun"));
        movie.setCategory(intent.getStringExtra("ratun"));
        movie.setDuration(intent.getStringExtra("contun"));
        movie.setDirector(intent.getStringExtra("yago"));

        // AdAdapter shows unmee as a movie's title and unthum as its image.
        setTitle(movie.getTitle());
        Glide.with(this).load(movie.getImage()).apply(new RequestOptions().centerCrop()
                .placeholder(R.drawable.placeholder)).into((ImageView) findViewById(R.id.image));
        ((TextView) findViewById(R.id.text)).setText(movie.getName() + "\n" + movie.getViews() + "\n"
                + movie.getYear() + "\n" + movie.getCategory() + "\n" + movie.getDuration() + "\n" + movie.getDirector());

        ContentRepository recentStore = new ContentRepository(getApplicationContext());
        // Recording comes before reading, so the movie on screen heads the list below.
        recentStore.addRecentWatched(movie);
        // The field gets a new list object each time; a list handed out earlier keeps its old
        // content.
        movieList = recentStore.getRecentWatched();
        RecyclerView related = findViewById(R.id.related);
        related.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.number_col)));
        // Opened only to read KONTENTHOME; closing it does not affect the adapter, which holds the
        // list and not the database.
        try (DatabaseHelper database = new DatabaseHelper(this)) {
            boolean showAds = Boolean.parseBoolean(database.getValue("KONTENTHOME"));
            related.setAdapter(new AdAdapter(this, movieList, "related", showAds));
        }

        findViewById(R.id.more).setOnClickListener(v -> {
            Intent more = new Intent(this, MovieListActivity.class);
            more.putExtra("which", "09090909");
            more.putExtra("title", getString(R.string.recent));
            startActivity(more);
        });
    }
}
