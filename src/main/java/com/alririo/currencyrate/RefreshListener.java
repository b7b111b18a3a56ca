/*
 * Reloads rates on swipe-to-refresh, querying the base code against every listed currency. Unlike
 * the refresh button, it has no refreshing check and no animation.
 */
package com.alririo.currencyrate;

import android.support.v4.widget.SwipeRefreshLayout;

import com.alririo.currencyrate.adapter.model.CurrencyRate;

import java.util.List;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MainActivity activity;

    RefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.ratesHelper.currency = activity.baseCode;
        // Clearing first drops codes left from an earlier query.
        activity.ratesHelper.codes.clear();
        for (CurrencyRate rate : (List<CurrencyRate>) activity.items) {
            activity.ratesHelper.codes.add(rate.code);
        }
        activity.rateLoader.load(activity.ratesHelper);
    }
}
