/*
 * Stores purchased-feature flags as booleans in the private "features" preferences, keyed by
 * Feature name.
 */
package com.alririo.currencyrate.billing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Which features are purchased, kept in the app's preferences.
 */
public class Features {
    /**
     * Cached by the last setPurchased call; hasPremium reads only this cache and takes no context
     * of its own.
     */
    private static SharedPreferences preferences;

    public static void setPurchased(Context context, Feature feature, boolean purchased) {
        preferences = context.getSharedPreferences("features", Context.MODE_PRIVATE);
        preferences.edit().putBoolean(feature.name(), purchased).apply();
    }

    /**
     * False until setPurchased has been called.
     */
    public static boolean hasPremium() {
        return preferences != null && preferences.getBoolean(Feature.PREMIUM.name(), false);
    }
}
