/*
 * Robolectric tests for the two-currency screen: converting between its two fields, loading charts
 * from the local server, pull-to-refresh, keeping the chosen period across a restart, landscape
 * charts, failure when the server is unreachable, and mapping periods to query codes. Most tests
 * reach the screen as a user would. They tap the main screen's first row, build the activity from
 * the intent that tap started, then call finishTasks so the charts have arrived before anything is
 * asserted.
 */
package com.alririo.currencyrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.alririo.currencyrate.util.PeriodSettings;
import com.alririo.currencyrate.yahoo.ChartPeriod;
import com.alririo.currencyrate.yahoo.ChartRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TwoCurrencyRateActivityTest {

    @Before
    public void startServer() throws Exception {
        StandIns.startServer();
    }

    /**
     * The screen as a tap on the main screen's EUR row opens it, with its charts loaded.
     */
    static ActivityController<TwoCurrencyRateActivity> openEur() throws Exception {
        MainActivity main = MainActivityTest.start();
        shadowOf((ListView) main.findViewById(R.id.lvRates)).performItemClick(0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<TwoCurrencyRateActivity> controller = Robolectric.buildActivity(TwoCurrencyRateActivity.class, intent).setup();
        // setup() only starts the chart loads. Without finishTasks, chart1View would still have no
        // bitmap when the caller checks it.
        StandIns.finishTasks();
        return controller;
    }

    static int chartWidth(TwoCurrencyRateActivity activity) {
        // The bitmap width shows which chart size was asked for: FinanceServer draws 512 px wide
        // normally and 1024 px when the request has z=l.
        return ((BitmapDrawable) activity.chart1View.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void typingInEitherFieldFillsTheOther() throws Exception {
        TwoCurrencyRateActivity activity = openEur().get();
        assertEquals("EUR", activity.code1);
        assertEquals("USD", activity.code2);

        activity.value1Edit.setText("10");
        // FinanceServer has 0.92 EUR per USD, so 10 EUR is 10 / 0.92 ≈ 10.869565 USD, shown with
        // four decimals as 10.8696.
        assertEquals("10.8696", activity.value2Edit.getText().toString());
        activity.value2Edit.setText("4");
        // Going the other way, 4 USD × 0.92 = 3.68, shown as 3.6800. Typing into the second field
        // must overwrite the first.
        assertEquals("3.6800", activity.value1Edit.getText().toString());

        activity.findViewById(R.id.btBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearingAFieldClearsTheOtherAndALonePointIsZero() throws Exception {
        TwoCurrencyRateActivity activity = openEur().get();
        activity.value1Edit.setText("10");
        activity.value1Edit.setText("");
        // Emptying one field must empty the other, not put 0 in it.
        assertEquals("", activity.value2Edit.getText().toString());
        activity.value2Edit.setText(".");
        // A field holding only "." counts as 0, so the other field shows 0.0000.
        assertEquals("0.0000", activity.value1Edit.getText().toString());
    }

    @Test
    public void chartsOfTheChosenPeriodLoadAndTheHintHides() throws Exception {
        TwoCurrencyRateActivity activity = openEur().get();
        // The hint text hides once the charts have loaded.
        // serverDownToastsTheErrorAndStopsTheSpinner checks that it stays visible after a failure.
        assertEquals(View.GONE, activity.userInfoText.getVisibility());
        assertEquals(512, chartWidth(activity));
        assertFalse(activity.refreshLayout.isRefreshing());

        // The chart is cleared first, so the width check after the pull proves a reload rather
        // than finding the old bitmap.
        activity.chart1View.setImageDrawable(null);
        StandIns.pullDown(activity.refreshLayout);
        StandIns.finishTasks();
        assertEquals(512, chartWidth(activity));
    }

    @Test
    public void periodSurvivesARestart() throws Exception {
        ActivityController<TwoCurrencyRateActivity> controller = openEur();
        ((Spinner) controller.get().findViewById(R.id.spPeriod)).setSelection(5);
        StandIns.finishTasks();
        assertEquals(5, PeriodSettings.load(controller.get()));
        // Reusing the same intent gives the restarted screen the same currency pair, so a restored
        // period can only come from stored settings.
        Intent intent = controller.get().getIntent();
        // Full teardown, so the next activity is a new instance and keeps nothing in memory from
        // this one.
        controller.pause().stop().destroy();

        TwoCurrencyRateActivity restarted = Robolectric.buildActivity(TwoCurrencyRateActivity.class, intent).setup().get();
        StandIns.finishTasks();
        assertEquals(5, restarted.selectedPeriod);
        assertEquals(5, ((Spinner) restarted.findViewById(R.id.spPeriod)).getSelectedItemPosition());
    }

    @Test
    public void landscapeShowsTheLargePair() throws Exception {
        // "+land" changes only the orientation of the current configuration. The screen must then
        // ask for the large charts, which are 1024 px wide.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(1024, chartWidth(openEur().get()));
    }

    @Test
    public void serverDownToastsTheErrorAndStopsTheSpinner() throws Exception {
        // The intent is built directly with the two currency codes, so the main screen is not
        // involved before the server goes down.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TwoCurrencyRateActivity.class)
                .putExtra("code1", "EUR").putExtra("code2", "USD");
        // Stopped after the intent is built and before setup, so the screen's first loads fail.
        // The proxy port is left pointing at nothing; the next test's @Before restores it.
        StandIns.stopServer();
        TwoCurrencyRateActivity activity = Robolectric.buildActivity(TwoCurrencyRateActivity.class, intent).setup().get();
        StandIns.finishTasks();
        // The error must arrive as a toast starting with "error: ", and the refresh spinner must
        // stop.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("error: "));
        assertFalse(activity.refreshLayout.isRefreshing());
        assertEquals(View.VISIBLE, activity.userInfoText.getVisibility());
    }

    @Test
    public void periodsMapToQueryCodes() {
        String[] codes = {"1d", "5d", "1m", "3m", "6m", "1y", "2y", "5y", "max"};
        for (ChartPeriod period : ChartPeriod.values()) {
            // The codes array is indexed by ordinal, so it must list the codes in ChartPeriod's
            // declaration order. A new period needs its code inserted at the same position, or
            // this lookup fails.
            assertEquals(codes[period.ordinal()], ChartRequest.toQueryCode(period));
        }
    }
}
