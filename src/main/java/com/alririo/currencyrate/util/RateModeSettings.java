/*
 * Owns the "settings" preferences file that PeriodSettings also uses and stores the direction flag
 * there; the default false means "1 X = BASE".
 */
package com.alririo.currencyrate.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The rate direction, true for "1 BASE = X", kept in the app's preferences.
 */
public class RateModeSettings {
    private static final String KEY = "inverseRates";

    /**
     * Package-private so that PeriodSettings writes to the same file.
     */
    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static void save(Context context, boolean inverseRates) {
        preferences(context).edit().putBoolean(KEY, inverseRates).apply();
    }

    public static boolean load(Context context) {
        return preferences(context).getBoolean(KEY, false);
    }
}
