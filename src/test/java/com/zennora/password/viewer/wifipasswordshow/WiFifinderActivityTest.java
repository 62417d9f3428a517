/*
 * The Wi-Fi finder is tested against Robolectric fakes for Wi-Fi state, GPS, location permission,
 * scan results and connection info, set in setUp before each activity is built. The tests cover
 * listing and rescanning, the Wi-Fi-off and GPS-off prompts, and the permission request. They also
 * cover connecting: a row tap opens the connect dialog, and submit() types a password and runs the
 * background connect task while the test decides which network the device joins. Results are read
 * from configured networks, the started service, toasts and the history database. @Config installs
 * AssociatingWifiManager for every test.
 */
package com.zennora.password.viewer.wifipasswordshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.wifi.support.ForegroundNotificationService;
import app.wifi.support.HistoryDbHelper;
import app.wifi.support.ScanResultsReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WiFifinderActivityTest.AssociatingWifiManager.class)
public class WiFifinderActivityTest {

    /** As on a device, reconnect() only starts to associate: the test says when a network is joined. */
    @Implements(WifiManager.class)
    public static class AssociatingWifiManager extends ShadowWifiManager {
        /**
         * This returns true without touching connection info, so only onNetwork() decides which
         * network the connect task finds.
         */
        @Implementation
        @Override
        protected boolean reconnect() {
            return true;
        }
    }

    private Application app;
    private WifiManager wifi;

    /**
     * The defaults are the working path: GPS on, coarse location granted and two networks found; a
     * test changes one of these before open().
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        gps(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        scanFinds("Home", "Office");
    }

    private void gps(boolean enabled) {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
    }

    /**
     * Only the SSID is filled, since the list rows show just the SSID.
     */
    private void scanFinds(String... ssids) {
        ScanResult[] results = new ScanResult[ssids.length];
        for (int i = 0; i < ssids.length; i++) {
            results[i] = new ScanResult();
            results[i].SSID = ssids[i];
        }
        // This replaces the whole list, so a later call drops the earlier networks.
        shadowOf(wifi).setScanResults(Arrays.asList(results));
    }

