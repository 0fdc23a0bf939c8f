/*
 * Keeps the player's state in one private SharedPreferences file, and builds the store, dialogs
 * and links on top of it. Hearts, coins and tips are plain ints that are read and rewritten on
 * each change. Purchases go through spendCoins, which refuses when coins fall short. Purchases and
 * the daily gift end in showBalance, which shows a toast and refreshes MainActivity's counters
 * when it can reach that activity. Other helpers start activities, show dialogs, open store or web
 * links, and post the player's device id and name to Config.SERVER_URL with Volley.
 */
package com.app.secretCode.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.app.secretCode.Config;
import com.app.secretCode.MainActivity;
import com.app.secretCode.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers shared by every screen: the player's stored state, the store, dialogs and links.
 */
public class Tools {

    /**
     * Every helper reads and writes this one "secret_code" file, so all counters and flags share
     * one set of keys.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("secret_code", Context.MODE_PRIVATE);
    }

    public static void saveToSharedPreferences(Context context, String key, String value) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // read right after sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    // A key never written reads as "", so callers may call equals on it.
    public static String getFromSharedPreferences(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void saveIntToSharedPreferences(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    // Used for "sub_level_<level>": a level never played starts on sub-level 1.
    public static int getIntFromSharedPreferences(Context context, String key) {
        // Unlike the hearts, coins and tips getters, which default to 0, any missing int key read
        // here comes back as 1.
        return preferences(context).getInt(key, 1);
    }

    public static void saveBooleanToSharedPreferences(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanFromSharedPreferences(Context context, String key) {
        // A flag never written reads as false, such as "isTreasureClaimed" before any claim.
        return preferences(context).getBoolean(key, false);
    }

    public static int getUserHearts(Context context) {
        return preferences(context).getInt("hearts", 0);
    }

    public static int getUserCoins(Context context) {
        return preferences(context).getInt("coins", 0);
    }

    public static int getUserTips(Context context) {
        return preferences(context).getInt("tips", 0);
    }

    public static void setUserTips(Context context, int tips) {
        preferences(context).edit().putInt("tips", tips).apply();
    }

    public static void addNewCoins(Context context, int coins) {
        // Reads the total, then rewrites it with no bounds check. spendCoins passes a negative
        // amount to subtract: 10 coins with an amount of -5 leave 5.
        preferences(context).edit().putInt("coins", getUserCoins(context) + coins).apply();
    }

    public static void subtractHeart(Context context, int hearts) {
        // Subtracts the given count from the stored one; the caller decides when a heart is lost.
        preferences(context).edit().putInt("hearts", getUserHearts(context) - hearts).apply();
    }

    public static void buyHearts(Context context, int price, int hearts) {
        // Hearts are added only when the coins were taken. On refusal spendCoins has already shown
        // its toast and nothing else changes. With 10 coins, a price of 5 and 5 hearts bought,
        // coins become 5 and hearts rise by 5.
        if (spendCoins(context, price)) {
            preferences(context).edit().putInt("hearts", getUserHearts(context) + hearts).apply();
            showBalance(context, context.getString(R.string.hearts_bought, hearts));
        }
    }

    public static void buyTips(Context context, int price, int tips) {
        // Same flow as buyHearts, with the new tip count stored through setUserTips.
        if (spendCoins(context, price)) {
            setUserTips(context, getUserTips(context) + tips);
            showBalance(context, context.getString(R.string.tips_bought, tips));
        }
    }

    private static boolean spendCoins(Context context, int price) {
        // Coins equal to the price are allowed, so 5 coins buy a price-5 item and leave 0. A price
        // of 0 always passes.
        if (getUserCoins(context) < price) {
            Toast.makeText(context, context.getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show();
            return false;
        }
        addNewCoins(context, -price);
        return true;
    }

    // The gift can be taken once a calendar day.
    public static void getDailyGiftReward(Context context) {
        // Formatted in the device's default time zone, so the next gift opens at local midnight.
        // Locale.US keeps the digits ASCII in every language.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // A player who never took a gift has "" stored, which never equals a date, so the first
        // gift is always given.
        if (today.equals(getFromSharedPreferences(context, "daily_gift_date"))) {
            Toast.makeText(context, context.getString(R.string.come_back_tomorrow), Toast.LENGTH_SHORT).show();
            return;
        }
        // The date is stored first, so a second tap on the same day matches it and is refused.
        saveToSharedPreferences(context, "daily_gift_date", today);
        addNewCoins(context, Config.DAILY_GIFT_REWARD);
        showBalance(context, context.getString(R.string.daily_gift_received, Config.DAILY_GIFT_REWARD));
    }

    /**
     * Tells the player what changed and shows the new balance on the map. The store passes a
     * wrapper of the activity, so the wrappers are opened until MainActivity is found.
     */
    static void showBalance(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        // An application context, or any context that is not a wrapper, ends the loop without
        // reaching MainActivity. In that case only the toast is shown.
        while (context instanceof ContextWrapper && !(context instanceof MainActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;
            // Both counters are read again from storage, so the view shows the saved totals after
            // the change.
            activity.tvUserHearts.setText(String.valueOf(getUserHearts(activity)));
            activity.tvUserCoins.setText(String.valueOf(getUserCoins(activity)));
        }
    }

    public static void startActivity(Context context, Class<?> activityClass) {
        context.startActivity(newIntent(context, activityClass));
    }

    public static void startActivityWithExtra(Context context, Class<?> activityClass, String key, String value) {
        context.startActivity(newIntent(context, activityClass).putExtra(key, value));
    }

    private static Intent newIntent(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void showCustomDialog(Activity activity, String title, String message, String buttonText,
                                        int icon, View.OnClickListener listener) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_custom, null);
        // Not cancelable, so back and outside taps cannot close it. The button is the only way
        // out, and its listener always runs.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        ((ImageView) view.findViewById(R.id.iv_dialog_icon)).setImageResource(icon);
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(message);
        Button button = view.findViewById(R.id.btn_dialog);
        button.setText(buttonText);
        button.setOnClickListener(v -> {
            // Dismissed first, so the listener can finish the activity or open another dialog
            // without this one left on screen.
            dialog.dismiss();
            listener.onClick(v);
        });
        dialog.show();
    }

