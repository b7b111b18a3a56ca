/*
 * Bridges the rate loader's callbacks to MainActivity's item list, its refreshing flag and its
 * pull-down spinner.
 */
package com.alririo.currencyrate;

import android.widget.Toast;

import com.alririo.currencyrate.yahoo.RateTable;
import com.alririo.currencyrate.yahoo.ResultCallback;

/**
 * Drives the refreshing state around a rates load and shows the rates it brings.
 */
class RatesResultCallback implements ResultCallback {
    final MainActivity activity;

    RatesResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        setRefreshing(true);
    }

    @Override
    public void onSuccess(Object object) {
        // The loader's result is cast to RateTable, so any other type throws ClassCastException
        // here.
        activity.rateTable = (RateTable) object;
        // Rates are recomputed before notifyDataSetChanged so that the redraw sees the new values.
        activity.refreshRates();
        activity.itemsAdapter.notifyDataSetChanged();
        setRefreshing(false);
    }

    @Override
    public void onError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        setRefreshing(false);
    }

    /**
     * Keeps the flag and the spinner in step, so both end false after a success and after an
     * error.
     */
    private void setRefreshing(boolean refreshing) {
        activity.refreshing = refreshing;
        activity.refreshLayout.setRefreshing(refreshing);
    }
}
