/*
 * Every width gives an AdSize with no dimensions, unlike the SDK, which computes one.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's ad size. The banner stand-in shows nothing, so the adaptive size for a
 * width in dp is not kept.
 */
public final class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize();
    }
}
