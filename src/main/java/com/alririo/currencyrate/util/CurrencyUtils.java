/*
 * Currency helpers: display names and flag images looked up by ISO code, and the six-letter pair
 * ids used as RateTable keys.
 */
package com.alririo.currencyrate.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.util.Currency;
import java.util.Locale;

public class CurrencyUtils {

    /**
     * The currency's name in the activity's language, e.g. "Euro" for EUR.
     */
    public static String getCurrencyName(Activity activity, String code) {
        // java.util.Currency.getInstance throws IllegalArgumentException for a code it does not
        // know.
        return Currency.getInstance(code).getDisplayName(activity.getResources().getConfiguration().locale);
    }

    /**
     * The flag drawable named flag_ and the lower-case code, e.g. flag_eur for EUR.
     */
    public static Drawable getFlagDrawable(Activity activity, String code) {
        // getIdentifier returns 0 when no matching flag drawable exists, and getDrawable then
        // throws Resources.NotFoundException.
        return activity.getDrawable(activity.getResources().getIdentifier("flag_" + code.toLowerCase(Locale.US), "drawable", activity.getPackageName()));
    }

    /**
     * The pair id the rates server answers with: "USD", "EUR" gives "USDEUR".
     */
    public static String pairCode(String from, String to) {
        return from + to;
    }

    /**
     * The opposite pair: "USDEUR" gives "EURUSD".
     */
    public static String inversePairCode(String pair) {
        // Splits after the third character, so it works only for pairs made of two three-letter
        // codes; a string shorter than three throws.
        return pair.substring(3) + pair.substring(0, 3);
    }
}
