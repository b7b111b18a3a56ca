/*
 * Built by BillingClient.queryInventory; PurchaseActivity reads the products and looks up
 * purchases by id.
 */
package com.alririo.currencyrate.billing.model;

import com.alririo.currencyrate.adapter.model.Sku;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The store's products and the user's purchases, keyed by product id.
 */
public class Inventory {
    public final List<Sku> products = new ArrayList<>();
    public final Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String productId) {
        // Returns null when the product has no purchase, which PurchaseActivity reads as not
        // purchased.
        return purchases.get(productId);
    }
}
