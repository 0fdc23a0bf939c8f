/*
 * Shows a full-screen wave spinner, then after a delay sends the user to MainActivity if the
 * "isUserLoggedIn" preference is true, or to WelcomeActivity otherwise, and closes itself either
 * way. Without a connection only the no-internet dialog is shown and no navigation is scheduled.
 */
package com.app.secretCode.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.app.secretCode.MainActivity;
import com.app.secretCode.R;
import com.app.secretCode.util.Tools;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Wave;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before routing.
     */
    long SPLASH_TIME = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // hide the navigation bar and status bar
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Sticky immersive mode keeps both bars hidden; a swipe shows them briefly before they
        // hide again.
        getWindow().getDecorView().setSystemUiVisibility(flags);

        ProgressBar progressBar = findViewById(R.id.spin_kit);
        Sprite wave = new Wave();
        progressBar.setIndeterminateDrawable(wave);

        if (!Tools.isConnectingToInternet(SplashActivity.this)) {
            Tools.showNoInternetDialog(SplashActivity.this);
        } else {
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                // WelcomeActivity's start button sets this flag, so only users who finished
                // onboarding skip it.
                if (Tools.getBooleanFromSharedPreferences(getApplicationContext(), "isUserLoggedIn")) {
                    Tools.startActivity(getApplicationContext(), MainActivity.class);
                    finish();
                } else {
                    Tools.startActivity(getApplicationContext(), WelcomeActivity.class);
                    finish();
                }
            }, SPLASH_TIME);
        }

    }
}
