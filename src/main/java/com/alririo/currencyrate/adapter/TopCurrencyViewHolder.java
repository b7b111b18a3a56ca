/*
 * Caches the name, code, flag and checkbox views of one TopCurrencyAdapter row.
 */
package com.alririo.currencyrate.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class TopCurrencyViewHolder {
    protected TextView nameView;
    protected TextView codeView;
    protected ImageView flagView;
    protected CheckBox checkBox;
}
