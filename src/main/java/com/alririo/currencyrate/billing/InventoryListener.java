/*
 * Callback pair for BillingClient: one method answers the inventory query and one answers a
 * purchase, each with a BillingResult holding the response and message.
 */
package com.alririo.currencyrate.billing;

import com.alririo.currencyrate.billing.model.BillingResult;
import com.alririo.currencyrate.billing.model.Inventory;
import com.alririo.currencyrate.billing.model.Purchase;

/**
 * Receives the answers of the billing client.
 */
public interface InventoryListener {
    void onInventoryLoaded(BillingResult result, Inventory inventory);

    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
