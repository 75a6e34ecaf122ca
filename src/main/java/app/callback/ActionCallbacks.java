/*
 * Holds the listener through which the ad step reports how it ended, closed or skipped, so the
 * waiting screen can open.
 */
package app.callback;

/**
 * Callbacks that end the ad step before a screen opens.
 */
public class ActionCallbacks {

    public interface ActionListener {
        /** The interstitial was shown and closed. */
        void onAdClosed();

        /** No interstitial was shown: ads are off, below the threshold, or none was ready. */
        void onAdSkipped();
    }
}
