/*
 * Reads product details and purchases from BillingService, turns them into an Inventory and hands
 * it to the listener within the same call; launchPurchase does the same for a buy. Every answer
 * comes through the InventoryListener given at construction, never as a return value.
 */
package com.alririo.currencyrate.billing;

import com.alririo.currencyrate.adapter.model.Sku;
import com.alririo.currencyrate.billing.model.BillingResult;
import com.alririo.currencyrate.billing.model.Inventory;
import com.alririo.currencyrate.billing.model.Purchase;
import com.alririo.currencyrate.util.AppLog;
import com.android.vending.billing.BillingService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the store's billing service for the app's products and purchases, and reports its answers
 * to the listener.
 */
public class BillingClient {
    private final InventoryListener listener;

    public BillingClient(InventoryListener listener) {
        this.listener = listener;
    }

    public void queryInventory() {
        Inventory inventory = new Inventory();
        // Starts as OK and is replaced only if parsing fails, so the listener is called exactly
        // once either way.
        BillingResult result = new BillingResult(BillingService.RESULT_OK, "OK");
        try {
            for (String json : BillingService.getSkuDetails()) {
                JSONObject details = new JSONObject(json);
                inventory.products.add(new Sku(details.getString("productId"), details.getString("title"), details.getString("description"), false));
            }
            for (String[] data : BillingService.getPurchases()) {
                // data[0] is the purchase JSON and data[1] its signature, the order the Purchase
                // constructor takes.
                Purchase purchase = new Purchase(data[0], data[1]);
                // Keyed by product id, so a later purchase of the same product replaces the
                // earlier one.
                inventory.purchases.put(purchase.productId, purchase);
            }
        }
        catch (JSONException e) {
            // Whatever was read before the failure stays in the inventory, so the listener can get
            // a partial inventory with an error result.
            AppLog.instance.logError("BillingClient", e);
            result = new BillingResult(BillingService.RESULT_ERROR, e.getMessage());
        }
        listener.onInventoryLoaded(result, inventory);
    }

    /**
     * The store answers at once, so requestCode, which tags the answer of a store screen, is not
     * matched here.
     */
    public void launchPurchase(String productId, int requestCode) {
        int response = BillingService.buy(productId);
        listener.onPurchaseFinished(new BillingResult(response, response == BillingService.RESULT_OK ? "Purchased" : "Not paid"), null);
    }
}
