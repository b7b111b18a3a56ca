/*
 * Picker for the listed currencies. The database stays open for the activity's whole life: onPause
 * writes the ticked set back and onDestroy closes the database. Because the write happens on every
 * pause, leaving the screen in any way saves the ticks before MainActivity reloads.
 */
package com.alririo.currencyrate;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.alririo.currencyrate.adapter.TopCurrencyAdapter;
import com.alririo.currencyrate.database.CurrencyDatabase;

/**
 * All currencies with a checkbox each; the ticked ones are listed on the main screen once this
 * screen is left.
 */
public class TopCurrencyActivity extends Activity {
    TopCurrencyAdapter adapter;
    private CurrencyDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        db = new CurrencyDatabase(this);
        db.open();
        adapter = new TopCurrencyAdapter(this, db.getAllCurrencies());

        ListView list = new ListView(this);
        list.setAdapter(adapter);
        setContentView(list);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs before onDestroy closes db, so the database is still open here.
        db.setTopCurrencies(adapter.getCheckedCurrencies());
    }

    @Override
    protected void onDestroy() {
        db.close();
        super.onDestroy();
    }
}
