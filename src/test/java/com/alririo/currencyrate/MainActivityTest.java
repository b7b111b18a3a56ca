/*
 * Robolectric tests of the main screen, run against the server that StandIns.startServer starts
 * before each test. They cover initial rates, refreshing by button and by pull-down, a failed
 * connection, an empty list, the direction toggle and its persistence, the ad banner, and
 * RateQuery's URLs. start() sets up MainActivity and then runs StandIns.finishTasks, so the first
 * load has finished when a test begins.
 */
package com.alririo.currencyrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alririo.currencyrate.billing.Features;
import com.alririo.currencyrate.database.CurrencyDatabase;
import com.alririo.currencyrate.yahoo.RateQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startServer() throws Exception {
        StandIns.startServer();
    }

    static MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIns.finishTasks();
        return activity;
    }

    /**
     * The value column of the list's row for this code.
     */
    static String shown(MainActivity activity, String code) {
        // Builds each row fresh through the adapter, so the result does not depend on which rows
        // the ListView has laid out.
        ListView list = activity.findViewById(R.id.lvRates);
        for (int i = 0; i < activity.items.size(); i++) {
            View row = activity.itemsAdapter.getView(i, null, list);
            if (code.equals(((TextView) row.findViewById(R.id.tvCurrencyCode)).getText().toString())) {
                return ((TextView) row.findViewById(R.id.tvCurrencyValue)).getText().toString();
            }
        }
        // Null when no listed item has this code.
        return null;
    }

    @Test
    public void listShowsTheServersRatesAgainstTheBase() throws Exception {
        MainActivity activity = start();
        assertEquals("USD", activity.baseCode);
        assertEquals("1 X = USD", activity.currencyWayButton.getText().toString());
        // 1.0870 is 1 / 0.92, the inverse of the 0.9200 that inverse mode shows in the toggle
        // test.
        assertEquals("1.0870", shown(activity, "EUR"));
        // JPYUSD is below 0.01, so it comes from the inverse of USDJPY
        assertEquals("0.0067", shown(activity, "JPY"));
        assertEquals(5, activity.items.size());
    }

    @Test
    public void refreshButtonAndPullDownReload() throws Exception {
        MainActivity activity = start();
        // Clearing the table and recomputing marks every item outdated, so a later successful load
        // shows as a change.
        activity.rateTable = null;
        activity.refreshRates();

        // With refreshing forced true, the button is expected not to load, so EUR stays not
        // updated.
        activity.refreshing = true;
        activity.findViewById(R.id.btRefresh).performClick();
        StandIns.finishTasks();
        assertEquals("not updated", shown(activity, "EUR"));

        activity.refreshing = false;
        activity.findViewById(R.id.btRefresh).performClick();
        StandIns.finishTasks();
        assertEquals("1.0870", shown(activity, "EUR"));
        // RatesResultCallback.onSuccess must have cleared the flag.
        assertFalse(activity.refreshing);

        activity.rateTable = null;
        activity.refreshRates();
        // Same reset, then the pull-down path must reload the rates as the button did.
        StandIns.pullDown(activity.refreshLayout);
        StandIns.finishTasks();
        assertEquals("1.0870", shown(activity, "EUR"));
    }

    @Test
    public void failedConnectionShowsNoInternetConnection() throws Exception {
        MainActivity activity = start();
        // With the server stopped, the error text reaches the toast through
        // RatesResultCallback.onError, which also clears both refreshing states.
        StandIns.stopServer();
        activity.findViewById(R.id.btRefresh).performClick();
        StandIns.finishTasks();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.refreshing);
        assertFalse(activity.refreshLayout.isRefreshing());
    }

    @Test
    public void noListedCurrencyStartsAndRefreshes() throws Exception {
        CurrencyDatabase db = new CurrencyDatabase(RuntimeEnvironment.getApplication());
        db.open();
        // Empties the listed currencies before the activity starts, so both the first load and the
        // refresh run with no codes, the case in which RateQuery.buildUrl gives null.
        db.setTopCurrencies(Collections.emptyList());
        db.close();
        MainActivity activity = start();
        activity.findViewById(R.id.btRefresh).performClick();
        StandIns.finishTasks();
        assertTrue(activity.items.isEmpty());
        // Refreshing must still end false when there is nothing to load.
        assertFalse(activity.refreshing);
    }

    @Test
    public void directionToggleRecomputesAndSurvivesARestart() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        StandIns.finishTasks();
        // No finishTasks follows the click, so the toggle must recompute the list from the
        // existing table.
        controller.get().currencyWayButton.performClick();
        assertEquals("1 USD = X", controller.get().currencyWayButton.getText().toString());
        // Inverse mode reads USDEUR directly.
        assertEquals("0.9200", shown(controller.get(), "EUR"));
        // The first activity is destroyed before a new one starts, so the direction must come from
        // preferences rather than instance state.
        controller.pause().stop().destroy();

        MainActivity restarted = start();
        assertTrue(restarted.inverseRates);
        assertEquals("1 USD = X", restarted.currencyWayButton.getText().toString());
        // USDJPY is 150 in inverse mode; normal mode showed its inverse, 1 / 150 = 0.0067.
        assertEquals("150.0000", shown(restarted, "JPY"));
    }

    @Test
    public void adBannerShowsWithoutPremium() throws Exception {
        MainActivity activity = start();
        // Idles the main looper so that any posted work runs before the banner's visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // No purchase has set Features, so hasPremium is false.
        assertFalse(Features.hasPremium());
        View banner = ((ViewGroup) activity.findViewById(R.id.adLayout)).getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void rateQueryBuildsEachMode() {
        RateQuery query = new RateQuery();
        query.currency = "USD";
        // With no codes, no URL is built.
        assertEquals(null, query.buildUrl(0));
        query.codes.addAll(Arrays.asList("EUR", "GBP"));
        // Mode 0 asks for both directions of each code, base first: USDEUR, EURUSD, then GBP.
        assertTrue(query.buildUrl(0).contains("pair in (\"USDEUR\",\"EURUSD\",\"USDGBP\",\"GBPUSD\")"));
        // Mode 1 asks only for base-first pairs, and mode 2 only for base-second pairs.
        assertTrue(query.buildUrl(1).contains("pair in (\"USDEUR\",\"USDGBP\")"));
        assertTrue(query.buildUrl(2).contains("pair in (\"EURUSD\",\"GBPUSD\")"));
        // A mode past 2 gives null.
        assertEquals(null, query.buildUrl(3));
    }
}
