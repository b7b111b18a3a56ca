/*
 * Lifecycle and visibility calls that an activity forwards to a banner ad.
 */
package com.alririo.currencyrate.ads;

public interface AdController {
    public void onResume();
    public void onPause();
    public void onDestroy();
    public void show(boolean val);
}
