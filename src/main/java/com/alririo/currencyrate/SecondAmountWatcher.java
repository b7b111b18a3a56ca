/*
 * Keeps the first amount field in step with the second. After each edit it reads value2Edit,
 * multiplies the number by rate2 and writes the formatted result into value1Edit through
 * setTextWithoutWatcher, handing it watcher1.
 */
package com.alririo.currencyrate;

import android.text.Editable;
import android.text.TextWatcher;

class SecondAmountWatcher implements TextWatcher {
    final TwoCurrencyRateActivity activity;

    SecondAmountWatcher(TwoCurrencyRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = activity.value2Edit.getText().toString();
        if (text.length() == 0) {
            activity.setTextWithoutWatcher(activity.value1Edit, activity.watcher1, "");
        }
        else {
            // A lone dot parses as zero, so "." gives 0. With rate2 at 0.5, "4" gives 2.0 before
            // formatting. Any other text that Double.parseDouble cannot read throws
            // NumberFormatException.
            double value2 = Double.parseDouble(".".equals(text) ? ".0" : text);
            double value1 = value2 * activity.rate2;
            activity.setTextWithoutWatcher(activity.value1Edit, activity.watcher1, activity.formatRate(value1));
        }
    }
}
