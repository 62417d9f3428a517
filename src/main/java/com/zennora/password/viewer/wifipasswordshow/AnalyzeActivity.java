/*
 * Shows the current Wi-Fi connection's DHCP details and live download and upload gauges on a
 * themed screen, with an adaptive banner ad. onCreate applies the stored theme, loads the banner
 * and records baseline traffic totals. It then reads the DHCP info once to fill seven text views.
 * A handler runs refreshRunnable about once a second, and each run calls refreshTrafficSpeed. That
 * method moves the gauges by the bytes received and sent since the previous reading, then stores
 * the new totals in lastRxBytes and lastTxBytes. onDestroy removes the pending run, which ends the
 * loop.
 */
package com.zennora.password.viewer.wifipasswordshow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.wifi.support.AppConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.github.anastr.speedviewlib.SpeedView;

public class AnalyzeActivity extends AppCompatActivity {
    public AdView adView;
    public FrameLayout adContainer;
    public SharedPreferences prefs;
    /**
     * color and savedColor hold the stored "color" preference, 0 when it is unset; themeSetting
     * holds the stored "theme" preference, used as a theme resource id, or 0 when unset.
     */
    public int color, savedColor, themeSetting;
    public RelativeLayout rootLayout;
    public TextView dns1View;
    public TextView dns2View;
    public TextView gatewayView;
    public TextView ipAddressView;
    public TextView leaseTimeView;
    public TextView subnetMaskView;
    public TextView serverIpView;
    public WifiManager wifiManager;
    public DhcpInfo dhcpInfo;
    /**
     * Cumulative byte totals from the previous reading; refreshTrafficSpeed subtracts them from
     * the current totals and then replaces them, so each reading covers only the time since the
     * last one.
     */
    public long lastRxBytes = 0;
    public long lastTxBytes = 0;
    /**
     * Created while the activity is constructed on the main thread, so refreshRunnable runs on
     * that thread, where the gauge views may be updated.
     */
    public Handler handler = new Handler();
    public SpeedView downloadSpeedView;
    public SpeedView uploadSpeedView;

    /**
     * Labelled strings built once in onCreate from the DHCP info; they are not refreshed while the
     * screen is open.
     */
    public String dns1Text;
    public String dns2Text;
    public String gatewayText;
    public String ipAddressText;
    public String leaseTimeText;
    public String subnetMaskText;
    public String serverIpText;
    @Override
    @SuppressLint("ResourceAsColor")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        savedColor = prefs.getInt("color", 0);
        color = savedColor;
        themeSetting = prefs.getInt("theme", 0);
        AppConfig.themeColor = savedColor;
        // setTheme has to run before setContentView so the layout inflates with it. The stored
        // theme is used only when both the color and theme preferences are nonzero; otherwise the
        // AppConfig default applies.
        if (color == 0 || themeSetting == 0) {
            setTheme(AppConfig.themeResId);
        } else {
            setTheme(themeSetting);
        }
        setContentView(R.layout.activity_analyze);

        OnInitializationCompleteListener initializationListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        };
        // The completion listener does nothing, and the banner request below is made without
        // waiting for initialization to finish.
        MobileAds.initialize(this, initializationListener);
        //defining adUnitId
        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner));
        adContainer.addView(adView);
        //build add request
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the width to density-independent units for the adaptive size, e.g. 1080 pixels
        // at density 3.0 gives an ad width of 360.
        int adWidth = (int) (widthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);


        CardView statusCard = findViewById(R.id.card_view);
        CardView detailCard = findViewById(R.id.card_view3);
        rootLayout = findViewById(R.id.anaRl);
        // The background is overridden only when a theme preference is stored; the color is the
        // saved "color" value copied into AppConfig.themeColor above.
        if (themeSetting != 0) {
            rootLayout.setBackgroundColor(AppConfig.themeColor);
        }
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        dns1View = findViewById(R.id.dns1);
        dns2View = findViewById(R.id.dns2);
        gatewayView = findViewById(R.id.default_gateway);
        ipAddressView = findViewById(R.id.ip_address);
        leaseTimeView = findViewById(R.id.Lease_time);
        subnetMaskView = findViewById(R.id.Subnet_mask);
        serverIpView = findViewById(R.id.Server_IP);

        // These totals are the baseline for the first reading; each refresh moves it on.
        lastRxBytes = TrafficStats.getTotalRxBytes();
        lastTxBytes = TrafficStats.getTotalTxBytes();

        // The gauges are looked up below this post. The first run cannot start before onCreate
        // returns on this same thread, so the fields are set by then.
        handler.postDelayed(refreshRunnable, 1000);

        downloadSpeedView = findViewById(R.id.speedView);
        uploadSpeedView = findViewById(R.id.upload);

        dhcpInfo = wifiManager.getDhcpInfo();
        dns1Text="DNS 1: " + Formatter.formatIpAddress(dhcpInfo.dns1);
        dns2Text="DNS 2: " + Formatter.formatIpAddress(dhcpInfo.dns2);
        gatewayText="Default Gateway: " + Formatter.formatIpAddress(dhcpInfo.gateway);
        ipAddressText="IP Address: " + Formatter.formatIpAddress(dhcpInfo.ipAddress);
        // lease duration is a number of seconds, not an address
        leaseTimeText="Lease Time: " + dhcpInfo.leaseDuration;
        subnetMaskText="Subnet Mask: " + Formatter.formatIpAddress(dhcpInfo.netmask);
        serverIpText="Server IP: " + Formatter.formatIpAddress(dhcpInfo.serverAddress);

        dns1View.setText(dns1Text);
        dns2View.setText(dns2Text);
        gatewayView.setText(gatewayText);
        ipAddressView.setText(ipAddressText);
        leaseTimeView.setText(leaseTimeText);
        subnetMaskView.setText(subnetMaskText);
        serverIpView.setText(serverIpText);
    }

    /**
     * Each run posts the next one, so refreshing continues every 1000 ms until onDestroy removes
     * the callback.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshTrafficSpeed();
            handler.postDelayed(refreshRunnable, 1000);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending callback ends the self-reposting loop; without it the runnable
        // would keep firing after the activity is destroyed.
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * Compares the cumulative traffic counters with the previous reading and shows the difference
     * in whole units of 1024 bytes.
     */
    public void refreshTrafficSpeed() {
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        }

        // The unit labels are set again on every refresh.
        downloadSpeedView.setUnit("Kbps");
        uploadSpeedView.setUnit("Kbps");

        // traffic is measured against the totals of the previous reading
        long currentRxBytes = TrafficStats.getTotalRxBytes();
        long rxDiff = currentRxBytes - lastRxBytes;
        // The baseline moves on before the size check. Small amounts are therefore dropped rather
        // than carried over to the next reading.
        lastRxBytes = currentRxBytes;
        // A difference of 3000 bytes gives speedTo(2); a difference of 900 bytes leaves the gauge
        // at its previous value.
        if (rxDiff >= 1024) {
            long downloadSpeed = rxDiff / 1024;
            downloadSpeedView.speedTo(downloadSpeed);
        }

        long currentTxBytes = TrafficStats.getTotalTxBytes();
        long txDiff = currentTxBytes - lastTxBytes;
        lastTxBytes = currentTxBytes;
        // Same rule for upload: at least 1024 bytes since the last reading are needed to move the
        // gauge, and the result is truncated to whole units.
        if (txDiff >= 1024) {
            long uploadSpeed = txDiff / 1024;
            uploadSpeedView.speedTo(uploadSpeed);
        }
    }
}
