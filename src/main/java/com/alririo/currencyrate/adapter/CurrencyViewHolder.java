/*
 * Caches the four child views of a CurrencyAdapter row, so findViewById runs once per inflated
 * row.
 */
package com.alririo.currencyrate.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CurrencyViewHolder {
    protected TextView nameView;
    protected TextView codeView;
    protected ImageView flagView;
    protected TextView valueView;
}
