/*
 * Covers the screens reached from the start screen. Movie lists fetch pages from a local server
 * that answers page 0 with 20 movies, page 1 with 3 and later pages with none. The checks cover
 * the grid, paging on scroll, sort requests, failed requests, the watched list held in memory and
 * the sort menu. Other tests check search results, the movie detail, the settings and dictionary
 * screens, and two adapters run on their own inside the start screen.
 */
package com.beldavel.hotmaxx12v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.adapter.QualityAdapter;
import app.adapter.SubCategoryAdapter;
import app.model.ItemLabels;

/**
 * The screens that the start screen leads to: movie lists, search results, the movie detail, the
 * drawer's plain screens, and the adapters on their own.
 */
public class ScreensTest extends AppTest {

    /** The server's answer: 20 movies for the first page, 3 for the second, none for later ones. */
    private static String movies(String request) {
        // The page is picked by a substring of the request, so "/list?c=&p=1" gives 3 movies and
        // any other page gives 0.
        int count = request.contains("p=0") ? 20 : request.contains("p=1") ? 3 : 0;
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            // Each movie's JSON keys are the same ones the detail intent carries, with unid i and
            // title "Movie i".
            list.append(i > 1 ? "," : "").append("{\"unid\":\"").append(i).append("\",\"unmee\":\"Movie ").append(i)
                    .append("\",\"unthum\":\"\",\"detum\":\"views\",\"descun\":\"year\",\"ratun\":\"category\",")
                    .append("\"contun\":\"duration\",\"yago\":\"director\"}");
        }
        // The array sits under "kalbe"; with 0 movies the body is {"kalbe":[]}.
        return "{\"kalbe\":[" + list + "]}";
    }

    private static RecyclerView grid(MovieListActivity list) {
        return list.findViewById(R.id.vertical_courses_list);
    }

    /** A movie list with the server's first page shown. */
    private MovieListActivity openServedList() throws Exception {
        // The server's address is hidden, so this list's category carries a local one.
        String server = serve(ScreensTest::movies);
        startApp(true);
        MovieListActivity list = start(MovieListActivity.class, listIntent(server + "/list?c=", "Action"));
        // Waits until the grid has an adapter holding the first page's 20 movies; the idle after
        // it lets layout finish.
        waitFor(() -> grid(list).getAdapter() != null && grid(list).getAdapter().getItemCount() == 20);
        idleFor(100);
        return list;
    }

    @Test
    public void categoryCellOpensItsMovieListThroughTheAdGate() {
        MainActivity main = startApp(true);
        ((View) findText(main.getWindow().getDecorView(), "Comedy").getParent().getParent()).performClick();
        Intent list = nextStarted();
        assertEquals(MovieListActivity.class.getName(), list.getComponent().getClassName());
        // The "Comedy" cell's list gets its sub-category id and title as extras.
        assertEquals("102", list.getStringExtra("which"));
        assertEquals("Comedy", list.getStringExtra("title"));
        assertEquals("", list.getStringExtra("image"));
        // Passing the gate once stores "1" under ADCOUNT.
        assertEquals("1", database.getValue("ADCOUNT"));
    }

    @Test
    public void movieListShowsTheServersMoviesAndATapOpensOne() throws Exception {
        MovieListActivity list = openServedList();
        assertEquals(View.GONE, list.findViewById(R.id.lyt_not_found).getVisibility());
        // One column per 120 dp of the 320 dp wide screen.
        assertEquals(2, ((GridLayoutManager) grid(list).getLayoutManager()).getSpanCount());

        ((View) findText(grid(list), "Movie 1").getParent().getParent()).performClick();
        Intent detail = nextStarted();
        // Each served field reaches the detail intent under its own key; the key is the assertion
        // message, so a failure names it.
        assertEquals(AdDetailActivity.class.getName(), detail.getComponent().getClassName());
        String[] keys = {"unid", "unmee", "unthum", "detum", "descun", "ratun", "contun", "yago"};
        String[] values = {"1", "Movie 1", "", "views", "year", "category", "duration", "director"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], values[i], detail.getStringExtra(keys[i]));
        }
    }

    @Test
    public void scrollingToTheEndAddsTheNextPageToTheShownGrid() throws Exception {
        MovieListActivity list = openServedList();
        // The adapter shown before scrolling is kept, so the check proves the next page is
        // appended to it rather than shown in a new adapter.
        RecyclerView.Adapter<?> shown = grid(list).getAdapter();
        boolean[] changed = {false};
        shown.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        // Scrolling far past the end makes the list ask for page 1; the test waits for that second
        // request, then for the change notice.
        grid(list).scrollBy(0, 100000);
        waitFor(() -> requests.size() == 2);
        waitFor(() -> changed[0]);
        // 20 movies from page 0 plus 3 from page 1 make 23.
        assertEquals(23, shown.getItemCount());
        assertTrue(requests.get(1), requests.get(1).contains("&p=1"));
    }

    @Test
    public void sortCardsRequestTheirOwnSortForEveryPage() throws Exception {
        MovieListActivity list = openServedList();
        RecyclerView.Adapter<?> unsorted = grid(list).getAdapter();
        // Cleared here, so the scroll's page-1 request is index 0 and the sort's requests follow
        // from index 1.
        requests.clear();

        // A sort chosen while the next page is on its way drops that page.
        grid(list).scrollBy(0, 100000);
        list.findViewById(R.id.cr_view).performClick();
        // The wait accepts 20 or more; the idle and the exact check of 20 then show that the
        // dropped page-1 answer was not added, which would have made 23.
        waitFor(() -> grid(list).getAdapter() != unsorted && grid(list).getAdapter().getItemCount() >= 20);
        idleFor(100);
        assertEquals(20, grid(list).getAdapter().getItemCount());
        // The two requests are the scroll's page 1 and the viewed sort's page 0.
        assertEquals(2, requests.size());
        // Scrolling to the end asks for the next page in the same sort.
        grid(list).scrollBy(0, 100000);
        waitFor(() -> requests.size() == 3);
        assertTrue(requests.get(1), requests.get(1).contains("&p=0") && requests.get(1).endsWith("&sort=viewed"));
        assertTrue(requests.get(2), requests.get(2).contains("&p=1") && requests.get(2).endsWith("&sort=viewed"));

        RecyclerView.Adapter<?> viewed = grid(list).getAdapter();
        list.findViewById(R.id.cr_year).performClick();
        // A new adapter means the year sort replaced the viewed one; its page 0 becomes index 3
        // and the scroll's page 1 becomes index 4.
        waitFor(() -> grid(list).getAdapter() != viewed);
        idleFor(100);
        grid(list).scrollBy(0, 100000);
        waitFor(() -> requests.size() == 5);
        assertTrue(requests.get(4), requests.get(4).contains("&p=1") && requests.get(4).endsWith("&sort=years"));
    }

    @Test
    public void aFailedRequestShowsTheErrorDialogAndTheNotFoundView() throws Exception {
        startApp(true);
        // "101" alone is no reachable URL, so the request fails.
        MovieListActivity list = start(MovieListActivity.class, listIntent("101", "Action"));
        waitFor(() -> list.findViewById(R.id.lyt_not_found).getVisibility() == View.VISIBLE);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(findText(error.getWindow().getDecorView(), list.getString(R.string.load_failed)));

        // OK starts the same list again.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        assertEquals("101", nextStarted().getStringExtra("which"));
    }

    @Test
    public void watchedListIsShownFromMemoryWithoutARequestOrSortMenu() {
        AdDetailActivity.movieList.add(movie("7", "Heat"));
        startApp(true);
        // Under "09090909" the list shows AdDetailActivity.movieList as it is, so no request is
        // made, no error dialog appears and the sort button is gone.
        MovieListActivity list = start(MovieListActivity.class, listIntent("09090909", "Recent Watched"));
        idleFor(100);
        assertEquals(1, grid(list).getAdapter().getItemCount());
        assertNotNull(findText(grid(list), "Heat"));
        assertEquals(View.GONE, list.findViewById(R.id.fab).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sortMenuOpensAndCloses() {
        startApp(true);
        MovieListActivity list = start(MovieListActivity.class, listIntent("101", "Action"));
        View rate = list.findViewById(R.id.lyt_rate);
        View year = list.findViewById(R.id.lyt_year);
        View backDrop = list.findViewById(R.id.back_drop);
        assertEquals(View.GONE, rate.getVisibility());

        // fab_add opens the sort menu and the backdrop; 500 ms lets the animation end.
        list.findViewById(R.id.fab_add).performClick();
        idleFor(500);
        assertEquals(View.VISIBLE, rate.getVisibility());
        assertEquals(View.VISIBLE, year.getVisibility());
        assertEquals(View.VISIBLE, backDrop.getVisibility());
        // Tapping the backdrop hides the menu items and itself again.
        backDrop.performClick();
        idleFor(500);
        assertEquals(View.GONE, rate.getVisibility());
        assertEquals(View.GONE, year.getVisibility());
        assertEquals(View.GONE, backDrop.getVisibility());

        // Titles of 4 characters or fewer have no year sort.
        MovieListActivity war = start(MovieListActivity.class, listIntent("101", "War"));
        war.findViewById(R.id.fab_add).performClick();
        idleFor(500);
        assertEquals(View.VISIBLE, war.findViewById(R.id.lyt_rate).getVisibility());
        assertEquals(View.GONE, war.findViewById(R.id.lyt_year).getVisibility());
    }

    @Test
    public void searchResultsAreRequestedForTheQuery() throws Exception {
        startApp(true);
        SearchResultActivity results = start(SearchResultActivity.class,
                new Intent(app, SearchResultActivity.class).putExtra("ibalpunsamo", "heat"));
        // The query becomes both the screen's title and the static MovieListActivity.category.
        assertEquals("heat", results.getTitle().toString());
        assertEquals("heat", MovieListActivity.category);
        // No server is running, so the search request fails and the not-found view appears.
        waitFor(() -> results.findViewById(R.id.lyt_not_found).getVisibility() == View.VISIBLE);
    }

    @Test
    public void detailShowsTheMovieRecordsItAndMoreOpensTheWatchedList() {
        startApp(true);
        Intent intent = new Intent(app, AdDetailActivity.class);
        String[] keys = {"unid", "unmee", "unthum", "detum", "descun", "ratun", "contun", "yago"};
        for (String key : keys) {
            // "unmee" carries the title and "unthum" is empty; every other key gets its own name
            // plus "-value", so each can be found in the text.
            intent.putExtra(key, key.equals("unmee") ? "Heat" : key.equals("unthum") ? "" : key + "-value");
        }
        AdDetailActivity detail = start(AdDetailActivity.class, intent);
        assertEquals("Heat", detail.getTitle().toString());
        String text = ((TextView) detail.findViewById(R.id.text)).getText().toString();
        for (String key : new String[]{"unid", "detum", "descun", "ratun", "contun", "yago"}) {
            assertTrue(key, text.contains(key + "-value"));
        }
        // Opening the detail puts the movie first in the watched list, and the related grid shows
        // that one movie.
        assertEquals("Heat", AdDetailActivity.movieList.get(0).getTitle());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.related)).getAdapter().getItemCount());

        detail.findViewById(R.id.more).performClick();
        Intent more = nextStarted();
        assertEquals(MovieListActivity.class.getName(), more.getComponent().getClassName());
        // "more" opens a list with "09090909", the same value the watched-list test uses for the
        // list shown from memory.
        assertEquals("09090909", more.getStringExtra("which"));
    }

    @Test
    public void settingsAndDictionaryShowTheirTitleAndGoBack() {
        SettingsActivity settings = start(SettingsActivity.class, new Intent(app, SettingsActivity.class));
        assertEquals("Settings", ((Toolbar) settings.findViewById(R.id.toolbar)).getTitle().toString());
        // The toolbar's home item finishes the screen.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
        DictionaryActivity dictionary = start(DictionaryActivity.class, new Intent(app, DictionaryActivity.class));
        assertEquals("Dictionary", ((Toolbar) dictionary.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void subCategoryRowsOpenTheirListAndQualityRowsHaveRadios() {
        MainActivity main = startApp(true);
        RecyclerView rows = new RecyclerView(main);
        rows.setLayoutManager(new LinearLayoutManager(main));
        // The sub-category adapter runs on its own as the start screen's content, using the
        // shipped rows for category 2.
        rows.setAdapter(new SubCategoryAdapter(main, database.getSubCategories(2), false));
        main.setContentView(rows);
        idleFor(100);
        ((View) findText(rows, "Fantasy").getParent()).performClick();
        Intent list = nextStarted();
        assertEquals("202", list.getStringExtra("which"));
        assertEquals("Fantasy", list.getStringExtra("title"));
        // The mask tests only the NEW_TASK bit, so other flags on the intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, list.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        rows.setAdapter(new QualityAdapter(Arrays.asList(new ItemLabels(), new ItemLabels()), main));
        idleFor(100);
        // Two labels give two rows, each with its own radio button; assertNotSame shows they are
        // separate views.
        assertEquals(2, rows.getChildCount());
        assertNotNull(rows.getChildAt(1).findViewById(R.id.rbQlt));
        assertNotSame(rows.getChildAt(0), rows.getChildAt(1));
    }
}
