/*
 * Checks the refusals and edge cases the jobs in JobsTest rely on. These cover empty input, no
 * connection, no hearts, no tips, too few coins, repeated gifts and claims, wrong codes, the last
 * sub-level and the server post. It reuses JobsTest's helpers, so each test drives the screens the
 * same way. Each starts with zero hearts, coins and tips.
 */
package com.app.secretCode;

import static com.app.secretCode.JobsTest.app;
import static com.app.secretCode.JobsTest.click;
import static com.app.secretCode.JobsTest.dialog;
import static com.app.secretCode.JobsTest.enter;
import static com.app.secretCode.JobsTest.find;
import static com.app.secretCode.JobsTest.give;
import static com.app.secretCode.JobsTest.idle;
import static com.app.secretCode.JobsTest.logs;
import static com.app.secretCode.JobsTest.open;
import static com.app.secretCode.JobsTest.startedName;
import static com.app.secretCode.JobsTest.text;
import static com.app.secretCode.JobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.app.secretCode.activities.GameActivity;
import com.app.secretCode.activities.SplashActivity;
import com.app.secretCode.activities.TreasureActivity;
import com.app.secretCode.activities.WelcomeActivity;
import com.app.secretCode.util.Tools;
import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** The rules and error paths that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void welcomeRefusesAnEmptyName() {
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        click(welcome, R.id.btn_continue);
        // The name field shows an error, and the flow stays on the first panel.
        assertEquals("Please enter your name", ((EditText) find(welcome, R.id.et_name)).getError().toString());
        assertFalse(find(welcome, R.id.lyt_introduction).isShown());
    }

    @Test
    public void splashWithoutConnectionOnlyShowsTheDialog() {
        // With no active network, isConnectingToInternet returns false.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = open(SplashActivity.class, null);
        assertEquals("No internet", text(dialog(), R.id.tv_dialog_title));
        // Even 3000 ms, past the normal 2000 ms delay, starts no screen.
        idle(3000);
        assertNull(startedName(splash));
        // The dialog's only button finishes the splash.
        click(dialog(), R.id.btn_dialog);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void checkWithoutHeartsOnlyShowsTheDialog() {
        // There is no give call, so the player has 0 hearts, and even the right code earns no
        // coins.
        GameActivity game = open(GameActivity.class, "1");
        enter(game, "34465");
        click(game, R.id.btn_check);
        assertEquals("No hearts", text(dialog(), R.id.tv_dialog_title));
        assertEquals(0, Tools.getUserCoins(app()));
    }

    @Test
    public void aWrongCodeShakesThePadlockAndCostsAHeart() {
        give(2, 0, 0);
        GameActivity game = open(GameActivity.class, "1");
        // The first digit is wrong: 9 instead of 3.
        enter(game, "94466");
        assertEquals("9", text(game, R.id.btn_code_1));
        // One more click takes the first digit past 9 to 0, as the assert below expects. That
        // leaves 0, 4, 4, 6, 6 against the code 3, 4, 4, 6, 5.
        enter(game, "10000");
        assertEquals("0", text(game, R.id.btn_code_1));
        // performClick without idle, so the shake animation is still set on the padlock when it is
        // checked.
        find(game, R.id.btn_check).performClick();
        assertNotNull(find(game, R.id.iv_code_main).getAnimation());
        assertEquals("Wrong code, you lost a heart", toast());
        assertEquals("1", text(game, R.id.tv_hearts));
        // A wrong code keeps the player on sub-level 1.
        assertEquals(1, Tools.getIntFromSharedPreferences(app(), "sub_level_1"));
    }

    @Test
    public void theThirdSubLevelCompletesTheLevelAndUnlocksTheNextButton() {
        give(1, 0, 0);
        // A completed level 9 unlocks the level 10 button. sub_level_10 set to 3 opens its last
        // sub-level, whose text is "Test 3" and whose code is 33333.
        Tools.saveToSharedPreferences(app(), "level_9", "completed");
        Tools.saveIntToSharedPreferences(app(), "sub_level_10", 3);
        // The map is paused now and resumed after the game, to show that the final button is
        // refreshed on resume.
        ActivityController<MainActivity> map = Robolectric.buildActivity(MainActivity.class).setup().pause();
        assertTrue(find(map.get(), R.id.btn_lvl_10).isEnabled());
        assertFalse(find(map.get(), R.id.btn_lvl_final).isEnabled());

        GameActivity game = open(GameActivity.class, "10");
        assertEquals("Test 3", text(game, R.id.tv_level_puzzle));
        enter(game, "33333");
        click(game, R.id.btn_check);
        idle(1000);
        assertEquals("Congratulations", text(dialog(), R.id.tv_dialog_title));
        click(dialog(), R.id.btn_dialog);
        assertTrue(game.isFinishing());
        map.resume();
        assertTrue(find(map.get(), R.id.btn_lvl_final).isEnabled());
        // The unlocked final button is also drawn fully opaque.
        assertEquals(1f, find(map.get(), R.id.btn_lvl_final).getAlpha(), 0f);
    }

    @Test
    public void noTipsRevealNothing() {
        GameActivity game = open(GameActivity.class, "1");
        click(game, R.id.lyl_tips);
        // With 0 tips the box stays hidden.
        click(dialog(), R.id.iv_first_box);
        assertEquals("You have no tips left", toast());
        assertFalse(find(dialog(), R.id.tv_first_box).isShown());
    }

    @Test
    public void theStoreRefusesWhatTheCoinsDoNotCoverAndGivesOneGiftADay() {
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.lyl_store);
        // 0 coins cannot cover a heart.
        click(dialog(), R.id.lyt_buy_1_heart);
        assertEquals("You don't have enough coins", toast());
        click(dialog(), R.id.lyt_daily_gift);
        // The second gift on the same day is refused, so coins stay at 10.
        click(dialog(), R.id.lyt_daily_gift);
        assertEquals("You already took today's gift, come back tomorrow", toast());
        assertEquals("10", text(main, R.id.tv_coins));
        assertEquals("0", text(main, R.id.tv_hearts));
    }

    @Test
    public void treasureRefusesEmptyDetailsAndASecondClaim() {
        TreasureActivity treasure = open(TreasureActivity.class, null);
        click(treasure, R.id.btn_claim);
        // Empty details give an error on the field and no database write.
        click(dialog(), R.id.btn_send);
        assertEquals("Your payment details", ((EditText) find(dialog(), R.id.et_details)).getError().toString());
        assertTrue(logs("FirebaseDatabase").isEmpty());
        ((TextView) find(dialog(), R.id.et_details)).setText("ann@example.com");
        // While offline the write does not complete, so no toast shows yet and the claimed flag is
        // still false.
        FirebaseDatabase.getInstance().goOffline();
        click(dialog(), R.id.btn_send);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(Tools.getBooleanFromSharedPreferences(treasure, "isTreasureClaimed"));
        // Back online the write completes and the toast shows. The claim is then stored, so a
        // second claim is refused with no dialog and no second write.
        FirebaseDatabase.getInstance().goOnline();
        assertEquals("Your request was sent", toast());
        click(treasure, R.id.btn_claim);
        assertEquals("You have already claimed the treasure", toast());
        assertNull(dialog());
        assertEquals(1, logs("FirebaseDatabase").size());
    }

    @Test
    public void playerDataReachesTheServerThatConfigNames() throws Exception {
        URI address = URI.create(Config.SERVER_URL);
        CompletableFuture<String> received = new CompletableFuture<>();
        // A local HTTP server takes the port and path of Config.SERVER_URL and hands the request
        // body to the future.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", address.getPort()), 0);
        server.createContext(address.getPath(), exchange -> {
            received.complete(new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // A fixed device id and name, so the form body can be matched exactly.
            Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
            Tools.saveToSharedPreferences(app(), "username", "Ann");
            Tools.sendVolleyData(app());
            // Waits up to 10 seconds for Volley's background request to arrive.
            String body = received.get(10, TimeUnit.SECONDS);
            assertTrue(body, body.contains("device_id=device-42") && body.contains("username=Ann"));
        } finally {
            // Stopped in finally, so a failed assert does not leave the port bound for later
            // tests.
            server.stop(0);
        }
    }
}
