/*
 * Caches the name, code and flag views of one MainCurrencyAdapter row.
 */
package com.alririo.currencyrate.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MainCurrencyViewHolder {
    protected TextView nameView;
    protected TextView codeView;
    protected ImageView flagView;
}
