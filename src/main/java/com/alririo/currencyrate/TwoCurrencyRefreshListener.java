package com.alririo.currencyrate;

import android.support.v4.widget.as;

class TwoCurrencyRefreshListener implements as {
    final TwoCurrencyRateActivity activity;

    TwoCurrencyRefreshListener(TwoCurrencyRateActivity activity) {
        this.activity = activity;
    }

    /**
     * Reloads history for the period index in activity.selectedPeriod.
     */
    @Override
    public void a() {
        activity.loadHistory(activity.periodFromIndex(activity.selectedPeriod));
    }
}
