package com.alririo.currencyrate.adapter.model;

public class Sku {

    public String productId;
    public String title;
    public String description;
    public boolean purchased;

    /**
     * isActive is stored as purchased, which decides whether the buy button is shown.
     */
    public Sku(String productId, String title, String description, boolean isActive) {
        this.productId = productId;
        this.title = title;
        this.description = description;
        purchased = isActive;
    }
}
