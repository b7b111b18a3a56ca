/*
 * Saves the period index in the same "settings" preferences as RateModeSettings, under its own
 * key, with 0, the first period, as the default.
 */
package com.alririo.currencyrate.util;

import android.content.Context;

/**
 * The chart period index chosen last, kept in the app's preferences.
 */
public class PeriodSettings {
    private static final String KEY = "period";

    public static void save(Context context, int period) {
        RateModeSettings.preferences(context).edit().putInt(KEY, period).apply();
    }

    public static int load(Context context) {
        return RateModeSettings.preferences(context).getInt(KEY, 0);
    }
}
