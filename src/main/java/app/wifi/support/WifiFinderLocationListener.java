/*
 * Dialog click handler that starts the system location-source settings screen through the
 * WiFifinderActivity stored at construction, for any button index; it does not dismiss the dialog
 * itself.
 */
package app.wifi.support;

import android.content.DialogInterface;
import android.content.Intent;

import com.zennora.password.viewer.wifipasswordshow.WiFifinderActivity;

public class WifiFinderLocationListener implements DialogInterface.OnClickListener {
    public final WiFifinderActivity activity;

    public WifiFinderLocationListener(WiFifinderActivity wiFifinderActivity) {
        this.activity = wiFifinderActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
