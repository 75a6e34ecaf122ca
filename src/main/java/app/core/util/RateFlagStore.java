/*
 * Writes string flags into the private shared preferences file named rate; apply() saves in the
 * background, so put returns before the write reaches disk.
 */
package app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags of the rate dialog, such as NOT_RATE_APP, kept in shared preferences.
 */
public class RateFlagStore {
    private final SharedPreferences preferences;

    public RateFlagStore(Context context) {
        preferences = context.getSharedPreferences("rate", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
