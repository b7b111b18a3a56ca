/*
 * Store screen: on creation it queries the billing client, which calls back onInventoryLoaded with
 * the products and purchases. Each product becomes a row marked purchased when the inventory holds
 * a purchase for its id. Buy taps go through PurchaseClickListener, and onPurchaseFinished shows
 * the outcome as a toast.
 */
package com.alririo.currencyrate;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.alririo.currencyrate.adapter.SkuAdapter;
import com.alririo.currencyrate.adapter.model.Sku;
import com.alririo.currencyrate.billing.BillingClient;
import com.alririo.currencyrate.billing.InventoryListener;
import com.alririo.currencyrate.billing.model.BillingResult;
import com.alririo.currencyrate.billing.model.Inventory;
import com.alririo.currencyrate.billing.model.Purchase;

/**
 * The store's products, each with its Buy button or its purchased label.
 */
public class PurchaseActivity extends Activity implements InventoryListener {
    SkuAdapter purchaseAdapter;
    /**
     * Answers from this client come back to this activity through its InventoryListener methods.
     */
    BillingClient billing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        purchaseAdapter = new SkuAdapter(this);
        purchaseAdapter.setOnBuyClickListener(new PurchaseClickListener(this));
        ListView list = new ListView(this);
        list.setAdapter(purchaseAdapter);
        setContentView(list);

        billing = new BillingClient(this);
        billing.queryInventory();
    }

    @Override
    public void onInventoryLoaded(BillingResult result, Inventory inventory) {
        // Cleared first so that a repeated query replaces the rows instead of adding duplicates.
        purchaseAdapter.clear();
        for (Sku product : inventory.products) {
            // Copies each product with its purchased flag taken from the inventory's purchase map,
            // so the row shows its label instead of Buy.
            purchaseAdapter.add(new Sku(product.productId, product.title, product.description, inventory.getPurchase(product.productId) != null));
        }
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        // BillingClient always passes a null purchase, so only the result message is used.
        Toast.makeText(this, result.message, Toast.LENGTH_LONG).show();
    }
}
