/*
 * Parses the store's purchase JSON once for productId and purchaseState, and keeps the raw string
 * and signature for PurchaseVerifier.
 */
package com.alririo.currencyrate.billing.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store gives it: its JSON data, and the signature of that data.
 */
public class Purchase {
    public final String originalJson;
    public final String signature;
    public final String productId;
    private final int state;

    public Purchase(String originalJson, String signature) throws JSONException {
        // Parsed before any field is set, so malformed JSON or a missing key throws JSONException
        // from the constructor.
        JSONObject json = new JSONObject(originalJson);
        this.originalJson = originalJson;
        this.signature = signature;
        productId = json.getString("productId");
        state = json.getInt("purchaseState");
    }

    /**
     * 0 purchased, 1 canceled, 2 refunded.
     */
    public int getState() {
        return state;
    }
}
