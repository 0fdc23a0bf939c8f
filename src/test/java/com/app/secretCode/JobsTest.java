/*
 * Plays through each job of the game under Robolectric. It checks the outcome in views, dialogs,
 * toasts, log lines and the intents an activity starts. Its static helpers are shared with
 * RulesTest: open builds an activity with a "level" extra and runs it to the resumed state, and
 * click performs a click and then runs main-looper work already due. give seeds hearts, tips and
 * coins through the store's own methods. The asserts on zero counters rely on each test starting
 * with the empty preferences Robolectric gives it.
 */
package com.app.secretCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.secretCode.activities.GameActivity;
import com.app.secretCode.activities.PolicyActivity;
import com.app.secretCode.activities.ProfileActivity;
import com.app.secretCode.activities.SplashActivity;
import com.app.secretCode.activities.TreasureActivity;
import com.app.secretCode.activities.WelcomeActivity;
import com.app.secretCode.util.AdsManager;
import com.app.secretCode.util.Tools;
import com.github.ybq.android.spinkit.style.Wave;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** One test for each job of the game, driven through its screens as a player would. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T open(Class<T> activityClass, String level) {
        // setup drives create, start and resume, so the screen's views and onCreate effects exist
        // on return. A null level is stored as a null extra.
        return Robolectric.buildActivity(activityClass, new Intent(app(), activityClass).putExtra("level", level)).setup().get();
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs everything due by then;
        // idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static View find(Object screen, int id) {
        // Looks up in either an activity or a view, such as the dialog decor view that dialog()
        // returns.
        return screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
    }

    static void click(Object screen, int id) {
        find(screen, id).performClick();
        // Runs work the click handler posted, so its effects are in place before the next assert.
        idle(0);
    }

    static String text(Object screen, int id) {
        return ((TextView) find(screen, id)).getText().toString();
    }

    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest one was dismissed, which lets a test assert
        // that a dialog closed.
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast built with a custom view is read from that TextView. A plain text toast is read
        // from Robolectric's record of its text.
        return toast.getView() != null ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static int image(Object screen, int id) {
        // Compares by the resource id the drawable was made from, such as R.drawable.unlocked.
        return shadowOf(((ImageView) find(screen, id)).getDrawable()).getCreatedFromResId();
    }

    static List<String> logs(String tag) {
        // Keeps only the message text of each entry for the tag, in logging order.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    static Intent started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start.
        // It returns null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String startedName(Activity activity) {
        Intent intent = started(activity);
        // Null when the activity started nothing since the last check.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    // Buys the hearts and tips with coins given first, as a player does in the store.
    static void give(int hearts, int tips, int coins) {
        // Adds enough coins for both purchases on top of the requested coins, then buys at one
        // coin per heart and five per tip. For give(2, 0, 3): 5 coins are added, 2 are spent on
        // hearts and 0 on tips, leaving 2 hearts and 3 coins.
        Tools.addNewCoins(app(), hearts + tips * 5 + coins);
        Tools.buyHearts(app(), hearts, hearts);
        Tools.buyTips(app(), tips * 5, tips);
    }

    static void enter(Activity game, String code) {
        int[] buttons = {R.id.btn_code_1, R.id.btn_code_2, R.id.btn_code_3, R.id.btn_code_4, R.id.btn_code_5};
        for (int i = 0; i < 5; i++) {
            // Clicks the i-th digit button as many times as the i-th digit, counting from what the
            // buttons already show. On fresh buttons, "34465" means 3, 4, 4, 6 and 5 clicks.
            for (int n = code.charAt(i) - '0'; n > 0; n--) {
                click(game, buttons[i]);
            }
        }
    }

    @Test
    public void startOpensWelcomeAfterTwoSeconds() {
        SplashActivity splash = open(SplashActivity.class, null);
        // The splash spinner must use the Wave style.
        assertTrue(((ProgressBar) find(splash, R.id.spin_kit)).getIndeterminateDrawable() instanceof Wave);
        // At 1900 ms nothing has started yet. 100 ms more reaches 2000 ms, when WelcomeActivity
        // starts and the splash finishes.
        idle(1900);
        assertNull(startedName(splash));
        idle(100);
        assertEquals(WelcomeActivity.class.getName(), startedName(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void welcomeSavesTheNameAndStartsTheMap() {
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        ((TextView) find(welcome, R.id.et_name)).setText(" Ann ");
        click(welcome, R.id.btn_continue);
        assertEquals(View.GONE, find(welcome, R.id.lyt_welcome).getVisibility());
        assertEquals("Welcome, Ann", text(welcome, R.id.tv_welcome_title));
        click(welcome, R.id.btn_lets_start);
        assertEquals(MainActivity.class.getName(), startedName(welcome));
        assertTrue(welcome.isFinishing());

        // With a name saved, a second splash goes to the map instead of the welcome screen.
        SplashActivity splash = open(SplashActivity.class, null);
        idle(2000);
        assertEquals(MainActivity.class.getName(), startedName(splash));
        assertEquals("Ann", text(open(ProfileActivity.class, null), R.id.tv_username));
    }

    @Test
    public void levelMapShowsCountersAndOnlyTheFirstLevelOpen() {
        // Two hearts and three coins, which the map shows as "2" and "3".
        give(2, 0, 3);
        MainActivity main = open(MainActivity.class, null);
        assertEquals("Secret Code", text(main, R.id.tv_toolbar_title));
        assertEquals("2", text(main, R.id.tv_hearts));
        assertEquals("3", text(main, R.id.tv_coins));
        assertFalse(find(main, R.id.btn_lvl_2).isEnabled());
        assertFalse(find(main, R.id.btn_lvl_final).isEnabled());
        // The AdMob banner is the first child placed in banner_container.
        assertTrue(((ViewGroup) find(main, R.id.banner_container)).getChildAt(0) instanceof AdView);
        click(main, R.id.btn_lvl_1);
        // started also consumes the game's intent, so the next check sees the profile start.
        assertEquals("1", started(main).getStringExtra("level"));
        click(main, R.id.iv_toolbar_profile);
        assertEquals(ProfileActivity.class.getName(), startedName(main));
    }

    @Test
    public void theRightCodeOpensTheNextSubLevel() {
        // One heart, needed to check a code; a right code keeps it.
        give(1, 0, 0);
        GameActivity game = open(GameActivity.class, "1");
        assertTrue(text(game, R.id.tv_level_puzzle).startsWith("Add 1 and 2"));
        // The level 1, sub-level 1 code from GameLevels: 3, 4, 4, 6, 5.
        enter(game, "34465");
        click(game, R.id.btn_check);
        assertEquals(R.drawable.unlocked, image(game, R.id.iv_code_main));
        // A right code adds 5 coins to 0 and costs no heart.
        assertEquals("5", text(game, R.id.tv_coins));
        assertEquals("1", text(game, R.id.tv_hearts));
        // The result dialog appears only after a one second delay.
        idle(1000);
        assertEquals("Great", text(dialog(), R.id.tv_dialog_title));
        click(dialog(), R.id.btn_dialog);
        assertTrue(text(game, R.id.tv_level_puzzle).startsWith("Count the number of fingers"));
        // Sub-level 1's marker stays unlocked, while the main padlock and the digits reset for
        // sub-level 2.
        assertEquals(R.drawable.unlocked, image(game, R.id.iv_code_1));
        assertEquals(R.drawable.padlock, image(game, R.id.iv_code_main));
        assertEquals("0", text(game, R.id.btn_code_1));
    }

    @Test
    public void aTipRevealsOneDigitOfTheCurrentCode() {
        // Five coins buy one tip.
        give(0, 1, 0);
        // Sub-level 2 of level 1 has the code 5, 3, 4, 2, 4, so the fourth box reveals 2.
        Tools.saveIntToSharedPreferences(app(), "sub_level_1", 2);
        GameActivity game = open(GameActivity.class, "1");
        click(game, R.id.lyl_tips);
        assertEquals("You have 1 tips", text(dialog(), R.id.tv_user_tips));
        click(dialog(), R.id.iv_fourth_box);
        assertEquals("2", text(dialog(), R.id.tv_fourth_box));
        assertTrue(find(dialog(), R.id.tv_fourth_box).isShown());
        assertEquals("You have 0 tips", text(dialog(), R.id.tv_user_tips));
    }

    @Test
    public void theStoreSellsHeartsAndTipsForCoins() {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.lyl_store);
        click(dialog(), R.id.lyt_daily_gift);
        // The daily gift takes coins from 0 to 10.
        assertEquals("10", text(main, R.id.tv_coins));
        click(dialog(), R.id.lyt_buy_5_heart);
        assertEquals("5", text(main, R.id.tv_hearts));
        // Five hearts and one tip together use up all 10 coins.
        click(dialog(), R.id.lyt_buy_1_tip);
        assertEquals(1, Tools.getUserTips(app()));
        assertEquals("0", text(main, R.id.tv_coins));
        click(dialog(), R.id.bt_close);
        assertNull(dialog());
    }

    @Test
    public void aTreasureClaimIsPushedToPayments() {
        TreasureActivity treasure = open(TreasureActivity.class, null);
        assertEquals("You have found treasure 100 USD now", text(treasure, R.id.tv_treasure_desc));
        click(treasure, R.id.btn_claim);
        assertEquals("Your payment details (PayPal)", text(dialog(), R.id.tv_labelTxt));
        ((TextView) find(dialog(), R.id.et_details)).setText("ann@example.com");
        click(dialog(), R.id.btn_send);
        // The first FirebaseDatabase log line must be a set under Payments with a 17-digit key and
        // a map of the claim's fields.
        String write = logs("FirebaseDatabase").get(0);
        assertTrue(write, write.matches("set Payments/\\d{17} = \\{.*"));
        // date= and device-id= are checked only for presence; the other fields must hold the
        // stated values.
        for (String field : new String[]{"date=", "payment-to=ann@example.com", "currency=USD", "method=PayPal", "amount=100", "device-id="}) {
            assertTrue(field, write.contains(field));
        }
        assertEquals("Your request was sent", toast());
    }

    @Test
    public void theProfileOpensItsPagesAndLinks() {
        ProfileActivity profile = open(ProfileActivity.class, null);
        click(profile, R.id.ll_about_us);
        assertEquals("About us", text(dialog(), androidx.appcompat.R.id.alertTitle));
        click(profile, R.id.ll_policy);
        // The policy screen is built from the exact intent the profile started, to show it loads
        // Config.PRIVACY_POLICY_URL.
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, started(profile)).setup().get();
        assertEquals(Config.PRIVACY_POLICY_URL, shadowOf((WebView) find(policy, R.id.wv_policy)).getLastLoadedUrl());
        click(profile, R.id.ll_rate_us);
        // The market link is expected, so the web fallback in rateUs is not taken here.
        assertEquals("market://details?id=com.app.secretCode", started(profile).getDataString());
        click(profile, R.id.ll_contact_us);
        assertEquals("mailto:" + Config.EMAIL, started(profile).getDataString());
        click(profile, R.id.tv_dev_by);
        assertEquals(Config.DEVELOPER_URL, started(profile).getDataString());
        // The toolbar's up arrow is an ImageButton child, and clicking it must finish the profile.
        ViewGroup toolbar = (ViewGroup) find(profile, R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(profile.isFinishing());
    }

    @Test
    public void adsRewardTheVideoAndShowTheInterstitial() {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.lyl_store);
        // Each watch pays one reward, taking coins from 0 to 2. The second show needs the ad that
        // the reload after the first reward stored.
        click(dialog(), R.id.lyt_watch_video);
        click(dialog(), R.id.lyt_watch_video);
        assertEquals("2", text(main, R.id.tv_coins));
        // Opening a game screen loads and shows an AdMob interstitial.
        open(GameActivity.class, "1");
        assertTrue(logs("AdsManager").contains("Interstitial shown"));

        AdsManager applovin = new AdsManager();
        // Before loadMaxRewardsAd the field is null, so the show is refused with the not-ready
        // toast.
        applovin.showMaxVideoAds(main, "reward_video");
        assertEquals("The video is not ready yet, try again", toast());
        applovin.initApplovinAds(main);
        applovin.loadMaxRewardsAd(main);
        applovin.showMaxVideoAds(main, "reward_video");
        // Two more rewards take coins from 2 to 4. The second video can play only after
        // onAdHidden's reload has loaded it.
        applovin.showMaxVideoAds(main, "reward_video");
        assertEquals("4", text(main, R.id.tv_coins));
        // Clears the earlier log lines so only the MAX interstitial's two messages remain, in
        // order.
        ShadowLog.clear();
        applovin.setMaxInterstitialAd(main);
        assertEquals(List.of("Interstitial shown", "Interstitial dismissed"), logs("AdsManager"));
    }
}
