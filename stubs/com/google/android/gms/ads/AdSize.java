/*
 * SMART_BANNER is fixed at 50dp here, whereas the SDK's smart banner height depends on the screen.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's banner size: SMART_BANNER is a full-width banner 50dp high.
 */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
