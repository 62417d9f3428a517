package c.c.b.a.a;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view, under its minified name. No ad loads here: the view
 * stays gone and shows nothing.
 */
public class f extends View {
    public f(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(e adSize) {
    }

    /** Loads a banner for the request: none is served here. */
    public void a(d_2 request) {
    }
}
