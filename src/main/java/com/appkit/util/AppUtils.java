/*
 * Small static helpers: a blocking HTTP GET that reads the whole body as UTF-8, and a
 * density-based conversion from dp to pixels.
 */
package com.appkit.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class AppUtils {

    /**
     * A GET of the URL, returning the body. A malformed URL, a failed connection and an error
     * status all throw IOException.
     */
    public static String readUrl(String url) throws IOException {
        // This blocks on the network, so on Android it has to run off the main thread.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            // An empty body gives "" instead of the NoSuchElementException that next() would
            // throw.
            return scanner.hasNext() ? scanner.next() : "";
        } finally {
            connection.disconnect();
        }
    }

    public static int dpToPx(Context context, int dp) {
        // For example, 8 dp at density 2.625 gives 21 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
