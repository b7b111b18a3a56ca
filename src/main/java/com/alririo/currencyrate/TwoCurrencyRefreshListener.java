/*
 * On swipe-to-refresh, reloads the history for the selected period, turning the stored index into
 * a period with periodFromIndex.
 */
package com.alririo.currencyrate;

import android.support.v4.widget.SwipeRefreshLayout;

class TwoCurrencyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TwoCurrencyRateActivity activity;

    TwoCurrencyRefreshListener(TwoCurrencyRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadHistory(activity.periodFromIndex(activity.selectedPeriod));
    }
}
