/*
 * Pairs a rate id as read from the response with its numeric rate.
 */
package com.alririo.currencyrate.yahoo;

public class CurrencyRate {
    public String code;
    public double rate;

    public CurrencyRate(String code, double rate) {
        this.code = code;
        this.rate = rate;
    }
}
