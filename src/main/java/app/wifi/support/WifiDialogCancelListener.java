/*
 * Dialog click handler that cancels the dialog whatever button was pressed; the MainActivity
 * argument is accepted but not stored.
 */
package app.wifi.support;

import android.content.DialogInterface;

import com.zennora.password.viewer.wifipasswordshow.MainActivity;

public class WifiDialogCancelListener implements DialogInterface.OnClickListener {
    public WifiDialogCancelListener(MainActivity mainActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
