/*
 * Sends a click on the view it is attached to into the activity's onBackPressed.
 */
package com.alririo.currencyrate;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TwoCurrencyRateActivity activity;

    BackClickListener(TwoCurrencyRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
