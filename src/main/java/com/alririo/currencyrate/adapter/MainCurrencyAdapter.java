/*
 * Binds Currency records to rows of the row_currency_main layout. getView inflates a row only when
 * the list gives no recycled view, and looks up its three child views once into a
 * MainCurrencyViewHolder kept as the view tag. On every call it rewrites name, code and flag from
 * the item at the position, using CurrencyUtils to turn the code into a name and a flag.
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
import com.alririo.currencyrate.database.model.Currency;
import com.alririo.currencyrate.util.CurrencyUtils;

import java.util.List;

/**
 * List adapter for Currency rows showing the name, code and flag, with no rate.
 */
public class MainCurrencyAdapter extends ArrayAdapter {

    private final Activity activity;
    private final List currencies;

    public MainCurrencyAdapter(Activity activity, List currencies) {
        super(activity, R.layout.row_currency_main, currencies);

        this.currencies = currencies;
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView already carries its holder tag from an earlier call.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.row_currency_main, null);

            final MainCurrencyViewHolder viewHolder = new MainCurrencyViewHolder();

            viewHolder.nameView = convertView.findViewById(R.id.tvCurrencyMainName);
            viewHolder.codeView = convertView.findViewById(R.id.tvCurrencyMainCode);
            viewHolder.flagView = convertView.findViewById(R.id.imgCurrencyMainFlag);

            convertView.setTag(viewHolder);
        }

        final MainCurrencyViewHolder holder = (MainCurrencyViewHolder) convertView.getTag();
        // Items must be Currency; any other type in the list fails this cast.
        Currency currency = (Currency) currencies.get(position);

        // All three fields are set on every call, so a recycled row shows only the current item.
        holder.nameView.setText(CurrencyUtils.getCurrencyName(activity, currency.code));
        holder.codeView.setText(currency.code);
        holder.flagView.setImageDrawable(CurrencyUtils.getFlagDrawable(activity, currency.code));

        return convertView;
    }

}
