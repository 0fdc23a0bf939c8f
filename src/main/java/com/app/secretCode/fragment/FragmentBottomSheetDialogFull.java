/*
 * Builds the store bottom sheet from the fragment_bottom_store layout, links each row to its
 * handler, and fills the price labels from Config constants. onCreateDialog inflates the view and
 * calls initViews to bind every field before any listener or label uses them. It then places the
 * view in the dialog and takes the sheet behavior from the view's parent. onStart reuses that
 * behavior to collapse the sheet, so it depends on onCreateDialog having run first.
 */
package com.app.secretCode.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.secretCode.Config;
import com.app.secretCode.MainActivity;
import com.app.secretCode.R;
import com.app.secretCode.util.Tools;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Store sheet: each row grants the daily gift, asks the host activity for a rewarded video, or
 * calls a Tools purchase at its Config price.
 */
public class FragmentBottomSheetDialogFull extends BottomSheetDialogFragment {
    /**
     * Assigned in onCreateDialog and read in onStart; it stays null until the dialog has been
     * created.
     */
    BottomSheetBehavior mBehavior;
    AppBarLayout app_bar_layout;
    LinearLayout lytDailyGift, lytWatchVideo;
    LinearLayout lytBuy_1_Heart, lytBuy_5_Heart, lytBuy_10_Heart;
    LinearLayout lytBuy_1_Tip, lytBuy_3_Tip, lytBuy_5_Tip;
    TextView tvDailyGift;
    TextView tvBuy_1_Heart, tvBuy_5_Heart, tvBuy_10_Heart;
    TextView tvBuy_1_Tip, tvBuy_3_Tip, tvBuy_5_Tip;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Inflated with no parent; setContentView below attaches it to the sheet's container.
        View view = View.inflate(getContext(), R.layout.fragment_bottom_store, null);
        initViews(view);
        dialog.setContentView(view);
        // The parent only exists after setContentView, so this line must come after it; the parent
        // is the sheet container whose behavior controls peek and state.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        // PEEK_HEIGHT_AUTO lets the sheet work out its own collapsed height instead of using a
        // fixed pixel value.
        mBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);

        view.findViewById(R.id.bt_close).setOnClickListener(v -> dismiss());

        // The inflated view's context is captured by the lambda, so the handler does not depend on
        // the fragment still being attached when it runs.
        lytDailyGift.setOnClickListener(v -> Tools.getDailyGiftReward(view.getContext()));

        lytWatchVideo.setOnClickListener(v -> {
            // getActivity() returns null once the fragment is detached, and the null check turns a
            // late tap into a no-op; the cast assumes the host is MainActivity.
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.showRewardAds("reward_video");
            }
        });

        // Each buy row passes a Config price together with the quantity it grants, here 1 heart;
        // the 5 and 10 rows follow the same pattern.
        lytBuy_1_Heart.setOnClickListener(v -> Tools.buyHearts(view.getContext(), Config.BUY_1_HEART_PRICE, 1));

        lytBuy_5_Heart.setOnClickListener(v -> Tools.buyHearts(view.getContext(), Config.BUY_5_HEART_PRICE, 5));

        lytBuy_10_Heart.setOnClickListener(v -> Tools.buyHearts(view.getContext(), Config.BUY_10_HEART_PRICE, 10));

        // Tip rows mirror the heart rows but call buyTips with quantities 1, 3 and 5.
        lytBuy_1_Tip.setOnClickListener(v -> Tools.buyTips(view.getContext(), Config.BUY_1_TIP_PRICE, 1));

        lytBuy_3_Tip.setOnClickListener(v -> Tools.buyTips(view.getContext(), Config.BUY_3_TIP_PRICE, 3));

        lytBuy_5_Tip.setOnClickListener(v -> Tools.buyTips(view.getContext(), Config.BUY_5_TIP_PRICE, 5));

        // The gift label shows the reward amount, while every other label below shows a price.
        tvDailyGift.setText(String.valueOf(Config.DAILY_GIFT_REWARD));
        tvBuy_1_Heart.setText(String.valueOf(Config.BUY_1_HEART_PRICE));
        tvBuy_5_Heart.setText(String.valueOf(Config.BUY_5_HEART_PRICE));
        tvBuy_10_Heart.setText(String.valueOf(Config.BUY_10_HEART_PRICE));
        tvBuy_1_Tip.setText(String.valueOf(Config.BUY_1_TIP_PRICE));
        tvBuy_3_Tip.setText(String.valueOf(Config.BUY_3_TIP_PRICE));
        tvBuy_5_Tip.setText(String.valueOf(Config.BUY_5_TIP_PRICE));

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so a reopened sheet comes back at peek height rather
        // than expanded.
        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }


    /**
     * Every id must exist in fragment_bottom_store; findViewById returns null for a missing id,
     * and the first setOnClickListener or setText call on that field would then throw.
     */
    private void initViews(View view) {
        app_bar_layout = view.findViewById(R.id.app_bar_layout);
        lytDailyGift = view.findViewById(R.id.lyt_daily_gift);
        tvDailyGift = view.findViewById(R.id.tv_daily_gift);
        lytWatchVideo = view.findViewById(R.id.lyt_watch_video);
        tvBuy_1_Heart = view.findViewById(R.id.tv_buy_1_heart);
        tvBuy_5_Heart = view.findViewById(R.id.tv_buy_5_heart);
        tvBuy_10_Heart = view.findViewById(R.id.tv_buy_10_heart);
        tvBuy_1_Tip = view.findViewById(R.id.tv_buy_1_tip);
        tvBuy_3_Tip = view.findViewById(R.id.tv_buy_3_tip);
        tvBuy_5_Tip = view.findViewById(R.id.tv_buy_5_tip);
        lytBuy_1_Heart = view.findViewById(R.id.lyt_buy_1_heart);
        lytBuy_5_Heart = view.findViewById(R.id.lyt_buy_5_heart);
        lytBuy_10_Heart = view.findViewById(R.id.lyt_buy_10_heart);
        lytBuy_1_Tip = view.findViewById(R.id.lyt_buy_1_tip);
        lytBuy_3_Tip = view.findViewById(R.id.lyt_buy_3_tip);
        lytBuy_5_Tip = view.findViewById(R.id.lyt_buy_5_tip);
    }
}
