/*
 * Logging wrapper whose shared instance every caller uses, sending debug messages and errors to
 * Android's log.
 */
package com.alririo.currencyrate.util;

import android.util.Log;

/**
 * The app's one logger, writing to android.util.Log.
 */
public class AppLog {
    public static final AppLog instance = new AppLog();

    public void log(String tag, String message) {
        Log.d(tag, message);
    }

    public void logError(String tag, Throwable e) {
        // String.valueOf turns a null exception message into the text "null" before it is logged.
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
