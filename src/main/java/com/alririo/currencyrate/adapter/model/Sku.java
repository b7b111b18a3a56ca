/*
 * Plain value for one purchasable item shown by SkuAdapter, with the product id, the store title
 * and description, and the purchase state.
 */
package com.alririo.currencyrate.adapter.model;

public class Sku {

    public String productId;
    public String title;
    public String description;
    public boolean purchased;

    /**
     * purchased decides whether the buy button is shown.
     */
    public Sku(String productId, String title, String description, boolean purchased) {
        this.productId = productId;
        this.title = title;
        this.description = description;
        this.purchased = purchased;
    }
}
