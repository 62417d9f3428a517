package b.h.d;

import android.app.PendingIntent;
import android.os.Bundle;

/**
 * Stand-in for androidx.core's notification action, under its minified name: its extras (a),
 * remote inputs (b), generated replies (d), semantic action (f), icon (g), title (h) and intent
 * (i); a() tells whether the action shows a user interface.
 */
public final class d_2 {
    public Bundle a;
    public g[] b;
    public boolean d;
    public int f;
    public int g;
    public CharSequence h;
    public PendingIntent i;
    public boolean showsUserInterface = true;

    public boolean a() {
        return showsUserInterface;
    }
}