    private static void idle() {
        // This runs main-looper tasks that are due now; posted UI work, such as a list update,
        // needs it before any check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<WiFifinderActivity> controller;

    private WiFifinderActivity open() {
        // The controller is kept in a field so a test can later take the same activity through
        // pause, stop and destroy.
        controller = Robolectric.buildActivity(WiFifinderActivity.class).setup();
        // Work posted during start-up runs before the activity is handed back.
        idle();
        return controller.get();
    }

    private static String rows(WiFifinderActivity finder) {
        ListAdapter adapter = finder.wifiList.getAdapter();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item's toString is followed by ';', so two networks give "Home;Office;".
            text.append(adapter.getItem(i)).append(';');
        }
        return text.toString();
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static Dialog tapRow(WiFifinderActivity finder, int position) {
        // The dialog that the item click opens becomes the latest one recorded.
        shadowOf(finder.wifiList).performItemClick(position);
        return ShadowDialog.getLatestDialog();
    }

    private void onNetwork(String ssid, int networkId) {
        // The device counts as joined only through this call, since AssociatingWifiManager does
        // not change connection info.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(networkId);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /**
     * Types the password and presses OK. The connect task runs in the background; half a second
     * later the device joins the network {@code joins} (null: it stays where it is).
     */
    private void submit(WiFifinderActivity finder, Dialog connect, String password, String joins) throws InterruptedException {
        // A fresh single-thread executor per call lets shutdown and awaitTermination below wait
        // for this task alone.
        ExecutorService background = Executors.newSingleThreadExecutor();
        // AsyncTask background work runs on that executor, which is a real thread the test can
        // wait on.
        ShadowPausedAsyncTask.overrideExecutor(background);
        finder.passwordInput.setText(password);
        connect.findViewById(R.id.okButton).performClick();
        // This is real time, not looper time, because the task runs on another thread.
        Thread.sleep(500);
        // Main-thread work the task has posted so far runs here.
        idle();
        if (joins != null) {
            onNetwork(joins, 1);
        }
        // shutdown() lets the queued task finish; awaitTermination then blocks up to 20 seconds,
        // and the assert fails if the task has not ended.
        background.shutdown();
        assertTrue(background.awaitTermination(20, TimeUnit.SECONDS));
        // The task's result reaches the main thread through the looper, so this runs it before the
        // caller checks.
        idle();
    }

    private int historyRows(String ssid, String password) {
        // The history database is queried directly: the SSID is matched in WEBSITE_TITLE and the
        // password in WEBSITE_URL.
        try (Cursor cursor = new HistoryDbHelper(app).getReadableDatabase().rawQuery(
                "SELECT * FROM SINGLEPRIVATE_TABLE WHERE WEBSITE_TITLE = ? AND WEBSITE_URL = ?", new String[]{ssid, password})) {
            return cursor.getCount();
        }
    }

    @Test
    public void scanListsOneRowPerNetworkAndScanButtonRescans() {
        WiFifinderActivity finder = open();
        // There is one row per scan result, in scan order.
        assertEquals("Home;Office;", rows(finder));

        scanFinds("Cafe");
        // The scan button reads the new results, and idle lets the list show them.
        finder.findViewById(R.id.scanBtn).performClick();
        idle();
        assertEquals("Cafe;", rows(finder));

        // After destroy, no ScanResultsReceiver may still be registered with the application.
        controller.pause().stop().destroy();
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(registered.broadcastReceiver instanceof ScanResultsReceiver);
        }
    }

    @Test
    public void wifiOffAsksToTurnItOn() {
        // Wi-Fi is turned off before open(), so the activity shows its off message and a prompt to
        // turn Wi-Fi on.
        wifi.setWifiEnabled(false);
        WiFifinderActivity finder = open();
        assertEquals("Wifi is Off", finder.emptyView.getText().toString());
        finder.findViewById(R.id.scanBtn).performClick();
        // While Wi-Fi is off, the scan button only shows a toast.
        assertEquals("Please turn ON WIFI", ShadowToast.getTextOfLatestToast());

        // No closes the prompt and leaves Wi-Fi off.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(wifi.isWifiEnabled());

        // A second activity prompts again; Yes turns Wi-Fi on, and the empty view switches to a
        // waiting message.
        finder = open();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(wifi.isWifiEnabled());
        assertEquals("Please wait...", finder.emptyView.getText().toString());
    }

    @Test
    public void gpsOffPromptsYesOpensLocationSettingsNoCancels() {
        gps(false);
        WiFifinderActivity finder = open();
        // Yes on the GPS prompt opens system location settings.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(finder).getNextStartedActivity().getAction());

        // No is pressed on the latest dialog, which must then be closed.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutLocationPermissionAsksForItAndScansOnceGranted() {
        // With the permission denied before open(), the activity asks for coarse location with
        // request code 1.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        WiFifinderActivity finder = open();
        assertEquals(1, shadowOf(finder).getLastRequestedPermission().requestCode);
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};

        // The callback is called directly, since Robolectric does not answer permission requests
        // itself.
        finder.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("permission not granted", ShadowToast.getTextOfLatestToast());

        scanFinds("Cafe");
        // The new results are set before the grant, so the Cafe row shows that a scan ran after
        // it.
        finder.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals("permission granted", ShadowToast.getTextOfLatestToast());
        assertEquals("Cafe;", rows(finder));
    }

    @Test
    public void connectedNetworkIsSavedToHistory() throws InterruptedException {
        WiFifinderActivity finder = open();

        // Row 0 is Home, and the dialog shows the tapped SSID.
        Dialog connect = tapRow(finder, 0);
        assertEquals("Home", ((TextView) connect.findViewById(R.id.textSSID1)).getText().toString());
        submit(finder, connect, "secret", "Home");

        // one connect step, which saves the network under both its configurations
        assertEquals(2, wifi.getConfiguredNetworks().size());
        // WifiConfiguration keeps the SSID and key wrapped in double quotes.
        for (WifiConfiguration network : wifi.getConfiguredNetworks()) {
            assertEquals("\"Home\"", network.SSID);
            assertEquals("\"secret\"", network.preSharedKey);
        }
        // getLastEnabledNetwork() pairs the network id with the disableOthers flag; true means the
        // other networks were disabled.
        assertTrue(shadowOf(wifi).getLastEnabledNetwork().second);
        // Joining starts the foreground notification service.
        assertEquals(ForegroundNotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // There is exactly one history row, so the network is saved once even with two
        // configurations.
        assertEquals(1, historyRows("Home", "secret"));
        assertFalse(connect.isShowing());
    }

    @Test
    public void emptyPasswordKeepsTheDialogAndWrongPasswordSavesNothing() throws InterruptedException {
        // The device starts on Cafe with network id 3, already on a network other than the one
        // tapped.
        onNetwork("Cafe", 3);
        WiFifinderActivity finder = open();
        // Row 1 is Office.
        Dialog connect = tapRow(finder, 1);
        // With the field empty, the dialog stays open and no network is configured.
        connect.findViewById(R.id.okButton).performClick();
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
        assertTrue(connect.isShowing());
        assertTrue(wifi.getConfiguredNetworks().isEmpty());

        // the device never joins Office and is still on Cafe when the wait ends
        submit(finder, connect, "guess", null);
        // The device stayed on Cafe, so a wrong password is reported and no history row is
        // written.
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        assertEquals(0, historyRows("Office", "guess"));
    }
}
