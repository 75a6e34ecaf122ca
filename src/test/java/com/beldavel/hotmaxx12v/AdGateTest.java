/*
 * Robolectric tests of MainActivity.showAdThenCallback and of the banner bar, driven through
 * AppTest's helpers: setting changes a stored value, startApp launches MainActivity, and database
 * reads values back. Each test changes settings before starting the app, and the callback's
 * counters record how each tap ended. Together they pin down where the tap count ADCOUNT goes,
 * that every path ends in a single onAdSkipped call, and that STATUS sets the network order.
 */
package com.beldavel.hotmaxx12v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.mopub.mobileads.MoPubView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.callback.ActionCallbacks;

/**
 * The ad gate in front of every tap, and the ad networks' fallback chains. The networks are
 * stand-ins whose ads never fill.
 */
public class AdGateTest extends AppTest {
    /**
     * JUnit creates a new test instance for each test method, so both counters start at 0 in every
     * test.
     */
    private int closed;
    private int skipped;
    private final ActionCallbacks.ActionListener callback = new ActionCallbacks.ActionListener() {
        @Override
        public void onAdClosed() {
            closed++;
        }

        @Override
        public void onAdSkipped() {
            skipped++;
        }
    };

    @Test
    public void adsOffRunTheCallbackAtOnceAndCountNothing() {
        setting("STATUSIKLAN", "false");
        MainActivity main = startApp(true);
        // With STATUSIKLAN false the callback runs before the call returns, and ADCOUNT is never
        // written.
        MainActivity.showAdThenCallback(main, true, callback);
        assertEquals(1, skipped);
        assertEquals("", database.getValue("ADCOUNT"));
    }

    @Test
    public void tapsAreCountedInTheDatabaseAndTheThresholdTriesTheNetworks() {
        MainActivity main = startApp(true);
        MainActivity.showAdThenCallback(main, true, callback);
        assertEquals("1", database.getValue("ADCOUNT"));
        assertEquals(1, skipped);
        // Below the threshold no dialog has been created at all.
        assertNull(ShadowDialog.getLatestDialog());

        // The shipped threshold is 2: the stand-in networks are tried, none is ready.
        MainActivity.showAdThenCallback(main, true, callback);
        assertEquals("2", database.getValue("ADCOUNT"));
        assertEquals(2, skipped);
        // At the threshold a ProgressDialog is created, and it is no longer showing once the skip
        // has been reported.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());

        // The count goes on from the stored one; a screen without ads still counts.
        setting("ADCOUNT", "7");
        MainActivity.showAdThenCallback(main, false, callback);
        // The stored text 7 plus one gives 8, so the count continues from the database, and the
        // false argument does not stop counting.
        assertEquals("8", database.getValue("ADCOUNT"));
        assertEquals(3, skipped);
        assertEquals(0, closed);
    }

    @Test
    public void thresholdComesFromTheSettingsAndStatusOneEndsInTheCallbackToo() {
        setting("IDS", "1");
        setting("STATUS", "1");
        MainActivity main = startApp(true);
        // Both networks were loaded: the first one's failure brings in the other.
        assertNotNull(MainActivity.maxInterstitial);
        assertNotNull(MainActivity.moPubInterstitial);
        MainActivity.showAdThenCallback(main, true, callback);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // Both networks failing still gives a single skip, not one per network.
        assertEquals(1, skipped);
    }

    /** An interstitial that is ready but fails to display when shown. */
    private static class FailingInterstitial extends MaxInterstitialAd {
        /**
         * showAd reports to the listener last passed in here; the test depends on the gate setting
         * it before showing, because otherwise it is null.
         */
        private MaxAdListener listener;

        FailingInterstitial() {
            super("", null);
        }

        @Override
        public void setListener(MaxAdListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void showAd() {
            // The failure is reported synchronously, so the skip count can be checked as soon as
            // showAdThenCallback returns.
            listener.onAdDisplayFailed(null, new MaxError());
        }
    }

    @Test
    public void aReadyAdThatFailsToDisplayStillEndsInTheCallback() {
        setting("IDS", "1");
        // Each STATUS value gets its own startApp, so the failure path is covered with either
        // network first.
        for (String status : new String[]{"0", "1"}) {
            setting("STATUS", status);
            MainActivity main = startApp(true);
            // Swapped in after startApp so that the gate finds an interstitial that reports ready.
            MainActivity.maxInterstitial = new FailingInterstitial();
            int before = skipped;
            MainActivity.showAdThenCallback(main, true, callback);
            assertEquals(status, before + 1, skipped);
            // With a ready ad at threshold one, the count is reset to 0 even though the display
            // failed.
            assertEquals("0", database.getValue("ADCOUNT"));
        }
    }

    @Test
    public void anUnknownStatusAtTheThresholdSkipsTheAd() {
        setting("IDS", "1");
        // A STATUS that is neither 0 nor 1 still gets the progress dialog and then ends in a skip.
        setting("STATUS", "");
        MainActivity main = startApp(true);
        MainActivity.showAdThenCallback(main, true, callback);
        assertEquals(1, skipped);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannersFallBackToTheOtherNetwork() {
        startApp(true);
        RelativeLayout bar = start(MovieListActivity.class, listIntent("101", "Action")).findViewById(R.id.mainLayout);
        // By default MoPubView is added first, with MaxAdView after it as the fallback.
        assertEquals(2, bar.getChildCount());
        assertTrue(bar.getChildAt(0) instanceof MoPubView);
        assertTrue(bar.getChildAt(1) instanceof MaxAdView);

        setting("STATUS", "1");
        startApp(true);
        bar = start(MovieListActivity.class, listIntent("101", "Action")).findViewById(R.id.mainLayout);
        // STATUS 1 reverses the order.
        assertTrue(bar.getChildAt(0) instanceof MaxAdView);
        assertTrue(bar.getChildAt(1) instanceof MoPubView);

        setting("STATUSBANNER", "false");
        startApp(true);
        bar = start(MovieListActivity.class, listIntent("101", "Action")).findViewById(R.id.mainLayout);
        // With STATUSBANNER false the bar gets no banner views at all.
        assertEquals(0, bar.getChildCount());
    }
}
