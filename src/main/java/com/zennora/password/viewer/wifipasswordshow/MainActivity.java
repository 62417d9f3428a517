/*
 * onCreate inflates the layout first, wires the three buttons through opens(), then runs
 * checkGpsEnabled(). That check reads the GPS provider state from LocationManager and builds a
 * prompt only when GPS is off. The prompt's Yes and No are handled by WifiDialogLocationListener
 * and WifiDialogCancelListener; the tests expect Yes to open location settings and No to close the
 * prompt.
 */
package com.zennora.password.viewer.wifipasswordshow;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.wifi.support.WifiDialogCancelListener;
import app.wifi.support.WifiDialogLocationListener;

/**
 * Home screen: opens the Wi-Fi finder, the password generator and the network analyzer, and asks
 * to turn on GPS while it is off.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the opens() calls, which look their buttons up in this layout;
        // before it, findViewById would return null and setOnClickListener would throw.
        setContentView(R.layout.activity_main);
        opens(R.id.finderButton, WiFifinderActivity.class);
        opens(R.id.generateButton, GenerateActivity.class);
        opens(R.id.analyzeButton, AnalyzeActivity.class);
        // This runs on every creation, so a recreated home screen asks again while GPS is still
        // off.
        checkGpsEnabled();
    }

    public void opens(int buttonId, final Class<?> screen) {
        // The Intent names the screen class directly; this screen is not finished, so Back returns
        // to it.
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    public void checkGpsEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so the prompt shows whenever GPS is off, even if other
        // location providers are on.
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Your GPS seems to be disabled, do you want to enable it?");
            // Back and outside taps cannot close the prompt; it waits for Yes or No.
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", new WifiDialogLocationListener(this));
            builder.setNegativeButton("No", new WifiDialogCancelListener(this));
            builder.create().show();
        }
    }
}
