/*
 * Carries the two raw response bodies, or a failure flag and message, from RateTask's background
 * step to deliver.
 */
package com.alririo.currencyrate.yahoo;

class RateResult {
    public String firstBody;
    public String secondBody;

    public boolean failed;
    public String errorMessage;


    final RateLoader loader;

    RateResult(RateLoader loader) {
        this.loader = loader;
    }
}
