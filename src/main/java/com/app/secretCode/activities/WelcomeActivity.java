/*
 * Runs first-launch onboarding in two steps on one screen. Continue saves the trimmed name under
 * "username" and swaps the name form for an introduction. Start then sets "isUserLoggedIn" and
 * opens MainActivity.
 */
package com.app.secretCode.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.secretCode.MainActivity;
import com.app.secretCode.R;
import com.app.secretCode.util.Tools;

public class WelcomeActivity extends AppCompatActivity {

    EditText etName;
    Button btnContinue, btnStart;
    LinearLayout lytWelcome, lytIntroduction;
    TextView tvIntroduction, tvWelcomeTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        initViews();

        btnContinue.setOnClickListener(view -> {
            // Trimmed, so a name made only of spaces counts as empty and is refused with an error
            // on the field.
            String username = etName.getText().toString().trim();

            if (username.isEmpty()) {
                etName.setError(getString(R.string.enter_name));
                etName.requestFocus();
                return;
            }

            // Save Username
            Tools.saveToSharedPreferences(this, "username", username);

            // The two layouts swap in place; no new activity starts between the steps.
            lytWelcome.setVisibility(View.GONE);
            lytIntroduction.setVisibility(View.VISIBLE);
            tvWelcomeTitle.setText(getString(R.string.welcome) + ", " + username);
            tvIntroduction.setText(getString(R.string.introduction));

        });

        btnStart.setOnClickListener(view -> {
            // Only this step sets the login flag, so leaving after Continue keeps the saved name,
            // but SplashActivity routes back here on the next launch.
            Tools.saveBooleanToSharedPreferences(this, "isUserLoggedIn", true);
            Tools.startActivity(this, MainActivity.class);
            finish();
        });
    }

    private void initViews() {
        etName = findViewById(R.id.et_name);
        btnContinue = findViewById(R.id.btn_continue);
        lytWelcome = findViewById(R.id.lyt_welcome);
        lytIntroduction = findViewById(R.id.lyt_introduction);
        tvIntroduction = findViewById(R.id.tv_introduction);
        tvWelcomeTitle = findViewById(R.id.tv_welcome_title);
        btnStart = findViewById(R.id.btn_lets_start);
    }

}
