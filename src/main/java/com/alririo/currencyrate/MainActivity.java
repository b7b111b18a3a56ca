/*
 * Main screen: lists the chosen currencies with their rate against the base currency and lets the
 * user switch direction, pick currencies and open a pair. onCreate wires the views and listeners,
 * then loadCurrencies reads the base and listed codes into items as outdated entries and starts a
 * refresh. When a load succeeds, RatesResultCallback stores the RateTable, refreshRates fills each
 * item from it and the adapter redraws. The fields are shared with those helper listeners, so
 * refreshRates must run only after baseCode and inverseRates are set.
 */
package com.alririo.currencyrate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;

import com.alririo.currencyrate.adapter.CurrencyAdapter;
import com.alririo.currencyrate.adapter.model.CurrencyRate;
import com.alririo.currencyrate.ads.AdMobController;
import com.alririo.currencyrate.billing.BillingClient;
import com.alririo.currencyrate.database.CurrencyDatabase;
import com.alririo.currencyrate.util.CurrencyUtils;
import com.alririo.currencyrate.util.RateModeSettings;
import com.alririo.currencyrate.yahoo.RateLoader;
import com.alririo.currencyrate.yahoo.RateQuery;
import com.alririo.currencyrate.yahoo.RateTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The listed currencies' rates against the base currency.
 */
public class MainActivity extends Activity {
    /**
     * True reads the base-first pair for "1 BASE = X", false the base-second pair for "1 X =
     * BASE"; it is read from RateModeSettings at start.
     */
    boolean inverseRates;
    /**
     * Set by RatesResultCallback while a load runs, and cleared on success or on error.
     */
    boolean refreshing;
    String baseCode;
    /**
     * The same list backs itemsAdapter, so it must be changed in place and followed by
     * notifyDataSetChanged.
     */
    final List items = new ArrayList();
    final RateQuery ratesHelper = new RateQuery();
    RateLoader rateLoader;
    RateTable rateTable;
    CurrencyAdapter itemsAdapter;
    AdMobController adController;
    Button currencyWayButton;
    Button baseButton;
    SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        inverseRates = RateModeSettings.load(this);
        rateLoader = new RateLoader(this);
        rateLoader.setCallback(new RatesResultCallback(this));

        itemsAdapter = new CurrencyAdapter(this, items);
        ListView list = findViewById(R.id.lvRates);
        list.setAdapter(itemsAdapter);
        // The row position indexes items directly, which holds because the adapter was built over
        // this same list.
        list.setOnItemClickListener((parent, view, position, id) -> openPair(((CurrencyRate) items.get(position)).code));
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        currencyWayButton = findViewById(R.id.btCurrencyWay);
        currencyWayButton.setOnClickListener(new ModeToggleListener(this));
        baseButton = findViewById(R.id.btBaseCurrency);
        baseButton.setOnClickListener(v -> startActivityForResult(new Intent(this, MainCurrencyActivity.class), 0));
        findViewById(R.id.btTopCurrencies).setOnClickListener(v -> startActivityForResult(new Intent(this, TopCurrencyActivity.class), 0));
        findViewById(R.id.btRefresh).setOnClickListener(new RefreshClickListener(this, AnimationUtils.loadAnimation(this, R.anim.rotate)));
        findViewById(R.id.btSettings).setOnClickListener(new OpenSettingsClickListener(this));

        adController = new AdMobController(this, findViewById(R.id.adLayout));
        // BillingClient calls its listener before queryInventory returns, so PremiumCheckListener
        // has run before loadCurrencies below.
        new BillingClient(new PremiumCheckListener(this)).queryInventory();

        loadCurrencies();
    }

    /**
     * Reads the base and listed currencies, shown as not updated, then loads their rates.
     */
    void loadCurrencies() {
        CurrencyDatabase db = new CurrencyDatabase(this);
        db.open();
        baseCode = db.getMainCurrencyCode();
        // Cleared first so that a reload after a picker replaces the list instead of appending to
        // it; each code starts with rate 0 and outdated true.
        items.clear();
        for (String code : (List<String>) db.getTopCurrencyCodes()) {
            items.add(new CurrencyRate(code, 0, true));
        }
        db.close();

        baseButton.setText(baseCode);
        showRateMode();
        itemsAdapter.notifyDataSetChanged();
        // Calls the pull-to-refresh handler directly, so every reload of the currency list also
        // fetches rates.
        new RefreshListener(this).onRefresh();
    }

    /**
     * Labels the direction button with the chosen direction.
     */
    void showRateMode() {
        currencyWayButton.setText(inverseRates ? "1 " + baseCode + " = X" : "1 X = " + baseCode);
    }

    /**
     * What 1 of the pair's first currency is in its second by the last table, NaN when not given.
     */
    double tableRate(String pair) {
        com.alririo.currencyrate.yahoo.CurrencyRate rate = rateTable == null ? null
                : (com.alririo.currencyrate.yahoo.CurrencyRate) rateTable.rates.get(pair);
        return rate == null ? Double.NaN : rate.rate;
    }

    /**
     * Sets each item from the last table in the chosen direction.
     */
    void refreshRates() {
        for (CurrencyRate item : (List<CurrencyRate>) items) {
            // The pair order follows the direction: with base USD and EUR listed, inverse mode
            // reads USDEUR (0.9200 in the tests) and normal mode reads EURUSD (1.0870).
            item.rate = tableRate(inverseRates ? CurrencyUtils.pairCode(baseCode, item.code) : CurrencyUtils.pairCode(item.code, baseCode));
            // The old rate is always overwritten, so a missing table or pair shows the row as
            // outdated rather than keeping an old number.
            item.outdated = Double.isNaN(item.rate);
        }
    }

    /**
     * Opens the converter for this code against the base and passes both directions' rates; either
     * can be NaN, which is also the converter's default.
     */
    void openPair(String code) {
        Intent intent = new Intent(this, TwoCurrencyRateActivity.class);
        intent.putExtra(TwoCurrencyRateActivity.EXTRA_CODE1, code);
        intent.putExtra(TwoCurrencyRateActivity.EXTRA_CODE2, baseCode);
        intent.putExtra(TwoCurrencyRateActivity.EXTRA_RATE1, tableRate(CurrencyUtils.pairCode(code, baseCode)));
        intent.putExtra(TwoCurrencyRateActivity.EXTRA_RATE2, tableRate(CurrencyUtils.pairCode(baseCode, code)));
        startActivity(intent);
    }

    /**
     * Back from a currency screen: the base or listed currencies may have changed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes are ignored, so a cancelled or a finished picker both
        // trigger a full reload from the database.
        loadCurrencies();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adController.onResume();
    }

    @Override
    protected void onPause() {
        adController.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both objects were created with this activity in onCreate, so they are stopped here
        // before it goes away.
        rateLoader.stop();
        adController.onDestroy();
        super.onDestroy();
    }
}
