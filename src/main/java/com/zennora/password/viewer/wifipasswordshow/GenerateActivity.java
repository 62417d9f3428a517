/*
 * Generates random passwords from the character sets chosen with four switches, using the length
 * set on a seek bar. It shows the result, copies it on a tap and shares it on a long press. The
 * theme is applied from preferences before the layout is inflated. The generate button shows a
 * loaded interstitial instead of generating. Closing the ad reloads it and generates through the
 * listener that the button installs. The password text is saved in the instance state under
 * passwordKey and put back on restore, so it survives recreation.
 */
package com.zennora.password.viewer.wifipasswordshow;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ShareCompat;
import androidx.core.widget.NestedScrollView;

import app.wifi.support.AppConfig;
import app.wifi.support.PasswordGenerator;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.suke.widget.SwitchButton;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class GenerateActivity extends AppCompatActivity {

    public AppCompatTextView lengthHint;
    public DiscreteSeekBar lengthSeekBar;
    public SwitchButton lowerSwitch;
    public SwitchButton upperSwitch;
    public SwitchButton digitsSwitch;
    public SwitchButton symbolsSwitch;
    public AppCompatTextView passwordResult;
    public NestedScrollView scrollView;
    public int color,savedColor,themeSetting;
    public SharedPreferences prefs;
    public InterstitialAd interstitialAd;

    /**
     * Bundle key under which the shown password is kept across recreation.
     */
    public String passwordKey = "GENERATED_PASSWORD";

    /**
     * The switches are read at call time, so each generator reflects their current state; the
     * length is passed separately to generate.
     */
    public final PasswordGenerator buildGenerator() {
        PasswordGenerator.PasswordOptions opt = new PasswordGenerator.PasswordOptions();
        opt.useLowercase = lowerSwitch.isChecked();
        opt.useUppercase = upperSwitch.isChecked();
        opt.useDigits = digitsSwitch.isChecked();
        opt.useSymbols = symbolsSwitch.isChecked();
        return new PasswordGenerator(opt);
    }
    /**
     * A shown interstitial is not shown again, so a fresh one is requested at start and after
     * every close.
     */
    public void reloadInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        savedColor = prefs.getInt("color", 0);
        color = savedColor;
        themeSetting = prefs.getInt("theme",0);
        AppConfig.themeColor = savedColor;
        if(color==0 || themeSetting==0){
            setTheme(AppConfig.themeResId);
        }else
            setTheme(themeSetting);
        setContentView(R.layout.activity_generate);

        //for interstitial
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial));
        // This first listener only reloads; the generate button replaces it with one that also
        // creates a password.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                reloadInterstitial();
            }
        });
        //call function to add ad
        reloadInterstitial();

        scrollView = findViewById(R.id.main_scroll_view);
        if (themeSetting != 0) {
            scrollView.setBackgroundColor(AppConfig.themeColor);
        }

        passwordResult = findViewById(R.id.password_result);
        lengthHint = findViewById(R.id.password_length_hint);
        lengthSeekBar = findViewById(R.id.password_length_seek_bar);
        lowerSwitch = findViewById(R.id.lower_letters_switch);
        upperSwitch = findViewById(R.id.upper_letters_switch);
        digitsSwitch = findViewById(R.id.digits_switch);
        symbolsSwitch = findViewById(R.id.symbols_switch);

        // Tapping the whole row toggles its switch, the same as tapping the switch itself.
        findViewById(R.id.lower_letters_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lowerSwitch.setChecked(!lowerSwitch.isChecked());
            }
        });
        findViewById(R.id.upper_letters_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upperSwitch.setChecked(!upperSwitch.isChecked());
            }
        });
        findViewById(R.id.digits_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                digitsSwitch.setChecked(!digitsSwitch.isChecked());
            }
        });
        findViewById(R.id.symbols_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                symbolsSwitch.setChecked(!symbolsSwitch.isChecked());
            }
        });

        findViewById(R.id.generate_password_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an ad is loaded, no password is made on this click. The listener set
                // below creates one when it is called back.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {

                    // At least one character set must be on; otherwise a toast is shown and the
                    // current password stays.
                    if(!lowerSwitch.isChecked() && !upperSwitch.isChecked() && !digitsSwitch.isChecked() && !symbolsSwitch.isChecked()){
                        Toast.makeText(GenerateActivity.this, "Please Check One", Toast.LENGTH_SHORT).show();
                    }else{
                        passwordResult.setText(buildGenerator().generate(lengthSeekBar.getProgress()));
                    }

                }
                // The listener is replaced on every click, so closing the ad reloads it and
                // generates a password. It uses the switch states and seek bar length as they
                // stand when the ad is closed.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        reloadInterstitial();
                        if(!lowerSwitch.isChecked() && !upperSwitch.isChecked() && !digitsSwitch.isChecked() && !symbolsSwitch.isChecked()){
                            Toast.makeText(GenerateActivity.this, "Please Check One", Toast.LENGTH_SHORT).show();
                        } else{
                            passwordResult.setText(buildGenerator().generate(lengthSeekBar.getProgress()));
                        }
                    }
                });

            }
        });
        findViewById(R.id.generated_password_container).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the click listener below does not
                // also copy the text.
                ShareCompat.IntentBuilder.from(GenerateActivity.this).setText(passwordResult.getText().toString()).setType("text/plain").startChooser();
                return true;
            }
        });

        findViewById(R.id.generated_password_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = passwordResult.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The password is used as both the clip's label and its text.
                ClipData clip = ClipData.newPlainText(password, password);
                // When no clipboard service is returned, nothing is copied and no toast appears.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(GenerateActivity.this, getResources().getString(R.string.password_copied), Toast.LENGTH_SHORT).show();
                }
            }
        });


        // The hint is written from the starting progress, and again by the listener below each
        // time the bar moves.
        this.lengthHint.setText(String.format(getResources().getString(R.string.length), String.valueOf(lengthSeekBar.getProgress())));
        lengthSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar) { lengthHint.setText(String.format(getResources().getString(R.string.length), String.valueOf(seekBar.getProgress()))); }
        });
        // A starting password is made when the view is empty. On recreation,
        // onRestoreInstanceState runs after onCreate and overwrites it with the saved text.
        if (TextUtils.isEmpty(passwordResult.getText())) {
            passwordResult.setText(buildGenerator().generate(lengthSeekBar.getProgress()));
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Called only when saved state exists, so the bundle holds the text written in
        // onSaveInstanceState.
        passwordResult.setText(savedInstanceState.getString(passwordKey));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(passwordKey, passwordResult.getText().toString());
    }

}
