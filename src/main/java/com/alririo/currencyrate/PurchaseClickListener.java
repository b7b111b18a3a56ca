package com.alririo.currencyrate;

import android.view.View;
import android.widget.AdapterView;

import com.alririo.currencyrate.adapter.model.Sku;

class PurchaseClickListener implements View.OnClickListener {
    final PurchaseActivity activity;

    PurchaseClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int position = activity.purchaseAdapter.selectedPosition;
        // INVALID_POSITION means no row is selected, and the tap then does nothing.
        if (position != AdapterView.INVALID_POSITION) {
            // The selected position indexes the adapter's items, which are Sku objects.
            Sku sku = (Sku) activity.purchaseAdapter.getItem(position);
            // 10001 is the purchase request code
            activity.billing.launchPurchase(sku.productId, 10001);
        }
    }
}
