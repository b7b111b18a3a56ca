/*
 * Tests CurrencyDatabase: choosing the main currency, setting the top currencies, reopening after
 * close, and seeding that depends on the default locale. Each test opens a new database object and
 * closes it afterwards. The default locale is saved when the test instance is made and restored in
 * close(), because the seeding test changes it and the setting is JVM-wide.
 */
package com.alririo.currencyrate.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alririo.currencyrate.database.model.Currency;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CurrencyDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so this captures the locale in force as each test
     * begins.
     */
    private final Locale locale = Locale.getDefault();
    private CurrencyDatabase db;

    @Before
    public void open() {
        db = new CurrencyDatabase(context);
        db.open();
    }

    @After
    public void close() {
        db.close();
        Locale.setDefault(locale);
    }

    /**
     * Searches getAllCurrencies in order and returns null when no row has the code.
     */
    private Currency currency(String code) {
        for (Currency currency : (List<Currency>) db.getAllCurrencies()) {
            if (currency.code.equals(code)) return currency;
        }
        return null;
    }

    @Test
    public void setMainCurrencyLeavesExactlyOneMain() {
        // The seeded main is USD, so this must clear USD's flag as well as set GBP's, leaving
        // exactly one main.
        db.setMainCurrency(currency("GBP"));
        int mains = 0;
        for (Currency currency : (List<Currency>) db.getAllCurrencies()) {
            if (currency.main) mains++;
        }
        assertEquals(1, mains);
        assertEquals("GBP", db.getMainCurrencyCode());
    }

    @Test
    public void setTopCurrenciesWithSomeAndWithNone() {
        db.setTopCurrencies(Arrays.asList(currency("KRW"), currency("USD")));
        // KRW and USD are passed in that order but must read back as USD then KRW, so the stored
        // order is not the order given. An empty list must clear every top currency.
        assertEquals(Arrays.asList("USD", "KRW"), db.getTopCurrencyCodes());
        db.setTopCurrencies(new ArrayList());
        assertTrue(db.getTopCurrencyCodes().isEmpty());
    }

    @Test
    public void reopensAfterClose() {
        // The same object must work again after close(), and the seeded main must still be there.
        db.close();
        db.open();
        assertEquals("USD", db.getMainCurrencyCode());
    }

    @Test
    public void seedsTheListedAndTheLocalesCurrencyElseCurrencyMain() {
        // Five top currencies and the main currency are seeded on first open under the default
        // locale.
        assertEquals(Arrays.asList("EUR", "GBP", "JPY", "CHF", "CNY"), db.getTopCurrencyCodes());
        assertEquals("USD", db.getMainCurrencyCode());

        // Japan gives JPY. Iceland must fall back to USD, as its currency is not among the seeded
        // ones. Plain "en" has no country, so it names no currency and must also fall back to USD.
        Locale[] locales = {Locale.JAPAN, new Locale("is", "IS"), new Locale("en")};
        String[] mains = {"JPY", "USD", "USD"};
        for (int i = 0; i < locales.length; i++) {
            db.close();
            // Deleting the file makes the next open seed again under the new locale. The name must
            // match the file CurrencyDatabase creates.
            context.deleteDatabase("currency.sqlite");
            Locale.setDefault(locales[i]);
            // open() assigns a new db to the field, and @After closes the last one.
            open();
            assertEquals(mains[i], db.getMainCurrencyCode());
        }
    }
}
