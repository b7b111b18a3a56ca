/*
 * Base-currency picker: loads every currency once from the database, shows them in a plain list
 * and hands taps to CurrencyItemClickListener.
 */
package com.alririo.currencyrate;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.alririo.currencyrate.adapter.MainCurrencyAdapter;
import com.alririo.currencyrate.database.CurrencyDatabase;

import java.util.List;

/**
 * All currencies; the one tapped becomes the base currency.
 */
public class MainCurrencyActivity extends Activity {
    /**
     * Kept as a field because the click listener indexes it by row position; it is not changed
     * after onCreate.
     */
    List currencies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CurrencyDatabase db = new CurrencyDatabase(this);
        db.open();
        currencies = db.getAllCurrencies();
        db.close();

        ListView list = new ListView(this);
        list.setAdapter(new MainCurrencyAdapter(this, currencies));
        list.setOnItemClickListener(new CurrencyItemClickListener(this));
        setContentView(list);
    }
}
