/*
 * Receives a loader's start, its success object or its error message.
 */
package com.alririo.currencyrate.yahoo;

public interface ResultCallback {
    void onStart();

    void onSuccess(Object object);

    void onError(String message);
}
