/*
 * Binds Currency records to rows with a checkbox, and keeps the top flags in the list as the only
 * record of which boxes are ticked. One CheckChangeListener is shared by every row. getView stores
 * the row position in the checkbox tag so that listener can find the Currency, and
 * getCheckedCurrencies later collects the ticked records from the same list.
 */
package com.alririo.currencyrate.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alririo.currencyrate.R;
import com.alririo.currencyrate.database.model.Currency;
import com.alririo.currencyrate.util.CurrencyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for picking top currencies with one checkbox per row. Ticking a box writes straight to
 * the top flag of the matching Currency in the list.
 */
public class TopCurrencyAdapter extends ArrayAdapter {

    /**
     * Holds the list given to the constructor; package-visible so CheckChangeListener can read
     * items by position.
     */
    List currencies;

    private Activity activity;

    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CheckChangeListener(this);

    public TopCurrencyAdapter(Activity activity, List currencies) {
        super(activity,R.layout.row_currency_top,currencies);

        this.activity = activity;
        this.currencies = currencies;
    }

    /**
     * Scans the list in order and returns a new list of the Currency records whose top is true, or
     * an empty list if none are ticked.
     */
    public List getCheckedCurrencies() {
        List c = new ArrayList();
        for(Currency cc : (List<Currency>)currencies){
            if(cc.top) {
                c.add(cc);
            }
        }
        return c;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.row_currency_top,null);

            final TopCurrencyViewHolder viewHolder = new TopCurrencyViewHolder();

            viewHolder.nameView = convertView.findViewById(R.id.tvAllCurrencyName);
            viewHolder.codeView = convertView.findViewById(R.id.tvAllCurrencyCode);
            viewHolder.flagView = convertView.findViewById(R.id.imgAllCurrencyFlag);
            viewHolder.checkBox = convertView.findViewById(R.id.cbAllCurrencyCheck);

            convertView.setTag(viewHolder);
        }

        final TopCurrencyViewHolder holder = (TopCurrencyViewHolder)convertView.getTag();

        // Listener and tag are set before setChecked because setChecked fires the listener. The
        // tag then points at this row's Currency, so the call writes c.top back unchanged rather
        // than changing the row the recycled view showed before.
        holder.checkBox.setOnCheckedChangeListener(checkedChangeListener);
        holder.checkBox.setTag(position);

        Currency c = (Currency)currencies.get(position);

        String key = c.code;

        holder.codeView.setText(key);

        holder.checkBox.setChecked(c.top);

        holder.nameView.setText(CurrencyUtils.getCurrencyName(activity,key));

        holder.flagView.setImageDrawable(CurrencyUtils.getFlagDrawable(activity,key));

        return convertView;
    }

}
