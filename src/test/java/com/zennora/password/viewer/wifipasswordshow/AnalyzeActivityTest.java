/*
 * Robolectric shadows supply fake DHCP info and traffic totals, then AnalyzeActivity starts and
 * its formatted network lines are checked. The speed checks rely on the activity re-reading the
 * byte totals once a second on the main looper. The test ends by checking that destroying the
 * activity removes its refresh task.
 */
package com.zennora.password.viewer.wifipasswordshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
public class AnalyzeActivityTest {

    /**
     * This sets the totals the activity reads next, then advances the paused main looper one
     * second so the refresh task runs once against them.
     */
    private static void oneSecondWith(int rxBytes, int txBytes) {
        ShadowTrafficStats.setTotalRxBytes(rxBytes);
        ShadowTrafficStats.setTotalTxBytes(txBytes);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsDhcpLinesAndEachSecondsTraffic() {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.dns1 = 0x0101A8C0;
        dhcp.dns2 = 0x08080808;
        dhcp.gateway = 0x0101A8C0;
        dhcp.ipAddress = 0x2A01A8C0;
        dhcp.leaseDuration = 86400;
        // Read low byte first, 0x00FFFFFF gives 255.255.255.0.
        dhcp.netmask = 0x00FFFFFF;
        dhcp.serverAddress = 0x0101A8C0;
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(dhcp);
        // The activity reads these totals at start, and they become the baseline for the first
        // one-second difference.
        ShadowTrafficStats.setTotalRxBytes(100000);
        ShadowTrafficStats.setTotalTxBytes(50000);

        // setup() runs the whole start-up, so the DHCP lines are filled before the checks below
        // and the refresh task is already scheduled.
        ActivityController<AnalyzeActivity> controller = Robolectric.buildActivity(AnalyzeActivity.class).setup();
        AnalyzeActivity analyzer = controller.get();
        assertEquals("DNS 1: 192.168.1.1", analyzer.dns1View.getText().toString());
        assertEquals("DNS 2: 8.8.8.8", analyzer.dns2View.getText().toString());
        assertEquals("Default Gateway: 192.168.1.1", analyzer.gatewayView.getText().toString());
        assertEquals("IP Address: 192.168.1.42", analyzer.ipAddressView.getText().toString());
        assertEquals("Lease Time: 86400", analyzer.leaseTimeView.getText().toString());
        assertEquals("Subnet Mask: 255.255.255.0", analyzer.subnetMaskView.getText().toString());
        assertEquals("Server IP: 192.168.1.1", analyzer.serverIpView.getText().toString());

        // Here 5*1024 more bytes arrive in the second and show as 5, so the shown value is the
        // byte difference divided by 1024; 2*1024 sent gives 2.
        oneSecondWith(100000 + 5 * 1024, 50000 + 2 * 1024);
        assertEquals("5 Kbps", analyzer.downloadSpeedView.getText().toString());
        assertEquals("2 Kbps", analyzer.uploadSpeedView.getText().toString());

        // The totals are cumulative, so this reading differs from the last by 3*1024 and 1*1024
        // bytes, which gives 3 and 1.
        oneSecondWith(100000 + 8 * 1024, 50000 + 3 * 1024);
        assertEquals("3 Kbps", analyzer.downloadSpeedView.getText().toString());
        assertEquals("1 Kbps", analyzer.uploadSpeedView.getText().toString());

        // hasCallbacks must be false, so the activity takes its refresh task off the handler while
        // it shuts down.
        controller.pause().stop().destroy();
        assertFalse(analyzer.handler.hasCallbacks(analyzer.refreshRunnable));
    }
}
