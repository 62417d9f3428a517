/*
 * onCreate shows the splash layout and posts one delayed task on the main thread. That task starts
 * the home screen and then finishes the splash, so Back does not lead to it.
 */
package com.zennora.password.viewer.wifipasswordshow;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's name for a moment, then opens the home screen in its place.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The no-argument Handler binds to the creating thread's looper, the main thread here; the
        // delay is 1500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }, 1500);
    }
}
