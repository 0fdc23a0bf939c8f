/*
 * Main level-select screen: it shows the player's hearts and coins, opens the store sheet and
 * starts each level in GameActivity. onCreate binds views, sets up the toolbar and ads, locks
 * every level button but the first, then unlocks buttons from saved "completed" flags. onResume
 * rereads the counters and flags, so changes made on other screens appear on return. Ad calls
 * branch on Config.ADS_NETWORK in both setup and showRewardAds, so the two must agree.
 */
package com.app.secretCode;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.secretCode.activities.GameActivity;
import com.app.secretCode.activities.ProfileActivity;
import com.app.secretCode.activities.TreasureActivity;
import com.app.secretCode.fragment.FragmentBottomSheetDialogFull;
import com.app.secretCode.util.AdsManager;
import com.app.secretCode.util.Tools;

public class MainActivity extends AppCompatActivity {
    FragmentBottomSheetDialogFull fragmentBottomSheetDialogFull;
    /**
     * Public, and written in onCreate and onResume from the counts Tools returns.
     */
    public TextView tvUserHearts, tvUserCoins;
    AdsManager adsManager;
    LinearLayout lylStore;
    Button btnLvl_1, btnLvl_2, btnLvl_3, btnLvl_4, btnLvl_5, btnLvl_6, btnLvl_7, btnLvl_8, btnLvl_9,btnLvl_10, btnLvl_final;
    @Override
    protected void onResume() {
        // Returning from a level runs this, so a newly saved "completed" flag unlocks the next
        // button without recreating the activity.
        super.onResume();
        tvUserHearts.setText(String.valueOf(Tools.getUserHearts(this)));
        tvUserCoins.setText(String.valueOf(Tools.getUserCoins(this)));
        checkLevelCompletion();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        initToolbar();
        // Only "admob" and "applovin" are handled; any other ADS_NETWORK value loads no ads, and
        // showRewardAds then does nothing.
        adsManager = new AdsManager();
        if (Config.ADS_NETWORK.equals("admob")) {
            adsManager.showBannerAdmobAds(this);
            // The rewarded video is loaded here, ahead of any showRewardAds call that plays it.
            adsManager.loadRewardedVideoAdmobAds(this);
        }else if (Config.ADS_NETWORK.equals("applovin")) {
            adsManager.initApplovinAds(this);
            adsManager.loadMaxRewardsAd(this);
        }

        // The sheet is created once and reused by every store click.
        initBottomSheet();
        // Locking must come before checkLevelCompletion, which re-enables only the buttons whose
        // previous level is completed; the reverse order would lock everything again.
        setButtonNotClickable();
        checkLevelCompletion();
        Tools.sendVolleyData(this);

        tvUserHearts.setText(String.valueOf(Tools.getUserHearts(this)));
        tvUserCoins.setText(String.valueOf(Tools.getUserCoins(this)));

        // Shows the one bottom sheet instance made in initBottomSheet, with its own tag.
        lylStore.setOnClickListener(view -> fragmentBottomSheetDialogFull.show(getSupportFragmentManager(), fragmentBottomSheetDialogFull.getTag()));

        // Each level button passes its number as a String extra under "level", for example "3" for
        // btnLvl_3.
        btnLvl_1.setOnClickListener(v -> Tools.startActivityWithExtra(this, GameActivity.class, "level", "1"));
        btnLvl_2.setOnClickListener(v -> Tools.startActivityWithExtra(this, GameActivity.class, "level", "2"));
        btnLvl_3.setOnClickListener(v -> Tools.startActivityWithExtra(this, GameActivity.class, "level", "3"));
        btnLvl_4.setOnClickListener(v -> Tools.startActivityWithExtra(this, GameActivity.class, "level", "4"));
        btnLvl_5.setOnClickListener(v -> Tools.startActivityWithExtra(this, GameActivity.class, "level", "5"));
        btnLvl_6.setOnClickListener(v -> Tools.startActivityWithExtra(this, GameActivity.class, "level", "6"));
        btnLvl_7.setOnClickListener(v -> Tools.startActivityWithExtra(this, GameActivity.class, "level", "7"));
        btnLvl_8.setOnClickListener(v -> Tools.startActivityWithExtra(this, GameActivity.class, "level", "8"));
        btnLvl_9.setOnClickListener(v -> Tools.startActivityWithExtra(this, GameActivity.class, "level", "9"));
        btnLvl_10.setOnClickListener(v -> Tools.startActivityWithExtra(this, GameActivity.class, "level", "10"));
        // The final button opens TreasureActivity with no extra and is unlocked only by
        // "level_10".
        btnLvl_final.setOnClickListener(v -> Tools.startActivity(this, TreasureActivity.class));
    }

