/*
 * Ad unit id and listener are dropped, so no listener callback ever fires, unlike the SDK's
 * interstitial.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial ad. No ad ever loads here, so isLoaded() is always false
 * and the app takes its no-ad path.
 */
public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** Asks for an ad: none is served here. */
    public void loadAd(AdRequest request) {
    }

    /** Whether an ad is loaded and ready to show. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad: there never is one. */
    public void show() {
    }
}
