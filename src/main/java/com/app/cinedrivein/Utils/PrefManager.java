package com.app.cinedrivein.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the signed-in user that sign-in left in the app's preferences. Each getter returns the
 * stored text under the given key, or null when nothing is stored.
 */
public class PrefManager {
    public static final String PREF_NAME = "cinedrivein";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getUserId(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static String getUserName(Context context, String key) {
        return prefs(context).getString(key, null);
    }
}
