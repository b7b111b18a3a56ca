/*
 * Robolectric tests of the two pickers reached from the main screen. Each test clicks a
 * main-screen button, builds the picker from the intent that click started, makes a choice, then
 * delivers a result back and checks the reloaded list. StandIns.finishTasks runs after each
 * reload, before the assertions read the rates.
 */
package com.alririo.currencyrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alririo.currencyrate.database.model.Currency;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CurrencyPickersTest {

    @Before
    public void startServer() throws Exception {
        StandIns.startServer();
    }

    /**
     * Collects codes in list order, so indexOf gives the row position that the picker's click
     * listener uses.
     */
    static List<String> codes(List currencies) {
        List<String> codes = new ArrayList<>();
        for (Currency currency : (List<Currency>) currencies) {
            codes.add(currency.code);
        }
        return codes;
    }

    @Test
    public void choosingABaseCurrencyChangesTheMainScreensBase() throws Exception {
        MainActivity main = MainActivityTest.start();
        main.baseButton.performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        MainCurrencyActivity picker = Robolectric.buildActivity(MainCurrencyActivity.class, intent).setup().get();
        // Clicks the EUR row by its index in currencies, the same list the listener reads.
        shadowOf((ListView) StandIns.content(picker)).performItemClick(codes(picker.currencies).indexOf("EUR"));
        assertTrue(picker.isFinishing());

        // RESULT_CANCELED is enough because onActivityResult reloads whatever the result code.
        shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
        StandIns.finishTasks();
        assertEquals("EUR", main.baseButton.getText().toString());
        // The direction stays normal, so only the base code changes in the label.
        assertEquals("1 X = EUR", main.currencyWayButton.getText().toString());
        // GBPEUR: 0.92 / 0.79
        assertEquals("1.1646", MainActivityTest.shown(main, "GBP"));
    }

    @Test
    public void choosingListedCurrenciesChangesTheMainList() throws Exception {
        MainActivity main = MainActivityTest.start();
        main.findViewById(R.id.btTopCurrencies).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityController<TopCurrencyActivity> picker = Robolectric.buildActivity(TopCurrencyActivity.class, intent).setup();
        ListView list = StandIns.content(picker.get());
        for (int i = 0; i < list.getCount(); i++) {
            String code = ((Currency) list.getItemAtPosition(i)).code;
            CheckBox check = picker.get().adapter.getView(i, null, list).findViewById(R.id.cbAllCurrencyCheck);
            // The five default listed currencies must start ticked and all others unticked.
            assertEquals(Arrays.asList("EUR", "GBP", "JPY", "CHF", "CNY").contains(code), check.isChecked());
            // Leaves only KRW and GBP ticked, the two items the assertions below expect.
            check.setChecked(code.equals("KRW") || code.equals("GBP"));
        }
        // Pausing is what writes the ticks to the database, so it must happen before the main
        // screen gets the result.
        picker.pause().stop().destroy();

        shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
        StandIns.finishTasks();
        assertEquals(2, main.items.size());
        // GBP against base USD: 1 / 0.79 = 1.26582, shown to four places.
        assertEquals("1.2658", MainActivityTest.shown(main, "GBP"));
        assertEquals("0.0007", MainActivityTest.shown(main, "KRW"));
    }
}
