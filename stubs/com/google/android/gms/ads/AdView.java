/*
 * Ad unit id and size are dropped and the view starts GONE, unlike the SDK banner, a visible
 * ViewGroup.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view. No ad loads here: the view stays gone and shows nothing.
 */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** Loads a banner for the request: none is served here. */
    public void loadAd(AdRequest request) {
    }
}
