/*
 * Plain value for one CurrencyAdapter row: the currency code, its rate, and whether that rate is
 * out of date.
 */
package com.alririo.currencyrate.adapter.model;

public class CurrencyRate {
    public String code;
    public double rate;
    public boolean outdated;

    public CurrencyRate(String code, double rate, boolean outdated) {
        this.code = code;
        this.rate = rate;
        this.outdated = outdated;
    }
}
