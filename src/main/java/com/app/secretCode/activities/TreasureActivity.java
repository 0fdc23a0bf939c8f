/*
 * Displays a treasure reward built from Config values and lets the device claim it once by sending
 * payment details to the Firebase Realtime Database. Claim checks the local "isTreasureClaimed"
 * preference and then opens a dialog. Its send button stores the entered text in userDetails and
 * calls setDatabaseWithdrawal, which pushes a record under "Payments". The flag is set only in the
 * write's completion callback when no error is reported, so a failed write leaves the claim open
 * for another try.
 */
package com.app.secretCode.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.secretCode.Config;
import com.app.secretCode.R;
import com.app.secretCode.util.Tools;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ibrahimodeh.ibratoastlib.IbraToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class TreasureActivity extends AppCompatActivity {

    Button btnClaim;
    TextView tvTreasureDesc;

    /**
     * Device identifier attached to each payment record; set once in onCreate.
     */
    String androidId;
    /**
     * Dialog text, set just before setDatabaseWithdrawal reads it.
     */
    String userDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treasure);


        initViews();

        androidId = Tools.getDeviceID(TreasureActivity.this);


        // Only warns: the screen and the claim button stay usable while offline.
        if (!Tools.isConnectingToInternet(TreasureActivity.this)) {
            Tools.showNoInternetDialog(TreasureActivity.this);
        }

        String treasureTxt = getString(R.string.you_have_found_treasure)
                + " " + Config.TREASURE_AMOUNT + " " + Config.TREASURE_CURRENCY + " " + getString(R.string.now);
        tvTreasureDesc.setText(treasureTxt);


        btnClaim.setOnClickListener(view -> {

            // The claimed state lives in this device's preferences, not in the database.
            if (Tools.getBooleanFromSharedPreferences(TreasureActivity.this, "isTreasureClaimed")) {
                IbraToast.makeText(TreasureActivity.this, getString(R.string.already_claimed),
                        Toast.LENGTH_LONG, IbraToast.WARNING).show();
            } else {
                showRequestDialog();
            }
        });
    }

    private void initViews() {
        btnClaim = findViewById(R.id.btn_claim);
        tvTreasureDesc = findViewById(R.id.tv_treasure_desc);
    }


    private void showRequestDialog() {

        final AlertDialog dialog = new AlertDialog.Builder(TreasureActivity.this)
                .create();
        LayoutInflater inflater = this.getLayoutInflater();
        // Inflated without a parent because AlertDialog.setView supplies the container.
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(R.layout.dialog_send, null);

        ImageButton close = dialogView.findViewById(R.id.bt_close);
        Button SendRequest = dialogView.findViewById(R.id.btn_send);
        EditText etDetails = dialogView.findViewById(R.id.et_details);
        TextView labelTxt = dialogView.findViewById(R.id.tv_labelTxt);

        String labelUserTxt = getString(R.string.your_details) + " (" + Config.PAYMENT_METHOD + ")";
        labelTxt.setText(labelUserTxt);

        close.setOnClickListener(view -> {
            dialog.dismiss();
        });

        SendRequest.setOnClickListener(v -> {
            // Empty input shows an error on the field and keeps the dialog open; text is not
            // trimmed, so whitespace-only input passes.
            if (etDetails.getText().toString().isEmpty()) {
                etDetails.setError(getString(R.string.your_details));
                return;
            }

            dialog.dismiss();
            userDetails = etDetails.getText().toString();
            setDatabaseWithdrawal();
        });
        dialog.setView(dialogView);
        dialog.show();
    }

    private void setDatabaseWithdrawal() {

        DatabaseReference payments = FirebaseDatabase.getInstance().getReference("Payments");
        HashMap<String, Object> result = new HashMap<>();
        result.put("date", currentTime());
        result.put("payment-to", userDetails);
        result.put("currency", Config.TREASURE_CURRENCY);
        result.put("method", Config.PAYMENT_METHOD);
        result.put("amount", Config.TREASURE_AMOUNT);
        result.put("device-id", androidId);

        // push() creates a child with a unique generated key, so each claim adds a new record
        // instead of overwriting an earlier one.
        payments.push().setValue(result, (error, ref) -> {
            if (error != null) {
                IbraToast.makeText(TreasureActivity.this, getString(R.string.error),
                        Toast.LENGTH_LONG, IbraToast.ERROR).show();
                return;
            }
            IbraToast.makeText(TreasureActivity.this, getString(R.string.success),
                    Toast.LENGTH_LONG, IbraToast.SUCCESS).show();

            Tools.saveBooleanToSharedPreferences(TreasureActivity.this, "isTreasureClaimed", true);
        });
    }

    /**
     * hh is a 12-hour clock, so the a marker (AM/PM) tells morning from afternoon; formatting uses
     * the device's default locale and time zone.
     */
    public String currentTime() {
        Date curDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
        return format.format(curDate);
    }
}
