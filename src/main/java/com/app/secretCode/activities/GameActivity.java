/*
 * Runs one puzzle screen of the code game. The level number arrives as the "level" intent extra,
 * and the current sub-level is read from shared preferences under "sub_level_" plus that level.
 * Five digit buttons each cycle from 0 to 9, and the check button joins them into a code compared
 * with the entries GameLevels returns. A match stores the next sub-level, pays coins and, after
 * one second, shows a dialog that either loads the next puzzle or marks the level completed and
 * closes. A miss costs one heart.
 */
package com.app.secretCode.activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.secretCode.Config;
import com.app.secretCode.R;
import com.app.secretCode.fragment.FragmentBottomTips;
import com.app.secretCode.game.GameLevels;
import com.app.secretCode.game.GamePuzzle;
import com.app.secretCode.util.AdsManager;
import com.app.secretCode.util.Tools;
import com.ibrahimodeh.ibratoastlib.IbraToast;

import java.util.Objects;

public class GameActivity extends AppCompatActivity {

    AdsManager adsManager;
    /**
     * Both fields are static, so every instance of this activity shares them and they stay set
     * after it finishes; onCreate and the check handler overwrite them from the intent and
     * preferences before use.
     */
    public static String level;
    public static int subLevel;

    ImageView ivCode_1, ivCode_2, ivCode_3, ivCodeMain;
    Button btnCode_1, btnCode_2, btnCode_3, btnCode_4, btnCode_5, btnCheck;

    TextView tvUserHearts, tvUserCoins, tvLevelPuzzle;
    LinearLayout lylTips;
    FragmentBottomTips fragmentBottomTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        // Every puzzle lookup later passes this text to Integer.parseInt, so it must hold a
        // decimal number such as "3" or a NumberFormatException follows.
        level = getIntent().getStringExtra("level");
        if (level == null) {
            throw new AssertionError();
        }
        if (level.isEmpty()) {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            finish();
        }

        // Keys are built per level, e.g. level "3" reads "sub_level_3", so each level keeps its
        // own progress.
        subLevel = Tools.getIntFromSharedPreferences(this, "sub_level_" + level);

        // Must run before checkTheSubLevelUnlock and the listeners below, which all dereference
        // the bound view fields.
        initViews();

        adsManager = new AdsManager();
        // An ADS_NETWORK value other than "admob" or "applovin" sets up no banner and no
        // interstitial.
        if (Config.ADS_NETWORK.equals("admob")) {
            adsManager.showBannerAdmobAds(this);
            adsManager.setInterstitialAdmobAds(this);
        } else if (Config.ADS_NETWORK.equals("applovin")) {
            adsManager.initApplovinAds(this);
            adsManager.setMaxInterstitialAd(this);
        }

        tvUserHearts.setText(String.valueOf(Tools.getUserHearts(this)));
        tvUserCoins.setText(String.valueOf(Tools.getUserCoins(this)));

        String gameTitle = GamePuzzle.getGamePuzzle(Integer.parseInt(level), subLevel);
        tvLevelPuzzle.setText(gameTitle);

        lylTips.setOnClickListener(view -> {
            fragmentBottomTips = new FragmentBottomTips();
            fragmentBottomTips.show(getSupportFragmentManager(), fragmentBottomTips.getTag());
        });


        // Restores the progress icons for a sub-level reached earlier; reopening at sub-level 4,
        // for example, hides the check button at once.
        checkTheSubLevelUnlock();

        // Each digit button cycles its own text: "3" becomes "4" and "9" wraps to "0". The text is
        // parsed back on every tap, so it must stay a single digit, which clearTheCodeButtons also
        // keeps.
        btnCode_1.setOnClickListener(view -> {
            int currentNumber = Integer.parseInt(btnCode_1.getText().toString());
            if (currentNumber < 9) {
                currentNumber++;
                btnCode_1.setText(String.valueOf(currentNumber));
            } else {
                btnCode_1.setText("0");
            }
        });

        btnCode_2.setOnClickListener(view -> {
            int currentNumber = Integer.parseInt(btnCode_2.getText().toString());
            if (currentNumber < 9) {
                currentNumber++;
                btnCode_2.setText(String.valueOf(currentNumber));
            } else {
                btnCode_2.setText("0");
            }
        });

