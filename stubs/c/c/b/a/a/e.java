package c.c.b.a.a;

import android.content.Context;

/**
 * Stand-in for the ad SDK's ad size, under its minified name. a() gives the adaptive banner size
 * for a width in dp; the banner stand-in shows nothing, so the size is not kept.
 */
public final class e {
    public static e a(Context context, int widthDp) {
        return new e();
    }
}
