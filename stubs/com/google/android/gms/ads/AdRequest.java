/*
 * addTestDevice discards its id here, whereas the SDK's builder records it in the request.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's request; addTestDevice() names a test device, which the stand-in has
 * no use for.
 */
public final class AdRequest {

    public static final class Builder {
        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