        btnCode_3.setOnClickListener(view -> {
            int currentNumber = Integer.parseInt(btnCode_3.getText().toString());
            if (currentNumber < 9) {
                currentNumber++;
                btnCode_3.setText(String.valueOf(currentNumber));
            } else {
                btnCode_3.setText("0");
            }
        });

        btnCode_4.setOnClickListener(view -> {
            int currentNumber = Integer.parseInt(btnCode_4.getText().toString());
            if (currentNumber < 9) {
                currentNumber++;
                btnCode_4.setText(String.valueOf(currentNumber));
            } else {
                btnCode_4.setText("0");
            }
        });

        btnCode_5.setOnClickListener(view -> {
            int currentNumber = Integer.parseInt(btnCode_5.getText().toString());
            if (currentNumber < 9) {
                currentNumber++;
                btnCode_5.setText(String.valueOf(currentNumber));
            } else {
                btnCode_5.setText("0");
            }
        });

        btnCheck.setOnClickListener(view -> {
            // With no hearts left the check is refused before any state changes; the dialog's
            // button callback does nothing extra.
            if (Tools.getUserHearts(this) < 1) {
                Tools.showCustomDialog(this, getString(R.string.no_hearts), getString(R.string.no_hearts_message),
                        getString(R.string.OK), R.drawable.heart, btnClickListener -> {

                        });
                return;
            }

            // Stays disabled until the outcome is handled, so repeated taps cannot score or charge
            // the same guess twice; the wrong-code branch and the sub-level dialog turn it back
            // on.
            btnCheck.setEnabled(false);

            String code_1 = btnCode_1.getText().toString();
            String code_2 = btnCode_2.getText().toString();
            String code_3 = btnCode_3.getText().toString();
            String code_4 = btnCode_4.getText().toString();
            String code_5 = btnCode_5.getText().toString();

            // Digits are joined in button order, so buttons showing 1, 0, 4, 2, 7 give "10427".
            String enteredCode = code_1 + code_2 + code_3 + code_4 + code_5;

            // Re-read from preferences so the comparison uses the stored sub-level rather than
            // whatever the shared static field holds.
            subLevel = Tools.getIntFromSharedPreferences(this, "sub_level_" + level);
            // The expected code is built from the first five entries returned for this level and
            // sub-level and then compared as a string; requireNonNull throws NullPointerException
            // if no details exist for that pair.
            String correctCode = Objects.requireNonNull(GameLevels.getLevelsDetails(Integer.parseInt(level), subLevel))[0]
                    + Objects.requireNonNull(GameLevels.getLevelsDetails(Integer.parseInt(level), subLevel))[1]
                    + Objects.requireNonNull(GameLevels.getLevelsDetails(Integer.parseInt(level), subLevel))[2]
                    + Objects.requireNonNull(GameLevels.getLevelsDetails(Integer.parseInt(level), subLevel))[3]
                    + Objects.requireNonNull(GameLevels.getLevelsDetails(Integer.parseInt(level), subLevel))[4];

            if (enteredCode.equals(correctCode)) {
                // correct code

                Tools.saveIntToSharedPreferences(this, "sub_level_" + level, subLevel + 1);

                // The new sub-level is saved at once, but the dialog waits 1000 ms on a Handler
                // bound to this thread's looper, so the unlocked image set below shows first.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    // Read back after the save, so this is the new sub-level, e.g. 3 after solving
                    // sub-level 2.
                    subLevel = Tools.getIntFromSharedPreferences(this, "sub_level_" + level);

                    // Solving sub-level 3 stores 4, which finishes the level: the "level_" key is
                    // set to "completed" and the screen closes once the dialog button is pressed.
                    if (subLevel == 4) {

                        Tools.saveToSharedPreferences(this, "level_" + level, "completed");
                        Tools.showCustomDialog(this, getString(R.string.congratulations), getString(R.string.level_unlocked_message), getString(R.string.next), R.drawable.unlocked, btnClickListener -> {

                            checkTheSubLevelUnlock();

                            String newDesc = GamePuzzle.getGamePuzzle(Integer.parseInt(level), subLevel);
                            tvLevelPuzzle.setText(newDesc);

                            btnCheck.setVisibility(View.INVISIBLE);

                            clearTheCodeButtons();
                            finish();
                        });

                    } else {
                        Tools.showCustomDialog(this, getString(R.string.great), getString(R.string.sub_level_unlocked_message), getString(R.string.next), R.drawable.unlocked, btnClickListener -> {
                            // Lights the icon for the sub-level just solved and loads the next
                            // puzzle text before the digits are reset.
                            checkTheSubLevelUnlock();

                            String newDesc = GamePuzzle.getGamePuzzle(Integer.parseInt(level), subLevel);
                            tvLevelPuzzle.setText(newDesc);

                            // Re-enabled only after the player dismisses this dialog; in the
                            // completed branch the button stays disabled and becomes invisible.
                            btnCheck.setEnabled(true);

                            ivCodeMain.setImageResource(R.drawable.padlock);
                            clearTheCodeButtons();

                            Log.d("showCustomDialog", "Dialog: " + subLevel);

                        });
                    }

                }, 1000);

                // The unlocked image, the coin reward and the coin display update right away,
                // before the delayed dialog; coins are added once per correct check.
                ivCodeMain.setImageResource(R.drawable.unlocked);

                // Add coins
                Tools.addNewCoins(this, Config.LEVEL_COINS_REWARD);
                tvUserCoins.setText(String.valueOf(Tools.getUserCoins(GameActivity.this)));


            } else {
                // Wrong code
                Tools.shakeAnimation(this, ivCodeMain);
                IbraToast.makeText(this, getString(R.string.wrong_code),
                        Toast.LENGTH_LONG, IbraToast.ERROR).show();

                btnCheck.setEnabled(true);

                // A wrong code costs exactly one heart, and the displayed count is read back from
                // storage rather than decremented locally.
                Tools.subtractHeart(this, 1);
                tvUserHearts.setText(String.valueOf(Tools.getUserHearts(GameActivity.this)));
            }

        });

    }

    /**
     * Binds every view field that onCreate's listeners and the helpers below use.
     */
    private void initViews() {
        btnCode_1 = findViewById(R.id.btn_code_1);
        btnCode_2 = findViewById(R.id.btn_code_2);
        btnCode_3 = findViewById(R.id.btn_code_3);
        btnCode_4 = findViewById(R.id.btn_code_4);
        btnCode_5 = findViewById(R.id.btn_code_5);

        ivCode_1 = findViewById(R.id.iv_code_1);
        ivCode_2 = findViewById(R.id.iv_code_2);
        ivCode_3 = findViewById(R.id.iv_code_3);

        btnCheck = findViewById(R.id.btn_check);

        ivCodeMain = findViewById(R.id.iv_code_main);

        tvUserHearts = findViewById(R.id.tv_hearts);
        tvUserCoins = findViewById(R.id.tv_coins);

        lylTips = findViewById(R.id.lyl_tips);

        tvLevelPuzzle = findViewById(R.id.tv_level_puzzle);

    }

    /**
     * Maps the sub-level to progress: 2 lights the first icon, 3 the first two, and 4 all three
     * plus the main padlock while hiding the check button. Any other value changes nothing. It
     * never dims an icon, so it only adds progress on top of the current views.
     */
    private void checkTheSubLevelUnlock() {
        if (subLevel == 2) {
            ivCode_1.setAlpha(1f);
            ivCode_1.setImageResource(R.drawable.unlocked);
        }

        if (subLevel == 3) {
            ivCode_1.setAlpha(1f);
            ivCode_1.setImageResource(R.drawable.unlocked);

            ivCode_2.setAlpha(1f);
            ivCode_2.setImageResource(R.drawable.unlocked);
        }

        if (subLevel == 4) {
            ivCode_1.setAlpha(1f);
            ivCode_1.setImageResource(R.drawable.unlocked);

            ivCode_2.setAlpha(1f);
            ivCode_2.setImageResource(R.drawable.unlocked);

            ivCode_3.setAlpha(1f);
            ivCode_3.setImageResource(R.drawable.unlocked);

            ivCodeMain.setImageResource(R.drawable.unlocked);
            btnCheck.setEnabled(false);
            btnCheck.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Resets all five digits to "0", keeping each button's text parseable by its cycling listener
     * and starting the next guess from 00000.
     */
    private void clearTheCodeButtons() {
        btnCode_1.setText("0");
        btnCode_2.setText("0");
        btnCode_3.setText("0");
        btnCode_4.setText("0");
        btnCode_5.setText("0");
    }


}
