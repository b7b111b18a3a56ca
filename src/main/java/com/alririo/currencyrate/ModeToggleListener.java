/*
 * On a click, flips between normal and inverse rate display and saves the choice. It then calls
 * showRateMode and refreshRates and redraws the list.
 */
package com.alririo.currencyrate;

import android.view.View;

import com.alririo.currencyrate.util.RateModeSettings;

class ModeToggleListener implements View.OnClickListener {
    final MainActivity activity;

    ModeToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inverseRates = ! activity.inverseRates;
        // The new mode is saved before the refresh, so the stored mode matches the one shown.
        RateModeSettings.save(activity, activity.inverseRates);
        activity.showRateMode();
        activity.refreshRates();
        activity.itemsAdapter.notifyDataSetChanged();
    }
}
