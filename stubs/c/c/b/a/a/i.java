package c.c.b.a.a;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial ad, under its minified name. No ad ever loads here, so
 * a() is always false and the app takes its no-ad path.
 */
public final class i {
    public final Loader a = new Loader();

    public i(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
    }

    /** Whether an ad is loaded and ready to show. */
    public boolean a() {
        return false;
    }

    public static final class Loader {
        /** Asks for an ad: none is served here. */
        public void a(d_2.Targeting request) {
        }

        /** Shows the loaded ad: there never is one. */
        public void c() {
        }
    }
}
