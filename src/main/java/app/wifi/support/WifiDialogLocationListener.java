/*
 * Dialog click handler that starts the system location settings screen through the MainActivity
 * held since construction, for any button index; it does not dismiss the dialog itself.
 */
package app.wifi.support;

import android.content.DialogInterface;
import android.content.Intent;

import com.zennora.password.viewer.wifipasswordshow.MainActivity;

public class WifiDialogLocationListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public WifiDialogLocationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
