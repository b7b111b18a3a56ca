/*
 * Holds the views of one sku row and fills them from a Sku, trimming the title and switching
 * between the purchased label and the buy button.
 */
package com.alririo.currencyrate.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alririo.currencyrate.R;
import com.alririo.currencyrate.adapter.model.Sku;

final class SkuViewHolder {

    private TextView titleView;
    private TextView descriptionView;
    private TextView purchasedView;
    /**
     * Package-visible so SkuAdapter can set its tag and click listener.
     */
    Button buyButton;

    private SkuViewHolder() {

    }

    static SkuViewHolder bind(View v) {
        SkuViewHolder holder = new SkuViewHolder();

        holder.titleView = v.findViewById(R.id.sku_title);
        holder.descriptionView = v.findViewById(R.id.sku_description);
        holder.purchasedView = v.findViewById(R.id.sku_purchased);
        holder.buyButton = v.findViewById(R.id.sku_btBuy);
        return holder;
    }

    public void fill(final Sku sku) {

        // Show only the part of the title before the first parenthesis
        String title = sku.title;
        // For example "Pro (My App)" becomes "Pro " with the trailing space kept; sku.title must
        // not be null.
        if(title.indexOf("(")!=-1) {
            title = title.substring(0,title.indexOf("("));
        }

        titleView.setText(title);
        descriptionView.setText(sku.description);
        // For any sku, exactly one of the purchased label and the buy button is visible.
        purchasedView.setVisibility(sku.purchased ? View.VISIBLE : View.GONE);
        buyButton.setVisibility(sku.purchased ? View.GONE : View.VISIBLE);
    }

}
