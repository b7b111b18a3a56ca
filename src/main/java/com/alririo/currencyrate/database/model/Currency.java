/*
 * Mutable holder for one currency row; the pickers read it, and MainCurrencyActivity's listener
 * hands it back to CurrencyDatabase.setMainCurrency.
 */
package com.alririo.currencyrate.database.model;

/**
 * One row of the currency table: top marks a listed currency and main the base currency.
 */
public class Currency {
    public int id;
    public String code;
    public boolean top;
    public boolean main;

    public Currency(int id, String code, boolean top, boolean main) {
        this.id = id;
        this.code = code;
        this.top = top;
        this.main = main;
    }
}
