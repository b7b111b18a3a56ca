/*
 * On a tap, unless the activity is already refreshing, spins the tapped view. It then reloads
 * rates for the base code against every listed currency through rateLoader.
 */
package com.alririo.currencyrate;

import android.view.View;
import android.view.animation.Animation;

import com.alririo.currencyrate.adapter.model.CurrencyRate;

import java.util.List;

class RefreshClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Animation rotation;

    RefreshClickListener(MainActivity activity, Animation rotation) {
        this.activity = activity;
        this.rotation = rotation;
    }

    @Override
    public void onClick(View v) {
        if (! activity.refreshing) {
            v.startAnimation(this.rotation);
            activity.ratesHelper.currency = activity.baseCode;
            // Clearing first keeps codes from an earlier refresh out of this query.
            activity.ratesHelper.codes.clear();
            for (CurrencyRate rate : (List<CurrencyRate>) activity.items) {
                activity.ratesHelper.codes.add(rate.code);
            }
            activity.rateLoader.load(activity.ratesHelper);
        }
    }
}
