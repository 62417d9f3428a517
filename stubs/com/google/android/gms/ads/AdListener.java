package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad listener: onAdClosed() runs when an ad closes. No ad loads here, so
 * it is never called.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
