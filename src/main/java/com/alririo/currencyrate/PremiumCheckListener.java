/*
 * Decides premium status when the billing inventory loads. The premium purchase counts only if it
 * exists, passes PurchaseVerifier.verify and has state 0. Features.setPurchased records the
 * outcome, and ads are shown only while Features.hasPremium is false.
 */
package com.alririo.currencyrate;

import com.alririo.currencyrate.billing.Feature;
import com.alririo.currencyrate.billing.Features;
import com.alririo.currencyrate.billing.InventoryListener;
import com.alririo.currencyrate.billing.PurchaseVerifier;
import com.alririo.currencyrate.billing.model.BillingResult;
import com.alririo.currencyrate.billing.model.Inventory;
import com.alririo.currencyrate.billing.model.Purchase;

class PremiumCheckListener implements InventoryListener {
    final MainActivity activity;

    PremiumCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInventoryLoaded(BillingResult result, Inventory inventory) {
        Purchase premium = inventory.getPurchase("com.alririo.currencyrate.premium");
        boolean isPremium = premium != null && PurchaseVerifier.verify(premium);

        // The null check folded into isPremium stops getState from running on a missing purchase.
        Features.setPurchased(activity, Feature.PREMIUM, isPremium && premium.getState() == 0);
        activity.adController.show(! Features.hasPremium());
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {

    }
}
