package a.a.a.a;

import android.app.Notification;
import android.os.Bundle;

/**
 * Stand-in for androidx.core's notification compat helper, under its minified name: a() gives a
 * notification's extras.
 */
public final class a_2 {
    public static Bundle a(Notification notification) {
        return notification.extras;
    }
}
