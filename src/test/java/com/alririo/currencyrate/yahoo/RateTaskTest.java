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

    @Test
    public void parsesOneRateAndArraysSkipsBadEntriesAndInvertsSmallRates() {
        RateLoader loader = new RateLoader(RuntimeEnvironment.getApplication());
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
        result.firstBody = "{\"query\":{\"count\":1,\"results\":{\"rate\":{\"id\":\"USDJPY\",\"Rate\":\"150\"}}}}";
        result.secondBody = "{\"query\":{\"count\":3,\"results\":{\"rate\":[{\"id\":\"JPYUSD\",\"Rate\":\"0.005\"},"
                + "{\"id\":\"XXXUSD\",\"Rate\":\"N/A\"},{\"id\":\"EURUSD\",\"Rate\":\"1.08\"}]}}}";
        new RateTask(loader, RuntimeEnvironment.getApplication()).deliver(result);

        Map rates = delivered[0].rates;
        assertEquals(3, rates.size());
        assertFalse(rates.containsKey("XXXUSD"));
        assertEquals(150, ((CurrencyRate) rates.get("USDJPY")).rate, 1e-9);
        assertEquals(1 / 150.0, ((CurrencyRate) rates.get("JPYUSD")).rate, 1e-9);
        assertEquals(1.08, ((CurrencyRate) rates.get("EURUSD")).rate, 1e-9);
    }
}
