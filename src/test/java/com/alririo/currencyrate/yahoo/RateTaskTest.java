/*
 * Tests how RateTask turns the two response bodies of a rate load into a RateTable, without any
 * network. deliver() fills a RateResult with the bodies directly, calls RateTask.deliver, and
 * collects the table through the loader's callback. The bodies cover both shapes of results.rate:
 * a single object when count is 1, otherwise an array.
 */
package com.alririo.currencyrate.yahoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RateTaskTest {

    private Map deliver(String firstBody, String secondBody) {
        RateLoader loader = new RateLoader(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous callback write the result out, because a captured
        // local must be effectively final.
        final RateTable[] delivered = new RateTable[1];
        loader.setCallback(new ResultCallback() {
            public void onStart() {
            }

            public void onSuccess(Object object) {
                delivered[0] = (RateTable) object;
            }

            public void onError(String message) {
            }
        });
        RateResult result = new RateResult(loader);
        result.firstBody = firstBody;
        result.secondBody = secondBody;
        new RateTask(loader, RuntimeEnvironment.getApplication()).deliver(result);
        // If onSuccess was never called, delivered[0] is still null and this throws
        // NullPointerException.
        return delivered[0].rates;
    }

    @Test
    public void parsesOneRateAndArraysSkipsBadEntriesAndInvertsSmallRates() {
        // The first body holds a single USDJPY rate of 150. The second holds JPYUSD 0.005, XXXUSD
        // "N/A" and EURUSD 1.08. The "N/A" entry is dropped, which leaves 3 rates. JPYUSD's small
        // 0.005 is replaced by the inverse of its opposite, 1/150 ≈ 0.006667. EURUSD, whose
        // opposite was not fetched, keeps 1.08.
        Map rates = deliver("{\"query\":{\"count\":1,\"results\":{\"rate\":{\"id\":\"USDJPY\",\"Rate\":\"150\"}}}}",
                "{\"query\":{\"count\":3,\"results\":{\"rate\":[{\"id\":\"JPYUSD\",\"Rate\":\"0.005\"},"
                + "{\"id\":\"XXXUSD\",\"Rate\":\"N/A\"},{\"id\":\"EURUSD\",\"Rate\":\"1.08\"}]}}}");

        assertEquals(3, rates.size());
        assertFalse(rates.containsKey("XXXUSD"));
        assertEquals(150, ((CurrencyRate) rates.get("USDJPY")).rate, 1e-9);
        assertEquals(1 / 150.0, ((CurrencyRate) rates.get("JPYUSD")).rate, 1e-9);
        assertEquals(1.08, ((CurrencyRate) rates.get("EURUSD")).rate, 1e-9);
    }

    @Test
    public void smallRateWithAMissingOrZeroOppositeStays() {
        // CHFUSD's opposite, USDCHF, is 0, so CHFUSD keeps 0.005 instead of becoming 1/0. KRWUSD
        // has no USDKRW in either body, so it keeps 0.0007.
        Map rates = deliver("{\"query\":{\"count\":1,\"results\":{\"rate\":{\"id\":\"USDCHF\",\"Rate\":\"0\"}}}}",
                "{\"query\":{\"count\":2,\"results\":{\"rate\":[{\"id\":\"CHFUSD\",\"Rate\":\"0.005\"},"
                + "{\"id\":\"KRWUSD\",\"Rate\":\"0.0007\"}]}}}");

        assertEquals(0.005, ((CurrencyRate) rates.get("CHFUSD")).rate, 1e-9);
        assertEquals(0.0007, ((CurrencyRate) rates.get("KRWUSD")).rate, 1e-9);
    }
}
