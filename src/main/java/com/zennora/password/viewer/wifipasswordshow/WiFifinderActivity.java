/*
 * Scans for WiFi networks and, when the user taps an entry in the list, tries to join that network
 * with a typed password, saving the SSID and password to a local database when the join succeeds.
 * onCreate applies the saved theme, prepares an interstitial ad, offers to turn WiFi on and starts
 * a scan. onPostResume registers a scan-results receiver, which onPause unregisters, and checks
 * the coarse location permission and GPS. A tapped row opens a password dialog whose
 * ConnectClickListener runs a ConnectTask: it joins and polls off the main thread, then checks the
 * outcome and saves it on the main thread.
 */
package com.zennora.password.viewer.wifipasswordshow;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.LocationManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.wifi.support.AppConfig;
import app.wifi.support.ForegroundNotificationService;
import app.wifi.support.HistoryDbHelper;
import app.wifi.support.PlaceholderReceiver;
import app.wifi.support.ScanResultsReceiver;
import app.wifi.support.WifiFinderCancelListener;
import app.wifi.support.WifiFinderLocationListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.google.android.material.textfield.TextInputEditText;

public class WiFifinderActivity extends AppCompatActivity
{
    /**
     * Both values are read from the default preferences in onCreate. A nonzero theme makes
     * onCreate and showConnectDialog paint their backgrounds with AppConfig.themeColor.
     */
    public int theme;
    public int color;
    /**
     * Points at the password field of the connect dialog opened most recently.
     * ConnectClickListener reads the password through this field, so opening another dialog
     * rebinds it.
     */
    public TextInputEditText passwordInput;
    public SharedPreferences prefs;
    public PlaceholderReceiver receiver;
    public WifiManager wifiManager;
    /**
     * Set only in ConnectTask.onPostExecute, which fetches the WiFi service again before reading
     * the connection info.
     */
    public WifiManager connectionManager;
    public ScanResultsReceiver scanReceiver;
    public ListView wifiList;
    public HistoryDbHelper dbHelper;
    /**
     * Text of the row tapped last, which is passed to showConnectDialog.
     */
    public String selectedSsid;
    /**
     * Used by connectNetwork and by ConnectTask's polling. It is fetched from the application
     * context in the same way as wifiManager.
     */
    public WifiManager wifiConnector;
    public RelativeLayout finderLayout;
    public InterstitialAd interstitialAd;
    public TextView emptyView;
    /**
     * Kept so checkGpsEnabled can tell whether a GPS prompt is still on screen.
     */
    public AlertDialog gpsDialog;

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Missing keys default to 0, so with nothing saved the layouts keep their own backgrounds.
        color = prefs.getInt("color" , 0);
        theme = prefs.getInt("theme" , 0);
        // Stored in AppConfig so other code, showConnectDialog included, reads the same color.
        AppConfig.themeColor = color;
        setContentView(R.layout.activity_wifi_finder);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial));
        // Reloading after each close keeps a fresh ad ready for the next tap on the scan button.
        // The call that follows loads the first ad.
        interstitialAd.setAdListener(new AdListener()
        {

            @Override
            public void onAdClosed()
            {
                loadInterstitial();
            }
        });
        loadInterstitial();
        finderLayout = findViewById(R.id.finderRl);
        if (theme != 0)
        {
            finderLayout.setBackgroundColor(AppConfig.themeColor);
        }
        receiver = new PlaceholderReceiver();
        dbHelper = new HistoryDbHelper(this.getApplicationContext());
        wifiConnector  = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        ScanResultsReceiver receiver = new ScanResultsReceiver();
        // The scan starts at once. Its results are handled by the receiver that onPostResume
        // registers.
        wifiConnector.startScan();
        emptyView = findViewById(R.id.emptxt);
        wifiList = findViewById(R.id.wifiList);
        // The empty view shows while the list has no rows, and its text is reused for WiFi status
        // messages.
        wifiList.setEmptyView(emptyView);
        wifiList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Assumes every row view is a TextView and takes its text as the SSID.
                TextView clickedView = (TextView) view;
                selectedSsid = clickedView.getText().toString();
                showConnectDialog(selectedSsid);
            }
        });

        Button scan = findViewById(R.id.scanBtn);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The prompt appears only if WiFi is off when the activity is created.
        if (!wifiManager.isWifiEnabled())
        {
            // The builder gets the message, then the positive and negative button
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Your WIFI is off, do you want to turn on WIFI?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.cancel();
                    wifiManager.setWifiEnabled(true);
                    // Once WiFi is being turned on, the empty view shows a wait message instead of
                    // the off message.
                    emptyView.setText("Please wait...");
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    emptyView.setText("Wifi is Off");
                    dialog.cancel();
                }
            });
            builder.show();
        }


        // Checked again straight after showing the prompt, which does not block, so the off
        // message appears while the prompt is still open.
        if (!wifiManager.isWifiEnabled())
        {
            emptyView.setText("Wifi is Off");
        }



        scan.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // When an ad is loaded, the scan is left to the onAdClosed() callback registered
                // below, which reloads and then scans if WiFi is on.
                if (interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }
                else if (!wifiManager.isWifiEnabled())
                {
                    Toast.makeText(WiFifinderActivity.this, "Please turn ON WIFI", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    wifiManager.startScan();
                }
                // Each tap replaces the listener from onCreate with one that also scans after the
                // ad closes. An ad shown by this tap closes later, so this listener handles it.
                interstitialAd.setAdListener(new AdListener()
                {

                    @Override
                    public void onAdClosed()
                    {
                        loadInterstitial();

                        if (!wifiManager.isWifiEnabled())
                        {
                            Toast.makeText(WiFifinderActivity.this, "Please turn ON WIFI", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            wifiManager.startScan();
                        }

                    }
                });

            }
        });
        // GPS is checked here, and again from onPostResume whenever location permission is already
        // held.
        checkGpsEnabled();
    }





    @Override
    public void onPostResume()
    {
        super.onPostResume();
        // A new receiver is built and registered on every resume. The unregister in onPause
        // matches it, so each receiver is released before the next one is created.
        scanReceiver = new ScanResultsReceiver(wifiManager , wifiList);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(scanReceiver,intentFilter);

        // On API 23 and later, scanning waits for coarse location. Without that permission,
        // request code 1 is sent and the method returns before scanning, which leaves the scan to
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                Toast.makeText(this, "location turned off", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                return;
            } else {
                checkGpsEnabled();
            }

        }
        else
        {
            Toast.makeText(this, "scanning", Toast.LENGTH_SHORT).show();
        }
        // Reached below API 23, or when the permission is already held.
        wifiManager.startScan();
    }

    public void loadInterstitial()
    {
        // Builds a default request every time. It is called at creation and after each ad closes.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }


    public void checkGpsEnabled()
    {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Also called from onPostResume once the location permission is granted. With the GPS
        // provider off, the prompt cannot be dismissed without choosing Yes or No, and a prompt
        // still showing is not stacked with another.
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(!gps_enabled && (gpsDialog == null || !gpsDialog.isShowing()))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Your GPS seems to be disabled, do you want to enable it?");
            // Dialog cannot be dismissed by pressing back or touching outside of it
            builder.setCancelable(false);

            WifiFinderLocationListener listener = new WifiFinderLocationListener(this);
            builder.setPositiveButton("Yes", listener);
            WifiFinderCancelListener cancelListener = new WifiFinderCancelListener(this);
            builder.setNegativeButton("No", cancelListener);
            gpsDialog = builder.create();
            gpsDialog.show();
        }

    }

    /**
     * Static entry point used from ConnectTask's background thread. It only forwards to
     * connectNetwork on the given activity.
     */
    public static void connectViaActivity(WiFifinderActivity target, String password, String ssid)
    {
        target.connectNetwork(password,ssid);
    }

    @SuppressLint("ResourceAsColor")
    public final void showConnectDialog(String ssid)
    {
        final Dialog dialog = new Dialog(this, R.style.PauseDialog);
        dialog.setContentView(R.layout.connect);
        dialog.setTitle("Connect to Network");

        TextView net = dialog.findViewById(R.id.textSSID1);
        RelativeLayout alertRl = dialog.findViewById(R.id.alertRl);
        // Uses the same rule as the activity background: a nonzero theme colors the dialog too.
        if (theme != 0)
        {
            alertRl.setBackgroundColor(AppConfig.themeColor);
        }
        Button dialogButton = dialog.findViewById(R.id.okButton);
        // Rebinds the shared field to this dialog's input, which is where ConnectClickListener
        // reads the password.
        passwordInput = dialog.findViewById(R.id.textPassword);

        net.setText(ssid);
        // The listener keeps the ssid and the dialog so the task can check the join and close the
        // dialog later.
        dialogButton.setOnClickListener(new ConnectClickListener(this,ssid,dialog));
        dialog.show();
    }


    public final void connectNetwork(String password,String ssid)
    {

        WifiConfiguration conf = new WifiConfiguration();
        // The WiFi configuration expects quoted text. For example, ssid Home is stored as "Home",
        // with the quote characters included, and the password is stored the same way.
        conf.SSID = String.format("\"%s\"", ssid);
        conf.preSharedKey = String.format("\"%s\"", password);

        // addNetwork returns the new network id, or -1 on failure. Disconnecting, then enabling
        // that id with attemptConnect true, then reconnecting moves the device onto it.
        int netId = wifiConnector.addNetwork(conf);
        wifiConnector.disconnect();
        Boolean result = wifiConnector.enableNetwork(netId, true);
        wifiConnector.reconnect();


        WifiConfiguration wifiConfig = new WifiConfiguration();
        wifiConfig.SSID = "\"" + ssid + "\"";
        wifiConfig.preSharedKey = "\"" + password + "\"";

        wifiConnector.addNetwork(wifiConfig);
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the receiver created in onCreate, which is separate from the scan receiver
        // handled in onPause.
        releaseReceiver();
    }


    @Override
    public void onPause()
    {
        super.onPause();
        // Paired with the registration in onPostResume.
        unregisterReceiver(scanReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            // Code 1 is the location request sent from onPostResume.
            case 1:
            {
                // An empty result array means the request was interrupted, and it is treated the
                // same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {

                    Toast.makeText(this, "permission granted", Toast.LENGTH_SHORT).show();
                    // Runs the scan that onPostResume skipped while the permission was missing.
                    wifiManager.startScan();

                }
                else
                {
                    Toast.makeText(this, "permission not granted", Toast.LENGTH_SHORT).show();

                }
                return;
            }
        }
    }

    public void releaseReceiver()
    {
        // If the receiver is not registered, the IllegalArgumentException is caught and printed so
        // onDestroy still completes.
        try
        {
            unregisterReceiver(receiver);
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A static class that holds the activity explicitly. The task reaches the activity's fields,
     * the ssid and the dialog through it.
     */
    public static class ConnectClickListener implements View.OnClickListener
    {
        public final WiFifinderActivity activity;
        public final String ssid;
        public final Dialog dialog;

        public ConnectClickListener(WiFifinderActivity activity, String ssid, Dialog dialog)
        {
            this.activity = activity;
            this.ssid = ssid;
            this.dialog = dialog;
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public void onClick(View v)
        {

            // An empty password only shows a toast and leaves the dialog open for another try.
            if (activity.passwordInput.getText().toString().isEmpty())
            {
                Toast.makeText(activity, "Please Enter Password", Toast.LENGTH_SHORT).show();
            }
            else
            {
                final ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setTitle("Loading");
                progressDialog.setMessage("We are Checking your wifi connection!");
                // Not cancelable, so it stays on screen until onPostExecute dismisses it.
                progressDialog.setCancelable(false);

                // The text is read before the dialog is dismissed and passed to the task as a
                // plain string.
                String string = activity.passwordInput.getText().toString();

                dialog.dismiss();
                new WiFifinderActivity.ConnectClickListener.ConnectTask(this,string,progressDialog).execute();
            }

        }

        /**
         * onPreExecute shows the progress dialog on the main thread. doInBackground joins the
         * network and waits for it. onPostExecute reads the outcome, saves a success and closes
         * both dialogs.
         */
        public static class ConnectTask extends AsyncTask<Void,Void,Void>
        {
            public final ConnectClickListener listener;
            public final String password;
            public final ProgressDialog progressDialog;

            public ConnectTask(ConnectClickListener listener, String password, ProgressDialog progressDialog)
            {
                this.listener = listener;
                this.password = password;
                this.progressDialog = progressDialog;
            }

            @Override
            public Void doInBackground(Void... voids)
            {

                // connectNetwork runs here, off the main thread.
                connectViaActivity(listener.activity,password,listener.ssid);
                try {
                    // Waits, 100 ms at a time and for up to 10 s, until the device has joined the
                    // network, then starts ForegroundNotificationService. An interrupt skips
                    // starting the service but still lets onPostExecute run.
                    for (int waited = 0; waited < 10000 && !joined(listener.activity.wifiConnector); waited += 100) {
                        Thread.sleep(100);
                    }
                    // Reached either after a join or after the full 100 polls (10 s) without one,
                    // so the service is started in both cases.
                    listener.activity.startForegroundService(new Intent(listener.activity,ForegroundNotificationService.class));
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                return null;
            }

            /** True once the connection info names the network being joined, its SSID quoted. */
            public boolean joined(WifiManager manager)
            {
                return ("\"" + listener.ssid + "\"").equals(manager.getConnectionInfo().getSSID());
            }

            @Override
            public void onPostExecute(Void aVoid)
            {
                super.onPostExecute(aVoid);
                // The WiFi service is fetched again and stored on the activity before the
                // connection info is read.
                listener.activity.connectionManager = (WifiManager) listener.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // A network id of -1 means no network is currently associated. That, or still being
                // on another network, is reported as a wrong password.
                if (listener.activity.connectionManager.getConnectionInfo().getNetworkId() == -1 || !joined(listener.activity.connectionManager))
                {
                    Toast.makeText(listener.activity, "Wrong Password", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // On success, one row is inserted into SINGLEPRIVATE_TABLE, with the SSID
                    // under WEBSITE_TITLE and the password under WEBSITE_URL. Nothing here looks
                    // for an existing row with the same SSID, so each success adds another row.
                    SQLiteOpenHelper dbHelper = listener.activity.dbHelper;
                    String s1 = listener.ssid;
                    String s2 = password;
                    SQLiteDatabase database = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("WEBSITE_TITLE", s1);
                    values.put("WEBSITE_URL", s2);
                    database.insertOrThrow("SINGLEPRIVATE_TABLE", null, values);
                    // The database is closed right after the single insert.
                    database.close();
                }
                // Both dialogs are dismissed whatever the outcome. The connect dialog was already
                // dismissed in onClick, and a second dismiss has no visible effect.
                progressDialog.dismiss();
                listener.dialog.dismiss();

            }

            @Override
            public void onPreExecute()
            {
                super.onPreExecute();
                // Shown on the main thread before doInBackground starts, which covers the whole
                // wait of up to 10 s.
                progressDialog.show();

            }
        }
    }
}
