package b.h.d;

import android.app.Notification;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;

import java.util.List;

/**
 * Stand-in for androidx.core's pre-Lollipop notification helper, under its minified name, as
 * androidx keeps that class out of public reach: adds an action to a builder, turns an action into
 * a bundle, and gathers the actions' extras.
 */
public final class f {
    /** Adds the action to the builder and returns the action's extras. */
    public static Bundle a(Notification.Builder builder, NotificationCompat.Action action) {
        builder.addAction(action.icon, action.title, action.actionIntent);
        // The returned extras leave out the action's remote inputs, which androidx's helper adds
        // to them.
        return action.getExtras() != null ? new Bundle(action.getExtras()) : new Bundle();
    }

    public static Bundle a(NotificationCompat.Action action) {
        Bundle bundle = new Bundle();
        bundle.putInt("icon", action.icon);
        bundle.putCharSequence("title", action.title);
        bundle.putParcelable("actionIntent", action.actionIntent);
        // No remoteInputs entry is written, unlike androidx's bundle for an action.
        bundle.putBundle("extras", action.getExtras());
        bundle.putBoolean("showsUserInterface", action.getShowsUserInterface());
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
