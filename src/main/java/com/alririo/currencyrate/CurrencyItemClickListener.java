/*
 * Handles a tap in the base-currency picker: it stores the tapped currency as the base and closes
 * the picker.
 */
package com.alririo.currencyrate;

import android.view.View;
import android.widget.AdapterView;

import com.alririo.currencyrate.database.CurrencyDatabase;
import com.alririo.currencyrate.database.model.Currency;

class CurrencyItemClickListener implements AdapterView.OnItemClickListener {
    final MainCurrencyActivity activity;

    CurrencyItemClickListener(MainCurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The database is opened and closed around this one write.
        CurrencyDatabase db = new CurrencyDatabase(activity);
        db.open();
        // pos indexes activity.currencies directly, so that list must match the adapter's row
        // order.
        db.setMainCurrency((Currency) activity.currencies.get(pos));
        db.close();
        // Finishing returns to MainActivity, whose onActivityResult reloads whatever the result
        // code, so no result needs to be set.
        activity.finish();
    }
}
