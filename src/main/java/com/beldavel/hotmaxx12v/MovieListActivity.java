/*
 * Shows a paged grid of movie entries for the category given in the launching intent, fetching
 * each page as JSON from a URL built from decoded string resources and KeyProvider values.
 * onCreate wires the views and sort buttons, builds the first-page URL and calls loadItems.
 * FetchTask downloads on a background thread, appends parsed entries to the shared items list and
 * calls showItems, which attaches a new adapter on page 0 or refreshes the existing one on later
 * pages. The fields items, page, loading and sortType are shared by the scroll listener, the sort
 * handlers and FetchTask, and resetList has to run before a sorted load so that load starts at
 * page 0 with a fresh list. The category "09090909" skips the network and the sort menu and shows
 * AdDetailActivity.movieList instead.
 */
package com.beldavel.hotmaxx12v;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.appkit.util.AppUtils;
import com.appkit.util.GridSpacingDecoration;
import com.appkit.util.HashUtils;
import com.appkit.util.StringCipher;

import app.adapter.AdAdapter;
import app.adapter.SelectionListener;
import app.model.AnimHelper;
import app.model.MovieInfo;
import app.core.data.DatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieListActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    AdAdapter adapter;
    /**
     * List the adapter displays and FetchTask appends to. It is replaced, not cleared, on a new
     * sort, and FetchTask compares its identity to drop results that belong to an earlier list.
     */
    ArrayList<MovieInfo> items;
    private LinearLayout progressLayout;
    private LinearLayout notFoundLayout;
    private LinearLayout bannerLayout;
    private LinearLayout bannerLayoutFb;
    String url;
    private RelativeLayout mainLayout;
    /**
     * Static, so every instance of this screen reads whichever value the latest onCreate stored
     * from the "which" extra.
     */
    public static String category;
    /**
     * True while a next-page request is in flight. The scroll listener starts no new page while it
     * is set.
     */
    private boolean loading = false;
    /**
     * Zero-based page index sent as the "&p=" parameter. At 0, showItems builds a new adapter;
     * above 0, it refreshes the existing one.
     */
    private int page = 0;
    DatabaseHelper prefs;
    String title;
    private View rateLayout;

    private FloatingActionButton rateFab;
    private View viewLayout;

    private FloatingActionButton viewFab;
    private View yearLayout;

    private FloatingActionButton yearFab;
    /**
     * Tracks whether the sort menu is open. It starts false, so the first toggleFabs call expands
     * the menu.
     */
    private boolean fabsExpanded = false;
    CardView yearCard;
    CardView rateCard;
    CardView viewCard;
    private View backDrop;
    FloatingActionButton addFab;
    LinearLayout fabContainer;

    /**
     * Either "default" or one of the rating, viewed or years strings. The scroll listener uses it
     * to pick the sort suffix for the next page's URL.
     */
    String sortType;
  boolean homeContent=false;

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Integrity check on the hash of the package name
        String text = Objects.requireNonNull(HashUtils.hash(getApplicationContext().getPackageName(), "MD5"));
        // If the character at index 28 of the hash is not '1', finishAffinity closes this activity
        // and those below it in the task. No return follows, so the rest of onCreate still runs.
        if (text.charAt(28) != '1') {
            finishAffinity();
        }
        setContentView(R.layout.activity_movie_list);

        Intent intent = getIntent();
        // A null category is tolerated, since every later test uses Objects.equals. Title must not
        // be null, because onCreate and toggleFabs call title.length().
        category = intent.getStringExtra("which");
        title = intent.getStringExtra("title");
        intent.getStringExtra("image");
        prefs =new DatabaseHelper(getBaseContext());
        prefs.getValue("IDS");
        prefs.getValue("BANNER");
        prefs.getValue("ID");
        prefs.getValue("BANNERFB");
        prefs.getValue("STATUS");
        getString(R.string.getPackageName);

   // parseBoolean yields false for null or any text other than "true" in any letter case, so a
   // missing setting means false.
   homeContent    = Boolean.parseBoolean(prefs.getValue("KONTENTHOME"));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.putiah));
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            setTitle(title);
        }

        items = new ArrayList<>();

        recyclerView = findViewById(R.id.vertical_courses_list);
        notFoundLayout = findViewById(R.id.lyt_not_found);
        progressLayout = findViewById(R.id.progrez);
        backDrop = findViewById(R.id.back_drop);

        fabContainer = findViewById(R.id.fab);
        rateFab = findViewById(R.id.fab_rate);
        viewFab = findViewById(R.id.fab_view);
        yearFab = findViewById(R.id.fab_year);


        addFab = findViewById(R.id.fab_add);

        rateLayout = findViewById(R.id.lyt_rate);
        viewLayout = findViewById(R.id.lyt_view);
        yearLayout = findViewById(R.id.lyt_year);

        rateCard = findViewById(R.id.cr_rate);
        viewCard = findViewById(R.id.cr_view);
        yearCard = findViewById(R.id.cr_year);

        bannerLayout = findViewById(R.id.bannerss);

        bannerLayoutFb = findViewById(R.id.bannerss2);
        mainLayout = findViewById(R.id.mainLayout);

        sortType = "default";
       MainActivity.loadBanner(this,bannerLayout,mainLayout);


            // URL for the first page, since page is still 0 here. In order, it is built from:
            // decoded ihca and senger, the category, "&p=" and the page, decoded degin,
            // SystemInfo, decoded tepeling, ContextInfo, decoded angker, the access key and API
            // key 2, then decoded beeman with the access number, repeated twice. No sort suffix is
            // added.
            url = StringCipher.decode(getString(R.string.ihca),KeyProvider.getInstance().getApiKey(1)) + StringCipher.decode(getString(R.string.senger),KeyProvider.getInstance().getApiKey(1)) + category + "&p=" + page + StringCipher.decode(getString(R.string.degin),KeyProvider.getInstance().getApiKey(1)) + SystemInfo.getInfo() + StringCipher.decode(getString(R.string.tepeling),KeyProvider.getInstance().getApiKey(1)) + ContextInfo.getInfo(this) + StringCipher.decode(getString(R.string.angker),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessKey()  +KeyProvider.getInstance().getApiKey(2) + StringCipher.decode(getString(R.string.beeman),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessNum() + StringCipher.decode(getString(R.string.beeman),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessNum();

        // Only real categories get the sort menu. The special category shows a fixed list, so
        // sorting has nothing to refetch.
        if (!Objects.equals(category, "09090909")) {

            // Titles of four characters or fewer hide the year sort, and toggleFabs applies the
            // same length test so the row stays hidden. For example, "Aksi" (4) hides it and
            // "Action" (6) keeps it.
            if (title.length() <= 4) {
                yearLayout.setVisibility(View.GONE);
            }
            AnimHelper.resetHidden(viewLayout);
            AnimHelper.resetHidden(yearLayout);
            AnimHelper.resetHidden(rateLayout);

            addFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFabs(v);
                }
            });

            // backDrop is made visible only when the menu expands, so a tap on it goes through
            // toggleFabs and collapses the menu. addFab is passed so that its arrow rotates back.
            backDrop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFabs(addFab);
                }
            });

            // Each sort button and its card do the same thing in three steps. They set sortType,
            // then call resetList, which puts page back to 0 and swaps in a new list, then fetch.
            // This order makes the request carry "&p=0" and lets the new FetchTask capture the new
            // list.
            rateFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.w("movuarea", "clickrate: ");
                    sortType = getString(R.string.rating);
                    resetList();
                    loadByRating();
                }
            });

            viewFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortType = getString(R.string.viewed);
                    resetList();
                    loadByViews();
                }
            });

            yearFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortType = getString(R.string.years);
                    resetList();
                    loadByYear();
                }
            });

            yearCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortType = getString(R.string.years);
                    resetList();
                    loadByYear();
                }
            });

            viewCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortType = getString(R.string.viewed);
                    resetList();
                    loadByViews();
                }
            });

            rateCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortType = getString(R.string.rating);
                    resetList();
                    loadByRating();
                }
            });
        } else {
            // The special category hides the sort menu entirely.
            fabContainer.setVisibility(View.GONE);
        }

        getResources().getInteger(R.integer.number_col);

        recyclerView.setHasFixedSize(true);

        final int widthDp = 120;
        final int widthPx = AppUtils.dpToPx(getApplicationContext(), widthDp);
        // One column for every 120 dp of screen width.
        layoutManager = new GridLayoutManager(this, Math.max(1, getResources().getDisplayMetrics().widthPixels / widthPx));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(this, R.dimen.offsets));
        new Handler();
        // The progress view is shown before the first load. showItems hides it once items are
        // shown; the error path does not hide it.
        setProgressVisible(true);
        Log.w("movuarea", "onCreate: " + category);
        loadItems();

        // Infinite scrolling: when the last laid-out row reaches the end of the adapter, the next
        // page is requested with the current sort.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager manager = MovieListActivity.this.layoutManager;
                int visibleItemCount = manager.getChildCount();
                int totalItemCount = manager.getItemCount();
                int pastVisibleItem = manager.findFirstVisibleItemPosition();
                manager.findLastVisibleItemPosition();


                // Load the next page once the end of the list is reached
                if (!Objects.equals(category, "09090909")) {
                    if (!loading) {
                        // Example: with 12 items in total, the first visible at position 6 and 6
                        // children on screen, 6 + 6 >= 12, so the next page is fetched.
                        if ((visibleItemCount + pastVisibleItem) >= totalItemCount) {
                            // findFirstVisibleItemPosition returns -1 when nothing is laid out.
                            // That case is skipped, so an empty grid does not trigger paging.
                            if (pastVisibleItem >= 0) {
                                // Set before the request so further scroll events don't start
                                // duplicate fetches. It is cleared when a page after the first
                                // is shown in showItems, or by resetList.
                                loading = true;
                                page++;
                                // Each branch builds the same URL as the matching loadBy method,
                                // but with the incremented page. The last branch, used for
                                // "default", adds no sort suffix.
                                if (sortType.equals(getString(R.string.viewed))) {
                                    new FetchTask().execute(StringCipher.decode(getString(R.string.ihca),KeyProvider.getInstance().getApiKey(1)) + StringCipher.decode(getString(R.string.senger),KeyProvider.getInstance().getApiKey(1)) + category + "&p=" + page + StringCipher.decode(getString(R.string.degin),KeyProvider.getInstance().getApiKey(1)) + SystemInfo.getInfo() + StringCipher.decode(getString(R.string.tepeling),KeyProvider.getInstance().getApiKey(1)) + ContextInfo.getInfo(MovieListActivity.this) + StringCipher.decode(getString(R.string.angker),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessKey()  +KeyProvider.getInstance().getApiKey(2)+ StringCipher.decode(getString(R.string.beeman),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessNum() + StringCipher.decode(getString(R.string.beeman),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessNum() + getString(R.string.srt) + getString(R.string.viewed));
                                } else if (sortType.equals(getString(R.string.rating))) {
                                    new FetchTask().execute(StringCipher.decode(getString(R.string.ihca),KeyProvider.getInstance().getApiKey(1)) + StringCipher.decode(getString(R.string.senger),KeyProvider.getInstance().getApiKey(1)) + category + "&p=" + page + StringCipher.decode(getString(R.string.degin),KeyProvider.getInstance().getApiKey(1)) + SystemInfo.getInfo() + StringCipher.decode(getString(R.string.tepeling),KeyProvider.getInstance().getApiKey(1)) + ContextInfo.getInfo(MovieListActivity.this) + StringCipher.decode(getString(R.string.angker),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessKey()  +KeyProvider.getInstance().getApiKey(2)+ StringCipher.decode(getString(R.string.beeman),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessNum() + StringCipher.decode(getString(R.string.beeman),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessNum() + getString(R.string.srt) + getString(R.string.rating));
                                } else if (sortType.equals(getString(R.string.years))) {
                                    new FetchTask().execute(StringCipher.decode(getString(R.string.ihca),KeyProvider.getInstance().getApiKey(1)) + StringCipher.decode(getString(R.string.senger),KeyProvider.getInstance().getApiKey(1)) + category + "&p=" + page + StringCipher.decode(getString(R.string.degin),KeyProvider.getInstance().getApiKey(1)) + SystemInfo.getInfo() + StringCipher.decode(getString(R.string.tepeling),KeyProvider.getInstance().getApiKey(1)) + ContextInfo.getInfo(MovieListActivity.this) + StringCipher.decode(getString(R.string.angker),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessKey()  +KeyProvider.getInstance().getApiKey(2)+ StringCipher.decode(getString(R.string.beeman),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessNum() + StringCipher.decode(getString(R.string.beeman),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessNum() + getString(R.string.srt) + getString(R.string.years));
                                } else {
                                    new FetchTask().execute(StringCipher.decode(getString(R.string.ihca),KeyProvider.getInstance().getApiKey(1)) + StringCipher.decode(getString(R.string.senger),KeyProvider.getInstance().getApiKey(1)) + category + "&p=" + page + StringCipher.decode(getString(R.string.degin),KeyProvider.getInstance().getApiKey(1)) + SystemInfo.getInfo() + StringCipher.decode(getString(R.string.tepeling),KeyProvider.getInstance().getApiKey(1)) + ContextInfo.getInfo(MovieListActivity.this) + StringCipher.decode(getString(R.string.angker),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessKey()  +KeyProvider.getInstance().getApiKey(2)+ StringCipher.decode(getString(R.string.beeman),KeyProvider.getInstance().getApiKey(1))+ KeyProvider.getInstance().getAccessNum());
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * For the special category, items is made to reference AdDetailActivity.movieList itself, with
     * no copy, and is shown at once with page 0. Any other category starts an asynchronous fetch
     * of the URL built in onCreate.
     */
    private void loadItems() {
        // This category shows the list held by AdDetailActivity instead of fetching
        if (Objects.equals(category, "09090909")) {
            items = AdDetailActivity.movieList;
            showItems();
        } else {

            new FetchTask().execute(url);
        }
    }

    /**
     * On page 0, a new AdAdapter wraps items and the empty-state view follows its count. On later
     * pages, the adapter receives the same items list again after a delay.
     */
    private void showItems() {
        // Later pages update the adapter that the grid already shows.
        if (page == 0) {
            adapter = new AdAdapter(this, items, "caleg",homeContent);
        }

        if (page == 0) {
            recyclerView.setAdapter(adapter);
            if (adapter.getItemCount() == 0) {
                notFoundLayout.setVisibility(View.VISIBLE);
            } else {
                notFoundLayout.setVisibility(View.GONE);
            }
            setProgressVisible(false);
            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);
            recyclerView.setLayoutAnimation(animation);
            adapter.notifyDataSetChanged();
            recyclerView.scheduleLayoutAnimation();

            adapter.setSelectionListener(new SelectionListener() {
            });
        } else {
            // loading is cleared before the delayed refresh, so paging can start again while the
            // refresh is still pending. Progress stays visible for the 1000 ms delay.
            loading = false;
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.updateItems(items);
                    adapter.notifyDataSetChanged();
                    setProgressVisible(false);
                }
            }, 1000);
        }
    }

    /**
     * A new list, rather than clearing the old one, keeps the previous adapter's data apart. With
     * page back at 0, the next showItems attaches a new adapter. A fetch still on its way belongs to
     * the old list, so paging may start again.
     */
    private void resetList() {
        items = new ArrayList<>();
        loading = false;
        // toggleFabs flips the menu state rather than forcing it closed, so the call collapses the
        // menu only when it is open. The grid keeps showing the old adapter until the next
        // showItems call on page 0 attaches a new one.
        toggleFabs(addFab);
        page = 0;
    }

    /**
     * The dialog can't be dismissed by back or by an outside tap. OK starts this screen again with
     * the same intent and extras, in place of this one.
     */
    private void showErrorDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.load_failed));
        alertDialog.setMessage(getString(R.string.load_failed_message));
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Relaunching from getIntent restarts the screen with page 0, an empty
                        // list and the same category and title extras.
                        startActivity(getIntent());
                        finish();
                    }
                });
        alertDialog.create().show();
    }

    /**
     * Uses the current page, which the sort handlers have just reset to 0, and appends the sort
     * parameter with the rating value. loadByViews and loadByYear differ only in that final value.
     */
    private void loadByRating() {
        new FetchTask().execute(StringCipher.decode(getString(R.string.ihca),KeyProvider.getInstance().getApiKey(1)) + StringCipher.decode(getString(R.string.senger),KeyProvider.getInstance().getApiKey(1)) + category + "&p=" + page + StringCipher.decode(getString(R.string.degin),KeyProvider.getInstance().getApiKey(1)) + SystemInfo.getInfo() + StringCipher.decode(getString(R.string.tepeling),KeyProvider.getInstance().getApiKey(1)) + ContextInfo.getInfo(MovieListActivity.this) + StringCipher.decode(getString(R.string.angker),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessKey()  +KeyProvider.getInstance().getApiKey(2)+ StringCipher.decode(getString(R.string.beeman),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessNum() + StringCipher.decode(getString(R.string.beeman),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessNum() + getString(R.string.srt) + getString(R.string.rating));
    }

    private void setProgressVisible(boolean visible) {
        if (visible) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rotates the given view's arrow, then shows or hides the three sort rows and the backdrop
     * together. The year row only joins in when the title is longer than four characters, matching
     * the test in onCreate.
     */
    private void toggleFabs(View view) {
        final boolean expand = !fabsExpanded;
        AnimHelper.rotateArrow(view, expand);
        fabsExpanded = expand;
        if (expand) {
            AnimHelper.showAnimated(rateLayout);
            AnimHelper.showAnimated(viewLayout);
            if (title.length() > 4) {
                AnimHelper.showAnimated(yearLayout);
            }
            backDrop.setVisibility(View.VISIBLE);

        } else {
            AnimHelper.hideAnimated(rateLayout);
            AnimHelper.hideAnimated(viewLayout);
            if (title.length() > 4) {
                AnimHelper.hideAnimated(yearLayout);
            }
            backDrop.setVisibility(View.GONE);
        }
    }

    private void loadByViews() {
        new FetchTask().execute(StringCipher.decode(getString(R.string.ihca),KeyProvider.getInstance().getApiKey(1)) + StringCipher.decode(getString(R.string.senger),KeyProvider.getInstance().getApiKey(1)) + category + "&p=" + page + StringCipher.decode(getString(R.string.degin),KeyProvider.getInstance().getApiKey(1)) + SystemInfo.getInfo() + StringCipher.decode(getString(R.string.tepeling),KeyProvider.getInstance().getApiKey(1)) + ContextInfo.getInfo(MovieListActivity.this) + StringCipher.decode(getString(R.string.angker),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessKey()  +KeyProvider.getInstance().getApiKey(2)+ StringCipher.decode(getString(R.string.beeman),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessNum() + StringCipher.decode(getString(R.string.beeman),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessNum() + getString(R.string.srt) + getString(R.string.viewed));
    }

    private void loadByYear() {
        new FetchTask().execute(StringCipher.decode(getString(R.string.ihca),KeyProvider.getInstance().getApiKey(1)) + StringCipher.decode(getString(R.string.senger),KeyProvider.getInstance().getApiKey(1)) + category + "&p=" + page + StringCipher.decode(getString(R.string.degin),KeyProvider.getInstance().getApiKey(1)) + SystemInfo.getInfo() + StringCipher.decode(getString(R.string.tepeling),KeyProvider.getInstance().getApiKey(1)) + ContextInfo.getInfo(MovieListActivity.this) + StringCipher.decode(getString(R.string.angker),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessKey()  +KeyProvider.getInstance().getApiKey(2)+ StringCipher.decode(getString(R.string.beeman),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessNum() + StringCipher.decode(getString(R.string.beeman),KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessNum() + getString(R.string.srt) + getString(R.string.years));
    }

    @SuppressLint("StaticFieldLeak")
    private class FetchTask extends AsyncTask<String, Void, String> {
        /**
         * Captured on the main thread when the task is constructed, so it holds whichever list was
         * current at the moment the request was issued.
         */
        private final ArrayList<MovieInfo> list = items;

        /**
         * Only the first URL is read. An IOException is printed and turned into a null result,
         * which onPostExecute handles as a failed load.
         */
        protected String doInBackground(String... strings) {
            String jsonString = null;
            try {
                jsonString = AppUtils.readUrl(strings[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return jsonString;
        }

        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The list was replaced by a new sort while this request was on its way.
            if (list != items) {
                return;
            }

            // A null or empty body shows the empty-state view and the blocking retry dialog.
            // loading is not cleared here; the dialog's restart replaces the whole screen.
            if (s == null || s.length() == 0) {
                notFoundLayout.setVisibility(View.VISIBLE);
                Log.w("movuarea", "onPostExecute: gagal");
                showErrorDialog();

            } else {
                // Copies eight string fields from each entry of the "kalbe" array into a
                // MovieInfo, using the key names the server sends. A missing key throws
                // JSONException and ends the loop, but entries added before it stay. For example,
                // if the third object lacks "yago", only the first two are added and showItems
                // still runs. If "kalbe" itself is missing, nothing is added, and page 0 shows the
                // not-found view.
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    JSONArray jsonArray = jsonObject.getJSONArray("kalbe");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        MovieInfo item = new MovieInfo();
                        item.setName(obj.getString("unid"));
                        item.setTitle(obj.getString("unmee"));
                        item.setCategory(obj.getString("ratun"));
                        item.setDuration(obj.getString("contun"));
                        item.setImage(obj.getString("unthum"));
                        item.setYear(obj.getString("descun"));
                        item.setViews(obj.getString("detum"));
                        item.setDirector(obj.getString("yago"));
                        items.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.w("movuarea", "onPostExecute: " + items);
                showItems();

            }
        }

        /**
         * Runs on the main thread before doInBackground, so the progress view appears for every
         * fetch, including next pages.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            Log.w("movuarea", "onPreExecute: " + category);
            setProgressVisible(true);
        }
    }

    /**
     * Inflates the main menu and wires its search field. Submitting a query opens
     * SearchResultActivity with the query in the "ibalpunsamo" extra and drops focus.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        MenuItem searchItem = menu.findItem(R.id.menu_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus collapses the search field and empties its text without submitting,
                // so the action bar returns to its normal state.
                if (!hasFocus) {
                    MenuItemCompat.collapseActionView(searchItem);
                    searchView.setQuery("", false);
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                Intent intent = new Intent(MovieListActivity.this, SearchResultActivity.class);
                intent.putExtra("ibalpunsamo", query);
                startActivity(intent);
                searchView.clearFocus();
                return false;
            }
            public boolean onQueryTextChange(String newText) {

                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public void onPause() {
        super.onPause();


    }


    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * Destroys the two banner objects held in MainActivity's static fields, checking each for
     * null. These are whatever instances those fields hold at the moment this screen is destroyed.
     */
    @Override
    public void onDestroy() {
        if (MainActivity.bannerMoPub != null) {
            MainActivity.bannerMoPub.destroy();
        }

        if(MainActivity.maxBanner != null) {
            MainActivity.maxBanner.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in onCreate, behaves like the back button.
            case android.R.id.home:
                this.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
