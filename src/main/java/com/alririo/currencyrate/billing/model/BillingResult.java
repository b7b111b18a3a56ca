/*
 * Immutable pair passed to InventoryListener; response holds BillingService codes such as
 * RESULT_OK.
 */
package com.alririo.currencyrate.billing.model;

/**
 * The store's response code and a message for the user.
 */
public class BillingResult {
    public final int response;
    public final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }
}
