/*
 * buy() ignores its product id and always answers RESULT_USER_CANCELED, whereas the Play Store
 * lets the user pay and then records the purchase.
 */
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Play Store's in-app billing service, which can't run here. It knows the app's
 * one product, answers every purchase as not paid, and holds no purchase unless a test sets one.
 */
public final class BillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ERROR = 6;

    private static List<String[]> purchases = new ArrayList<>();

    /**
     * The details of each product, as JSON.
     */
    public static List<String> getSkuDetails() {
        return Collections.singletonList("{\"productId\":\"com.alririo.currencyrate.premium\","
                + "\"title\":\"Premium (Currency Rate)\",\"description\":\"The rates without ads\"}");
    }

    /**
     * Each purchase as its JSON data and its signature.
     */
    public static List<String[]> getPurchases() {
        return new ArrayList<>(purchases);
    }

    /**
     * No payment can be made here: every purchase ends unpaid.
     */
    public static int buy(String productId) {
        return RESULT_USER_CANCELED;
    }

    /**
     * For tests only: the purchases the store holds from now on, each {json, signature}.
     */
    public static void setPurchases(String[]... held) {
        purchases = new ArrayList<>(Arrays.asList(held));
    }
}
