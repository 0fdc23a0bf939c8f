/*
 * Shows the privacy policy page from Config.PRIVACY_POLICY_URL in a WebView under a toolbar. The
 * up arrow finishes the activity, which returns to the screen that started it.
 */
package com.app.secretCode.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.secretCode.Config;
import com.app.secretCode.R;

public class PolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);

        TextView tvTitle = findViewById(R.id.tv_toolbar_title);
        tvTitle.setText(getString(R.string.privacy_policy));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar on the line
        // above, so these steps must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The bar's own title is hidden so only the tv_toolbar_title text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(view -> finish());

        WebView webView = findViewById(R.id.wv_policy);
        webView.loadUrl(Config.PRIVACY_POLICY_URL);
    }
}
