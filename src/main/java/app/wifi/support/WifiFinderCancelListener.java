/*
 * Dialog click handler that cancels the dialog whatever button was pressed; the WiFifinderActivity
 * argument is accepted but not stored.
 */
package app.wifi.support;

import android.content.DialogInterface;

import com.zennora.password.viewer.wifipasswordshow.WiFifinderActivity;

public class WifiFinderCancelListener implements DialogInterface.OnClickListener {
    public WifiFinderCancelListener(WiFifinderActivity wiFifinderActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
