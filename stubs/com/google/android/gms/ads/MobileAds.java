/*
 * The listener is never called, unlike the SDK, which calls it once initializing ends.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the ad SDK's initializer. There is no ad SDK here to start, so initializing does
 * nothing.
 */
public final class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
