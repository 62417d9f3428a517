/*
 * Fills a ListView with the SSIDs from the latest Wi-Fi scan each time a scan-results broadcast
 * arrives. The list view is static, so all instances share the one set by the most recently
 * constructed receiver.
 */
package app.wifi.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zennora.password.viewer.wifipasswordshow.R;

import java.util.ArrayList;
import java.util.List;

public class ScanResultsReceiver extends BroadcastReceiver {
    public static ListView resultsListView;
    public StringBuilder ssidText;
    public WifiManager wifiManager;

    /**
     * This form leaves wifiManager unset, so a scan-results broadcast reaching onReceive needs the
     * two-argument constructor to have been used.
     */
    public ScanResultsReceiver() {
    }

    public ScanResultsReceiver(WifiManager wifiManager, ListView listView) {
        this.wifiManager = wifiManager;
        resultsListView = listView;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if ("android.net.wifi.SCAN_RESULTS".equals(intent.getAction())) {
            this.ssidText = new StringBuilder();
            List<ScanResult> scanResults = this.wifiManager.getScanResults();
            ArrayList arrayList = new ArrayList();
            // There is one row per scan result, in the order returned, so an SSID reported by
            // several results appears once for each.
            for (ScanResult scanResult : scanResults) {
                this.ssidText.append("\n").append(scanResult.SSID);
                arrayList.add(scanResult.SSID);
            }
            ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.list_item, arrayList.toArray());
            resultsListView.setAdapter(adapter);
        }
    }
}
