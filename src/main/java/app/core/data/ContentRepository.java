/*
 * Records and lists recently watched movies in the recent table of DatabaseHelper's database.
 * addRecentWatched writes a MovieInfo's eight strings under columns named like AdDetailActivity's
 * extras, replacing any row with the same unid, and getRecentWatched reads them back in descending
 * rowid order.
 */
package app.core.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.model.MovieInfo;

/**
 * The recently watched movies, newest first, kept in the app's database. A movie watched again
 * moves back to the top.
 */
public class ContentRepository {
    /**
     * Also used by DatabaseHelper.onCreate, which creates this table with unid as its primary key.
     */
    static final String TABLE = "recent";
    private final DatabaseHelper database;

    public ContentRepository(Context context) {
        database = new DatabaseHelper(context);
    }

    public boolean hasRecentWatched() {
        return DatabaseUtils.queryNumEntries(database.getReadableDatabase(), TABLE) > 0;
    }

    public void addRecentWatched(MovieInfo movie) {
        ContentValues values = new ContentValues();
        values.put("unid", movie.getName());
        values.put("unmee", movie.getTitle());
        values.put("unthum", movie.getImage());
        values.put("detum", movie.getViews());
        values.put("descun", movie.getYear());
        values.put("ratun", movie.getCategory());
        values.put("contun", movie.getDuration());
        values.put("yago", movie.getDirector());
        // CONFLICT_REPLACE deletes the old row with this unid and inserts a new one with a higher
        // rowid, which is how a rewatched movie returns to the top.
        database.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<MovieInfo> getRecentWatched() {
        ArrayList<MovieInfo> movies = new ArrayList<>();
        // The column order here fixes the indexes 0 to 7 read below; try-with-resources closes the
        // cursor even if a read throws.
        try (Cursor cursor = database.getReadableDatabase().query(TABLE, new String[]{"unid", "unmee", "unthum",
                "detum", "descun", "ratun", "contun", "yago"}, null, null, null, null, "rowid DESC")) {
            while (cursor.moveToNext()) {
                MovieInfo movie = new MovieInfo();
                movie.setName(cursor.getString(0));
                movie.setTitle(cursor.getString(1));
                movie.setImage(cursor.getString(2));
                movie.setViews(cursor.getString(3));
                movie.setYear(cursor.getString(4));
                movie.setCategory(cursor.getString(5));
                movie.setDuration(cursor.getString(6));
                movie.setDirector(cursor.getString(7));
                movies.add(movie);
            }
        }
        return movies;
    }
}
