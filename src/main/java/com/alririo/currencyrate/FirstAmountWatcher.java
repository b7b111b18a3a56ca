/*
 * Keeps the second amount field in step with the first. After each edit it reads value1Edit,
 * multiplies the number by rate1 and writes the formatted result into value2Edit through
 * setTextWithoutWatcher, handing it watcher2.
 */
package com.alririo.currencyrate;

import android.text.Editable;
import android.text.TextWatcher;

class FirstAmountWatcher implements TextWatcher {
    final TwoCurrencyRateActivity activity;

    FirstAmountWatcher(TwoCurrencyRateActivity activity) {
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
        String text = activity.value1Edit.getText().toString();
        if (text.length() == 0) {
            activity.setTextWithoutWatcher(activity.value2Edit, activity.watcher2, "");
        }
        else {
            // A lone dot parses as zero, so "." gives 0. With rate1 at 1.1, "2" gives 2.2 before
            // formatting. Any other text that Double.parseDouble cannot read throws
            // NumberFormatException.
            double value1 = Double.parseDouble(".".equals(text) ? ".0" : text);
            double value2 = value1 * activity.rate1;
            activity.setTextWithoutWatcher(activity.value2Edit, activity.watcher2, activity.formatRate(value2));
        }
    }
}
