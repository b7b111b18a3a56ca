/*
 * Pair screen: converts amounts between code1 and code2 with the two rates passed by MainActivity,
 * and shows rate charts for a chosen period. Each amount field has its own watcher, and
 * setTextWithoutWatcher sets a field with its watcher detached so that a programmatic write does
 * not fire it. Charts load through ChartLoader whenever the period spinner reports a selection,
 * and ChartResultCallback receives the loader's results.
 */
package com.alririo.currencyrate;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alririo.currencyrate.util.PeriodSettings;
import com.alririo.currencyrate.yahoo.ChartLoader;
import com.alririo.currencyrate.yahoo.ChartPeriod;
import com.alririo.currencyrate.yahoo.ChartRequest;

import java.util.Locale;

/**
 * A converter between two currencies, and the charts of their rate.
 */
public class TwoCurrencyRateActivity extends Activity {
    /**
     * Intent extra keys; MainActivity.openPair fills all four.
     */
    static final String EXTRA_CODE1 = "code1";
    static final String EXTRA_CODE2 = "code2";
    static final String EXTRA_RATE1 = "rate1";
    static final String EXTRA_RATE2 = "rate2";

    String code1;
    String code2;
    /**
     * What 1 of the first currency is in the second, and rate2 the reverse.
     */
    double rate1;
    double rate2;
    /**
     * Serves as both the spinner position and the period index; PeriodSelectedListener sets it and
     * saves it.
     */
    int selectedPeriod;
    EditText value1Edit;
    EditText value2Edit;
    /**
     * Created with the activity, so the same instances can later be removed and re-added by
     * setTextWithoutWatcher.
     */
    final TextWatcher watcher1 = new FirstAmountWatcher(this);
    final TextWatcher watcher2 = new SecondAmountWatcher(this);
    ImageView chart1View;
    ImageView chart2View;
    TextView userInfoText;
    SwipeRefreshLayout refreshLayout;
    final ChartLoader chartLoader = new ChartLoader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_currency_rate);

        code1 = getIntent().getStringExtra(EXTRA_CODE1);
        code2 = getIntent().getStringExtra(EXTRA_CODE2);
        // NaN is the default for a missing rate extra, matching what MainActivity passes when its
        // table lacks a pair.
        rate1 = getIntent().getDoubleExtra(EXTRA_RATE1, Double.NaN);
        rate2 = getIntent().getDoubleExtra(EXTRA_RATE2, Double.NaN);
        ((TextView) findViewById(R.id.tvCode1)).setText(code1);
        ((TextView) findViewById(R.id.tvCode2)).setText(code2);

        value1Edit = findViewById(R.id.etValue1);
        value1Edit.addTextChangedListener(watcher1);
        value2Edit = findViewById(R.id.etValue2);
        value2Edit.addTextChangedListener(watcher2);

        chart1View = findViewById(R.id.imgChart1);
        chart2View = findViewById(R.id.imgChart2);
        userInfoText = findViewById(R.id.tvUserInfo);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new TwoCurrencyRefreshListener(this));
        // The callback is set before the spinner listener below, because that listener can start a
        // load.
        chartLoader.setCallback(new ChartResultCallback(this));
        findViewById(R.id.btBack).setOnClickListener(new BackClickListener(this));

        // Selecting the saved period makes the spinner report it, which loads its charts.
        Spinner periodSpinner = findViewById(R.id.spPeriod);
        periodSpinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.chart_periods, android.R.layout.simple_spinner_dropdown_item));
        periodSpinner.setSelection(PeriodSettings.load(this));
        periodSpinner.setOnItemSelectedListener(new PeriodSelectedListener(this));
    }

    ChartPeriod periodFromIndex(int index) {
        // The index must lie within ChartPeriod.values(); a saved index that is too large throws
        // ArrayIndexOutOfBoundsException.
        return ChartPeriod.values()[index];
    }

    /**
     * Builds a fresh request from code1 to code2 for each load.
     */
    void loadHistory(ChartPeriod period) {
        ChartRequest request = new ChartRequest();
        request.fromCode = code1;
        request.toCode = code2;
        request.period = period;
        chartLoader.load(request);
    }

    /**
     * Removing the watcher before setText and re-adding it afterwards keeps this write from
     * triggering it; the watcher passed must be the one attached to edit.
     */
    void setTextWithoutWatcher(EditText edit, TextWatcher watcher, String text) {
        edit.removeTextChangedListener(watcher);
        edit.setText(text);
        edit.addTextChangedListener(watcher);
    }

    /**
     * Four decimals with a point in any locale, so that Double.parseDouble reads it back.
     */
    String formatRate(double value) {
        // For example 1.08696 becomes "1.0870", and NaN formats as "NaN".
        return String.format(Locale.US, "%.4f", value);
    }

    @Override
    protected void onDestroy() {
        chartLoader.stop();
        super.onDestroy();
    }
}
