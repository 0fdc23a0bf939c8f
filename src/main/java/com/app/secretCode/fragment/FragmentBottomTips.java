/*
 * Shows a sheet of five covered boxes; tapping a box spends one stored tip and reveals the
 * matching part of the current level's secret code. Each listener reads the tip count through
 * Tools, writes back one less, and refreshes the counter label. It then fetches
 * GameLevels.getLevelsDetails for GameActivity's static level and subLevel and shows entry 0 to 4
 * in the box's text view while hiding its image. When no tips remain, an error toast appears and
 * nothing is changed. The userTips field is shared scratch state that each tap overwrites.
 */
package com.app.secretCode.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.secretCode.R;
import com.app.secretCode.activities.GameActivity;
import com.app.secretCode.game.GameLevels;
import com.app.secretCode.util.Tools;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ibrahimodeh.ibratoastlib.IbraToast;

public class FragmentBottomTips extends BottomSheetDialogFragment {
    BottomSheetBehavior mBehavior;
    AppBarLayout app_bar_layout;
    TextView tvUserTips;
    ImageView ivFirstBox, ivSecondBox, ivThirdBox, ivFourthBox, ivFifthBox;
    TextView tvFirstBox, tvSecondBox, tvThirdBox, tvFourthBox, tvFifthBox;
    GameLevels gameLevels;
    /**
     * Only a local copy of the stored count, refreshed at the start of every tap; nothing else
     * reads it between taps.
     */
    int userTips;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_bottom_tips, null);
        initViews(view);
        dialog.setContentView(view);
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        mBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);

        view.findViewById(R.id.bt_close).setOnClickListener(v -> dismiss());

        // Built from storage when the sheet opens, so tips bought elsewhere before opening are
        // already counted.
        tvUserTips.setText(getString(R.string.you_have) + " " + Tools.getUserTips(view.getContext()) + " " + getString(R.string.tips));

        ivFirstBox.setOnClickListener(v -> {
            // Read again from storage on every tap rather than trusting the field, so a count
            // changed since the last tap is used.
            userTips = Tools.getUserTips(view.getContext());
            // With 1 tip the count is stored as 0 and the box opens; a second box tapped
            // afterwards reads 0 and goes to the toast branch.
            if (userTips >= 1) {
                // The new count is stored before the code is looked up, so the label refreshed
                // next already shows the lower number.
                Tools.setUserTips(view.getContext(), userTips - 1);
                tvUserTips.setText(getString(R.string.you_have) + " " + Tools.getUserTips(view.getContext()) + " " + getString(R.string.tips));

                // GameActivity.level is a String and must parse as an int, or Integer.parseInt
                // throws; the returned array needs at least five entries because box n reads index
                // n - 1.
                String[] levelsDetails = GameLevels.getLevelsDetails(Integer.parseInt(GameActivity.level), GameActivity.subLevel);
                String firstSecretCode = levelsDetails[0];
                tvFirstBox.setText(firstSecretCode);
                // Text is shown and the image removed, and the hidden image can no longer receive
                // taps, so each box costs at most one tip while the sheet is open.
                tvFirstBox.setVisibility(View.VISIBLE);
                ivFirstBox.setVisibility(View.GONE);
            } else {
                // The failure branch leaves the stored count and the box untouched.
                IbraToast.makeText(view.getContext(), getString(R.string.no_tips), Toast.LENGTH_LONG, IbraToast.ERROR).show();
            }
        });

        // Same steps as the first box, reading index 1.
        ivSecondBox.setOnClickListener(v -> {
            userTips = Tools.getUserTips(view.getContext());
            if (userTips >= 1) {
                Tools.setUserTips(view.getContext(), userTips - 1);
                tvUserTips.setText(getString(R.string.you_have) + " " + Tools.getUserTips(view.getContext()) + " " + getString(R.string.tips));

                String[] levelsDetails = GameLevels.getLevelsDetails(Integer.parseInt(GameActivity.level), GameActivity.subLevel);
                String secondSecretCode = levelsDetails[1];
                tvSecondBox.setText(secondSecretCode);
                tvSecondBox.setVisibility(View.VISIBLE);
                ivSecondBox.setVisibility(View.GONE);
            } else {
                IbraToast.makeText(view.getContext(), getString(R.string.no_tips), Toast.LENGTH_LONG, IbraToast.ERROR).show();
            }
        });

        // Same steps, reading index 2.
        ivThirdBox.setOnClickListener(v -> {
            userTips = Tools.getUserTips(view.getContext());
            if (userTips >= 1) {
                Tools.setUserTips(view.getContext(), userTips - 1);
                tvUserTips.setText(getString(R.string.you_have) + " " + Tools.getUserTips(view.getContext()) + " " + getString(R.string.tips));

                String[] levelsDetails = GameLevels.getLevelsDetails(Integer.parseInt(GameActivity.level), GameActivity.subLevel);
                String thirdSecretCode = levelsDetails[2];
                tvThirdBox.setText(thirdSecretCode);
                tvThirdBox.setVisibility(View.VISIBLE);
                ivThirdBox.setVisibility(View.GONE);
            } else {
                IbraToast.makeText(view.getContext(), getString(R.string.no_tips), Toast.LENGTH_LONG, IbraToast.ERROR).show();
            }
        });

        // Same steps, reading index 3.
        ivFourthBox.setOnClickListener(v -> {
            userTips = Tools.getUserTips(view.getContext());
            if (userTips >= 1) {
                Tools.setUserTips(view.getContext(), userTips - 1);
                tvUserTips.setText(getString(R.string.you_have) + " " + Tools.getUserTips(view.getContext()) + " " + getString(R.string.tips));

                String[] levelsDetails = GameLevels.getLevelsDetails(Integer.parseInt(GameActivity.level), GameActivity.subLevel);
                String fourthSecretCode = levelsDetails[3];
                tvFourthBox.setText(fourthSecretCode);
                tvFourthBox.setVisibility(View.VISIBLE);
                ivFourthBox.setVisibility(View.GONE);
            } else {
                IbraToast.makeText(view.getContext(), getString(R.string.no_tips), Toast.LENGTH_LONG, IbraToast.ERROR).show();
            }
        });

        // Same steps, reading index 4, the last entry the sheet uses.
        ivFifthBox.setOnClickListener(v -> {
            userTips = Tools.getUserTips(view.getContext());
            if (userTips >= 1) {
                Tools.setUserTips(view.getContext(), userTips - 1);
                tvUserTips.setText(getString(R.string.you_have) + " " + Tools.getUserTips(view.getContext()) + " " + getString(R.string.tips));

                String[] levelsDetails = GameLevels.getLevelsDetails(Integer.parseInt(GameActivity.level), GameActivity.subLevel);
                String fifthSecretCode = levelsDetails[4];
                tvFifthBox.setText(fifthSecretCode);
                tvFifthBox.setVisibility(View.VISIBLE);
                ivFifthBox.setVisibility(View.GONE);
            } else {
                IbraToast.makeText(view.getContext(), getString(R.string.no_tips), Toast.LENGTH_LONG, IbraToast.ERROR).show();
            }
        });

        return dialog;
    }


    /**
     * Binds the counter label and the five image/text pairs; each pair must share a position in
     * the layout for the reveal to replace the right box.
     */
    private void initViews(View view) {
        app_bar_layout = view.findViewById(R.id.app_bar_layout);
        tvUserTips = view.findViewById(R.id.tv_user_tips);
        ivFirstBox = view.findViewById(R.id.iv_first_box);
        ivSecondBox = view.findViewById(R.id.iv_second_box);
        ivThirdBox = view.findViewById(R.id.iv_third_box);
        ivFourthBox = view.findViewById(R.id.iv_fourth_box);
        ivFifthBox = view.findViewById(R.id.iv_fifth_box);
        tvFirstBox = view.findViewById(R.id.tv_first_box);
        tvSecondBox = view.findViewById(R.id.tv_second_box);
        tvThirdBox = view.findViewById(R.id.tv_third_box);
        tvFourthBox = view.findViewById(R.id.tv_fourth_box);
        tvFifthBox = view.findViewById(R.id.tv_fifth_box);
    }
}
