package com.alririo.currencyrate;

import android.view.View;
import android.widget.AdapterView;

import com.alririo.currencyrate.database.CurrencyDatabase;
import com.alririo.currencyrate.database.model.Currency2;

class CurrencyItemClickListener2 implements AdapterView.OnItemClickListener {
    final MainCurrencyActivity activity;

    CurrencyItemClickListener2(MainCurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The database is opened and closed around this one write.
        CurrencyDatabase db = new CurrencyDatabase(activity);
        db.open();
        // pos indexes activity.currencies directly, so that list must match the adapter's row
        // order.
        db.setMainCurrency((Currency2) activity.currencies.get(pos));
        db.close();
        activity.finish();
    }
}
