package c.c.b.a.f.a;

import android.content.Context;

import c.c.b.a.a.q.c_2;

/**
 * Stand-in for the ad SDK's initializer, under its minified name. There is no ad SDK here to
 * start, so initializing does nothing.
 */
public final class w32 {
    private static final w32 INSTANCE = new w32();

    public static w32 a() {
        return INSTANCE;
    }

    public void a(Context context, String appId, c_2 listener) {
    }
}
