/*
 * Sets or clears FLAG_KEEP_SCREEN_ON on the activity's window; the flag is a single bit, so nested
 * begins are not counted and the first end clears it.
 */
package com.alririo.currencyrate.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps the screen on while a load runs; each begin is paired with an end.
 */
public class LoadingState {

    public static void begin(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void end(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
