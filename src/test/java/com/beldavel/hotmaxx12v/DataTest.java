/*
 * Checks the data layer without any screen: the values and categories the database ships with, how
 * a saved setting replaces the one under the same key, and the order of the watched list kept by
 * ContentRepository. It also checks the digest helper, and checks readUrl against the local server
 * from AppTest, including its failures.
 */
package com.beldavel.hotmaxx12v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import com.appkit.util.AppUtils;
import com.appkit.util.HashUtils;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;

import app.core.data.ContentRepository;
import app.model.MediaExtras;
import app.model.MovieInfo;

/**
 * The local database with its shipped data, the watched list, and the request and digest helpers.
 */
public class DataTest extends AppTest {

    @Test
    public void settingsAndCategoriesComeFromTheShippedData() {
        assertEquals("2", database.getValue("IDS"));
        assertEquals("0", database.getValue("STATUS"));
        assertEquals("", database.getValue("BANNERMOPUB"));

        // Categories come back in their stored order; the second one has id 2, and its two
        // sub-categories are read next.
        ArrayList<MovieInfo> categories = database.getCategories();
        assertEquals(3, categories.size());
        assertEquals("Series", categories.get(1).getTitle());
        assertEquals(2, categories.get(1).getId());
        ArrayList<MediaExtras> series = database.getSubCategories(2);
        assertEquals(2, series.size());
        assertEquals("201", series.get(0).getId());
        assertEquals("Crime", series.get(0).getTitle());
        assertEquals("", series.get(0).getImage());
    }

    @Test
    public void aSavedValueReplacesTheOneWithTheSameKey() {
        setting("ADCOUNT", "1");
        // The second save under "ADCOUNT" overwrites the first, so exactly one row with that
        // "Tipe" is left and its value is "3".
        setting("ADCOUNT", "3");
        assertEquals("3", database.getValue("ADCOUNT"));
        assertEquals(1, DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "kriesuz", "Tipe = ?",
                new String[]{"ADCOUNT"}));
    }

    @Test
    public void watchedListIsNewestFirstAndAMovieWatchedAgainMovesUp() {
        ContentRepository recent = new ContentRepository(app);
        assertFalse(recent.hasRecentWatched());
        recent.addRecentWatched(movie("1", "Heat"));
        recent.addRecentWatched(movie("2", "Ronin"));
        // Adding movie 1 again moves it to the front without a duplicate, so the list is Heat,
        // Ronin and its size is 2.
        recent.addRecentWatched(movie("1", "Heat"));

        assertTrue(recent.hasRecentWatched());
        ArrayList<MovieInfo> movies = recent.getRecentWatched();
        assertEquals(2, movies.size());
        MovieInfo heat = movies.get(0);
        assertEquals("Heat", heat.getTitle());
        // All five suffixed fields survive the round trip through the repository.
        assertEquals("1-views 1-year 1-category 1-duration 1-director", heat.getViews() + " " + heat.getYear()
                + " " + heat.getCategory() + " " + heat.getDuration() + " " + heat.getDirector());
        assertEquals("Ronin", movies.get(1).getTitle());
    }

    @Test
    public void hashIsTheLowerCaseHexDigest() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtils.hash("abc", "MD5"));
        // An unknown algorithm name gives null rather than an exception.
        assertNull(HashUtils.hash("abc", "NO-SUCH-DIGEST"));
    }

    @Test
    public void readUrlReturnsTheBodyAndFailsWithIOException() throws IOException {
        // The server answers paths starting with /ok with "hello" and everything else with 404.
        String server = serve(request -> request.startsWith("/ok") ? "hello" : null);
        assertEquals("hello", AppUtils.readUrl(server + "/ok"));
        // A 404 response surfaces as an IOException.
        assertThrows(IOException.class, () -> AppUtils.readUrl(server + "/missing"));
        // A string with no scheme or host, shaped like a category id with a page suffix, also
        // fails as an IOException and not as another exception type.
        assertThrows(IOException.class, () -> AppUtils.readUrl("101&p=0"));
    }
}
