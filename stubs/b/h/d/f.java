package b.h.d;

import android.app.Notification;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

/**
 * Stand-in for androidx.core's pre-Lollipop notification helper, under its minified name: adds
 * an action to a builder, turns an action into a bundle, and gathers the actions' extras.
 */
public final class f {
    /** Adds the action to the builder and returns the action's extras. */
    public static Bundle a(Notification.Builder builder, d_2 action) {
        builder.addAction(action.g, action.h, action.i);
        return action.a != null ? new Bundle(action.a) : new Bundle();
    }

    public static Bundle a(d_2 action) {
        Bundle bundle = new Bundle();
        bundle.putInt("icon", action.g);
        bundle.putCharSequence("title", action.h);
        bundle.putParcelable("actionIntent", action.i);
        bundle.putBundle("extras", action.a);
        bundle.putBoolean("showsUserInterface", action.a());
        return bundle;
    }

    /** The non-null extras by the index of their action, or null when there are none. */
    public static SparseArray<Bundle> a(List<Bundle> actionExtras) {
        SparseArray<Bundle> array = null;
        for (int index = 0; index < actionExtras.size(); index++) {
            Bundle extras = actionExtras.get(index);
            if (extras != null) {
                if (array == null) {
                    array = new SparseArray<>();
                }
                array.put(index, extras);
            }
        }
        return array;
    }
}
