/*
 * Shows Sku items in rows of the sku layout, reusing views through SkuViewHolder, and routes every
 * buy button to one shared click listener.
 */
package com.alririo.currencyrate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.alririo.currencyrate.R;
import com.alririo.currencyrate.adapter.model.Sku;

public class SkuAdapter extends ArrayAdapter {

    public int selectedPosition = AdapterView.INVALID_POSITION;

    private View.OnClickListener listener = null;

    public SkuAdapter(Context context) {
        // Resource 0 is passed because getView inflates the sku layout itself; items are added
        // later through the ArrayAdapter methods.
        super(context, 0);
    }

    public void setOnBuyClickListener(View.OnClickListener l) {
        listener = l;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SkuViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.sku, parent, false);
            holder = SkuViewHolder.bind(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SkuViewHolder) convertView.getTag();
        }
        holder.fill((Sku) getItem(position));
        // Overwritten on each call with the position of the row just bound.
        selectedPosition = position;
        // The row position on the button tag lets the click listener find the Sku with getItem.
        holder.buyButton.setTag(position);
        holder.buyButton.setOnClickListener(listener);
        return convertView;
    }

}
