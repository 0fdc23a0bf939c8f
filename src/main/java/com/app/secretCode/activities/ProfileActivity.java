/*
 * Shows the stored username and sends each row of the profile screen to a Tools helper: the about
 * dialog, the policy screen, rating, contact and the developer link. The username comes from the
 * "username" preference that WelcomeActivity writes, and the toolbar's back arrow finishes the
 * screen.
 */
package com.app.secretCode.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.secretCode.R;
import com.app.secretCode.util.Tools;

public class ProfileActivity extends AppCompatActivity {

    TextView tvUsername, tvDev;
    LinearLayout llAboutUs, llPolicy, llRateUs, llContactUs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Toolbar setup and view binding must come before the listener wiring below, which uses
        // the bound fields.
        initToolbar();
        initViews();

        tvUsername.setText(Tools.getFromSharedPreferences(ProfileActivity.this, "username"));

        llAboutUs.setOnClickListener(view -> Tools.showAboutUsDialog(ProfileActivity.this));

        llPolicy.setOnClickListener(view -> Tools.startActivity(ProfileActivity.this, PolicyActivity.class));

        llRateUs.setOnClickListener(view -> Tools.rateUs(ProfileActivity.this));

        llContactUs.setOnClickListener(view -> Tools.showContactUs(ProfileActivity.this));

        tvDev.setOnClickListener(view -> Tools.openURL(ProfileActivity.this));

    }

    private void initToolbar() {
        TextView tvTitle = findViewById(R.id.tv_toolbar_title);
        tvTitle.setText(getString(R.string.toolbar_my_profile));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Non-null here because setSupportActionBar has just installed the toolbar; the built-in
        // title is hidden so only tv_toolbar_title shows the heading.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(view -> finish());
    }


    private void initViews() {
        tvUsername = findViewById(R.id.tv_username);
        llAboutUs = findViewById(R.id.ll_about_us);
        llPolicy = findViewById(R.id.ll_policy);
        llRateUs = findViewById(R.id.ll_rate_us);
        llContactUs = findViewById(R.id.ll_contact_us);
        tvDev = findViewById(R.id.tv_dev_by);
    }

}