    /**
     * Must run first in onCreate, since every later step reads these fields.
     */
    private void initViews() {
        btnLvl_1 = findViewById(R.id.btn_lvl_1);
        btnLvl_2 = findViewById(R.id.btn_lvl_2);
        btnLvl_3 = findViewById(R.id.btn_lvl_3);
        btnLvl_4 = findViewById(R.id.btn_lvl_4);
        btnLvl_5 = findViewById(R.id.btn_lvl_5);
        btnLvl_6 = findViewById(R.id.btn_lvl_6);
        btnLvl_7 = findViewById(R.id.btn_lvl_7);
        btnLvl_8 = findViewById(R.id.btn_lvl_8);
        btnLvl_9 = findViewById(R.id.btn_lvl_9);
        btnLvl_10 = findViewById(R.id.btn_lvl_10);
        btnLvl_final = findViewById(R.id.btn_lvl_final);
        lylStore = findViewById(R.id.lyl_store);
        tvUserHearts = findViewById(R.id.tv_hearts);
        tvUserCoins = findViewById(R.id.tv_coins);
    }

    private void initToolbar() {
        TextView tvTitle = findViewById(R.id.tv_toolbar_title);
        tvTitle.setText(getString(R.string.app_name));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Non-null here because a toolbar was just set as the support action bar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        // The built-in title is hidden because tvTitle shows the app name instead.
        actionBar.setDisplayShowTitleEnabled(false);
        ImageView imgProfile = findViewById(R.id.iv_toolbar_profile);
        imgProfile.setVisibility(View.VISIBLE);
        imgProfile.setOnClickListener(v -> Tools.startActivity(this, ProfileActivity.class));
    }
    private void initBottomSheet() {
        fragmentBottomSheetDialogFull = new FragmentBottomSheetDialogFull();
    }
    /**
     * Level 1 stays enabled so that a new player has one playable level.
     */
    private void setButtonNotClickable(){
        btnLvl_2.setEnabled(false);
        btnLvl_3.setEnabled(false);
        btnLvl_4.setEnabled(false);
        btnLvl_5.setEnabled(false);
        btnLvl_6.setEnabled(false);
        btnLvl_7.setEnabled(false);
        btnLvl_8.setEnabled(false);
        btnLvl_9.setEnabled(false);
        btnLvl_10.setEnabled(false);
        btnLvl_final.setEnabled(false);
    }
    /**
     * Saved flag "level_N" equal to "completed" unlocks button N+1; for example "level_4" enables
     * btnLvl_5. The method only enables buttons and restores full opacity, and never locks one
     * again.
     */
    private void checkLevelCompletion() {
        if (Tools.getFromSharedPreferences(this, "level_1").equals("completed")) {
            btnLvl_2.setAlpha(1f);
            btnLvl_2.setEnabled(true);
            btnLvl_2.setClickable(true);
        }
        if (Tools.getFromSharedPreferences(this, "level_2").equals("completed")) {
            btnLvl_3.setAlpha(1f);
            btnLvl_3.setEnabled(true);
            btnLvl_3.setClickable(true);
        }
        if (Tools.getFromSharedPreferences(this, "level_3").equals("completed")) {
            btnLvl_4.setAlpha(1f);
            btnLvl_4.setEnabled(true);
            btnLvl_4.setClickable(true);
        }
        if (Tools.getFromSharedPreferences(this, "level_4").equals("completed")) {
            btnLvl_5.setAlpha(1f);
            btnLvl_5.setEnabled(true);
            btnLvl_5.setClickable(true);
        }
        if (Tools.getFromSharedPreferences(this, "level_5").equals("completed")) {
            btnLvl_6.setAlpha(1f);
            btnLvl_6.setEnabled(true);
            btnLvl_6.setClickable(true);
        }
        if (Tools.getFromSharedPreferences(this, "level_6").equals("completed")) {
            btnLvl_7.setAlpha(1f);
            btnLvl_7.setEnabled(true);
            btnLvl_7.setClickable(true);
        }
        if (Tools.getFromSharedPreferences(this, "level_7").equals("completed")) {
            btnLvl_8.setAlpha(1f);
            btnLvl_8.setEnabled(true);
            btnLvl_8.setClickable(true);
        }
        if (Tools.getFromSharedPreferences(this, "level_8").equals("completed")) {
            btnLvl_9.setAlpha(1f);
            btnLvl_9.setEnabled(true);
            btnLvl_9.setClickable(true);
        }

        if (Tools.getFromSharedPreferences(this, "level_9").equals("completed")) {
            btnLvl_10.setAlpha(1f);
            btnLvl_10.setEnabled(true);
            btnLvl_10.setClickable(true);
        }
        if (Tools.getFromSharedPreferences(this, "level_10").equals("completed")) {
            btnLvl_final.setAlpha(1f);
            btnLvl_final.setEnabled(true);
            btnLvl_final.setClickable(true);
        }
    }
    /**
     * The task string is handed unchanged to the network's rewarded-video call in AdsManager.
     */
    public void showRewardAds(String task){
        if (Config.ADS_NETWORK.equals("admob")) {
            adsManager.showRewardedVideoAdmobAds(this, task);
        }else if (Config.ADS_NETWORK.equals("applovin")) {
            adsManager.showMaxVideoAds(this, task);
        }
    }
}
