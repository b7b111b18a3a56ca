/*
 * Writes a row checkbox's new state into the top flag of the Currency at that row's position in
 * the TopCurrencyAdapter list.
 */
package com.alririo.currencyrate.adapter;

import android.widget.CompoundButton;

import com.alririo.currencyrate.database.model.Currency;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final TopCurrencyAdapter adapter;

    CheckChangeListener(TopCurrencyAdapter a) {
        adapter = a;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag holds the row position, which TopCurrencyAdapter.getView sets before calling
        // setChecked.
        int position = (Integer) buttonView.getTag();
        Currency c = (Currency) adapter.currencies.get(position);
        c.top = isChecked;
    }
}
