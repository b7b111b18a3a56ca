/*
 * Binds a list of CurrencyRate items to rows showing the currency name, code, flag and rate.
 * getView inflates a row only when no recycled view is given, and caches its child views in a
 * CurrencyViewHolder stored as the view tag. It then fills every field from the item at the
 * position, so a recycled row never keeps text from its earlier item.
 */
package com.alririo.currencyrate.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alririo.currencyrate.R;
import com.alririo.currencyrate.adapter.model.CurrencyRate;
import com.alririo.currencyrate.util.CurrencyUtils;

import java.util.List;

public class CurrencyAdapter extends ArrayAdapter {

    private final Activity activity;
    private final List currencies;

    public CurrencyAdapter(Activity activity, List currencies) {
        super(activity, R.layout.row_currency, currencies);

        this.currencies = currencies;
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.row_currency, null);

            final CurrencyViewHolder viewHolder = new CurrencyViewHolder();

            viewHolder.nameView = convertView.findViewById(R.id.tvCurrencyName);
            viewHolder.codeView = convertView.findViewById(R.id.tvCurrencyCode);
            viewHolder.flagView = convertView.findViewById(R.id.imgCurrencyFlag);
            viewHolder.valueView = convertView.findViewById(R.id.tvCurrencyValue);

            convertView.setTag(viewHolder);
        }

        final CurrencyViewHolder holder = (CurrencyViewHolder) convertView.getTag();
        // Items must be CurrencyRate; any other type in the list fails this cast.
        CurrencyRate currency = (CurrencyRate) currencies.get(position);

        holder.nameView.setText(CurrencyUtils.getCurrencyName(activity, currency.code));
        holder.codeView.setText(currency.code);
        holder.flagView.setImageDrawable(CurrencyUtils.getFlagDrawable(activity, currency.code));
        // An outdated rate shows the not_updated string instead of a number.
        if (currency.outdated) {
            holder.valueView.setText(R.string.not_updated);
        } else {
            // Rounds to four decimals, so 1.23456 becomes 1.2346; the default locale decides the
            // decimal separator.
            holder.valueView.setText(String.format("%.4f", currency.rate));
        }

        return convertView;
    }
}
