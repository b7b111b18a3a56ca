/*
 * Reacts to a chart period choice on the pair screen by storing the index in the activity and in
 * preferences, then reloading that period's charts.
 */
package com.alririo.currencyrate;

import android.view.View;
import android.widget.AdapterView;

import com.alririo.currencyrate.util.AppLog;
import com.alririo.currencyrate.util.PeriodSettings;

class PeriodSelectedListener implements AdapterView.OnItemSelectedListener {
    final TwoCurrencyRateActivity activity;

    PeriodSelectedListener(TwoCurrencyRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppLog.instance.log("TwoCurrencyRateActivity", "onItemSelected");

        // The spinner position doubles as the period index. It is saved with PeriodSettings, then
        // converted by periodFromIndex for the reload.
        activity.selectedPeriod = position;
        PeriodSettings.save(activity, activity.selectedPeriod);
        // An index past the ChartPeriod constants would throw in periodFromIndex, so the spinner's
        // entries must line up with that enum.
        activity.loadHistory(activity.periodFromIndex(activity.selectedPeriod));
    }

    /**
     * An empty selection changes nothing, so the last period and its charts stay.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
