/*
 * Shared Robolectric base for the app's tests. Before each test it takes the application, opens a
 * new database helper and puts the activities' static fields back to their starting values, and
 * after each test it stops the local HTTP server if one was started. Tests use serve to point
 * screens at a loopback server that records every request, setting and movie to prepare data, and
 * startApp or start to open screens. waitFor lets background requests finish by alternating real
 * sleeps with main-looper time, so that their posted results reach the views that findText
 * searches.
 */
package com.beldavel.hotmaxx12v;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import app.core.data.DatabaseHelper;
import app.model.MovieInfo;

/**
 * Base of the app's tests: each starts from a fresh install, with the app's static state reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Context app;
    protected DatabaseHelper database;
    /** The paths and queries that the local server was asked for. */
    protected final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Holds the server from the most recent serve call, and is null when a test never serves;
     * stopServer stops only this one.
     */
    private HttpServer server;

    @Before
    public void freshInstall() {
        app = RuntimeEnvironment.getApplication();
        database = new DatabaseHelper(app);
        // Static fields outlive a single test, so each one is reset here; a leftover ad count,
        // config list or watched list would change what the next test's screens show.
        MainActivity.adCount = 0;
        AppConfigHolder.configItems = null;
        AdDetailActivity.movieList = new ArrayList<>();
        MainActivity.moPubInterstitial = null;
        MainActivity.maxInterstitial = null;
    }

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 stops at once and closes the listening socket, so the next test's
            // server opens a new port.
            server.stop(0);
        }
    }

    /** A local HTTP server answering each path and query with the body given, or 404 for null. */
    protected String serve(Function<String, String> answer) throws IOException {
        // Port 0 lets the system pick a free port, and the returned base URL carries that port;
        // backlog 0 leaves the queue length to the system.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The URI as sent, path plus query, for example "/list?c=&p=0"; it is recorded before
            // the answer is computed.
            String request = exchange.getRequestURI().toString();
            requests.add(request);
            String body = answer.apply(request);
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // For null the status is 404 with length -1, meaning no body; otherwise it is 200 with
            // the exact byte length, for example 5 for "hello".
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            // Closing the body stream completes the exchange; on 404 the array written is empty.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Writes a row to table "kriesuz" with the key under "Tipe" and the value under "IDIkeh";
     * DataTest shows that a second save with the same key replaces the first, and getValue reads
     * it back.
     */
    protected void setting(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("Tipe", key);
        values.put("IDIkeh", value);
        database.save("kriesuz", values, null);
    }

    /** A movie whose other values are its id with a suffix. */
    protected static MovieInfo movie(String id, String title) {
        // The suffixes make every field tell its movie apart in assertions; movie("7", …) gives
        // director "7-director", which MainActivityTest expects as the detail's "yago" extra.
        MovieInfo movie = new MovieInfo();
        movie.setName(id);
        movie.setTitle(title);
        movie.setImage("");
        movie.setViews(id + "-views");
        movie.setYear(id + "-year");
        movie.setCategory(id + "-category");
        movie.setDuration(id + "-duration");
        movie.setDirector(id + "-director");
        return movie;
    }

    /** The intent with which a category opens its movie list. */
    protected Intent listIntent(String which, String title) {
        return new Intent(app, MovieListActivity.class).putExtra("which", which).putExtra("title", title).putExtra("image", "");
    }

    /** Starts the launcher activity as the launcher does; agreed: the terms were accepted before. */
    protected MainActivity startApp(boolean agreed) {
        // commit writes synchronously, so the flag is stored before the activity reads it during
        // setup.
        app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("agreed", agreed).commit();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup runs create, start, post-create, resume and makes the window visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // 600 ms of main-looper time lets work posted with a delay during start run before the
        // test inspects the screen.
        idleFor(600);
        return main;
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next activity that the app asked to start. */
    protected Intent nextStarted() {
        // Each call removes the intent it returns from the queue and gives null once none remain;
        // tests use null to mean that nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void idleFor(long millis) {
        // Advances the paused main looper's clock and runs every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, as background work (requests) ends. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, so about 5 s of real sleep plus 5 s of looper time; the sleep gives
        // worker threads time to run, and the idle delivers what they post to the main thread.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idleFor(10);
        }
        // Checks the condition again after the loop, so success on the last round does not count
        // as a timeout.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The first shown TextView in the tree whose text is the given text, or null. */
    protected static TextView findText(View root, String text) {
        // contentEquals compares a CharSequence, such as a spanned text, by its characters;
        // isShown also needs every ancestor visible. The search is depth-first in child order, so
        // the first match found is returned.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
