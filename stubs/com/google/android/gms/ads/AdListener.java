/*
 * Only onAdLoaded exists here; the SDK's listener also has failure, open and close callbacks.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener: onAdLoaded() is called once an ad has loaded.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
