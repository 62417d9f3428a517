/*
 * The device id given to addTestDevice is dropped, unlike the SDK builder, which keeps it.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request and its builder. No ad is ever asked for here, so a request
 * holds nothing.
 */
public final class AdRequest {
    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
