/*
 * Acts as a launch gate until the terms are accepted. It reads "terms" from the private "PREFS"
 * file; "0", which is also the default when the key is unset, shows the terms layout. Any other
 * value opens SplashActivity at once and closes this screen. The accept button stores "terms
 * accept" and continues only when the checkbox is ticked; otherwise it shows a toast.
 */
package com.zennora.password.viewer.wifipasswordshow;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Android_Terms extends AppCompatActivity {

    public SharedPreferences prefs;
    public String termsState;
    public Button acceptButton;
    public CheckBox termsCheckBox;
    public Boolean termsAccepted = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
        termsState = prefs.getString("terms","0");

        // Any stored value other than "0" counts as accepted.
        if(termsState.equals("0")) {
            setContentView(R.layout.activity_android_terms);
            acceptButton = findViewById(R.id.accept);
            termsCheckBox = findViewById(R.id.checkbox);
            termsCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckBox checkBox = (CheckBox) view;
                    if (checkBox.isChecked()) {
                        termsAccepted = true;
                    } else {
                        termsAccepted = false;
                    }
                }
            });
            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox itself is read, as its tick outlives a rotation that resets the flag.
                    if (termsCheckBox.isChecked()) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("terms", "terms accept");
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so later launches take the else branch below.
                        editor.apply();
                        startActivity(new Intent(getApplicationContext(), SplashActivity.class));
                        // finish removes this screen from the back stack, so Back from the splash
                        // screen does not return to the terms.
                        finish();
                    } else {
                        Toast.makeText(Android_Terms.this, "Please accept the Terms and Conditions", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }else {
            // On this path no layout is set. The splash screen opens at once in this screen's place.
            startActivity(new Intent(getApplicationContext(),SplashActivity.class));
            finish();
        }
    }
}