    public static void shakeAnimation(Context context, View view) {
        // With CycleInterpolator(5), the view swings up to 20 pixels to either side of its place,
        // five full cycles within the 500 ms.
        Animation shake = new TranslateAnimation(0, 20, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(5));
        view.startAnimation(shake);
    }

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline
        // here.
        return network != null && network.isConnected();
    }

    public static void showNoInternetDialog(Activity activity) {
        // The close button finishes the activity, so the screen is left when there is no
        // connection.
        showCustomDialog(activity, activity.getString(R.string.no_internet), activity.getString(R.string.no_internet_message),
                activity.getString(R.string.close), android.R.drawable.ic_dialog_alert, v -> activity.finish());
    }

    public static String getDeviceID(Context context) {
        // ANDROID_ID as the platform reports it for this app and device; sendVolleyData sends it
        // to the server.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void showAboutUsDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.about_us)
                .setMessage(R.string.about_us_message)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    public static void rateUs(Context context) {
        try {
            // Tries the store app through the market scheme first. If no app handles it,
            // startActivity throws ActivityNotFoundException and the same listing opens as a web
            // page.
            openURL(context, "market://details?id=" + context.getPackageName());
        } catch (ActivityNotFoundException e) {
            openURL(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        }
    }

    public static void showContactUs(Context context) {
        // ACTION_SENDTO with a mailto URI lets only mail apps answer, addressed to Config.EMAIL.
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Config.EMAIL)));
    }

    public static void openURL(Context context) {
        openURL(context, Config.DEVELOPER_URL);
    }

    private static void openURL(Context context, String url) {
        // No FLAG_ACTIVITY_NEW_TASK is added here, so callers pass an Activity context.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // Posts the player's device id and name to the game's server; the game goes on either way.
    public static void sendVolleyData(Context context) {
        StringRequest request = new StringRequest(Request.Method.POST, Config.SERVER_URL,
                response -> Log.d("Tools", "Server answered: " + response),
                error -> Log.e("Tools", "Server not reached: " + error)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("device_id", getDeviceID(context));
                params.put("username", getFromSharedPreferences(context, "username"));
                return params;
            }
        };
        // A new request queue is created on every call. The listeners above only log, so neither
        // success nor failure reaches the player.
        Volley.newRequestQueue(context).add(request);
    }
}
