/*
 * Loads and shows ads from AdMob and AppLovin MAX, with one set of methods for each network.
 * Banners are added to the activity's banner_container, and interstitials are shown as soon as
 * they finish loading. Rewarded videos are loaded ahead, kept in a field and shown on demand. A
 * finished rewarded video goes to giveReward, which credits coins and refreshes the balance on
 * MainActivity. The MAX rewarded methods share state: loadMaxRewardsAd must run before
 * showMaxVideoAds, and initApplovinAds starts the SDK first.
 */
package com.app.secretCode.util;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.app.secretCode.Config;
import com.app.secretCode.MainActivity;
import com.app.secretCode.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Banner, rewarded video and interstitial ads of the network that Config.ADS_NETWORK names:
 * the admob methods for "admob", the AppLovin MAX ones for "applovin".
 */
public class AdsManager {
    private static final String TAG = "AdsManager";

    /**
     * Holds the AdMob rewarded ad between its load and its show. It is null while none is loaded
     * and after the ad has been taken for showing, so one loaded ad plays once.
     */
    private RewardedAd rewardedAd;
    /**
     * Created only by loadMaxRewardsAd; showMaxVideoAds treats null as not ready.
     */
    private MaxRewardedAd maxRewardedAd;
    /**
     * The task of the video on screen. The MAX reward callback carries no task, so showMaxVideoAds
     * stores it here before calling showAd.
     */
    private String maxTask;

    public void showBannerAdmobAds(Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.admob_banner_id));
        // The activity's layout must contain banner_container, or the addView below has no
        // container to add to.
        ViewGroup container = activity.findViewById(R.id.banner_container);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadRewardedVideoAdmobAds(Activity activity) {
        // Only success is handled, so a failed load leaves rewardedAd unchanged and a later show
        // reports that the ad is not ready.
        RewardedAd.load(activity, activity.getString(R.string.admob_rewarded_id), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }
                });
    }

    public void showRewardedVideoAdmobAds(MainActivity activity, String task) {
        if (rewardedAd == null) {
            Toast.makeText(activity, activity.getString(R.string.ad_not_ready), Toast.LENGTH_SHORT).show();
            return;
        }
        RewardedAd ad = rewardedAd;
        // Cleared before showing, so a second tap while this ad plays finds null and cannot show
        // it again. A new ad is requested only after the reward is earned.
        rewardedAd = null;
        ad.show(activity, rewardItem -> {
            giveReward(activity, task);
            loadRewardedVideoAdmobAds(activity);
        });
    }

    public void setInterstitialAdmobAds(Activity activity) {
        InterstitialAd.load(activity, activity.getString(R.string.admob_interstitial_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "Interstitial shown");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(TAG, "Interstitial dismissed");
                            }
                        });
                        // Shown straight from the load callback, so each call to this method puts
                        // one interstitial on screen as soon as it loads. The content callback
                        // only logs.
                        ad.show(activity);
                    }
                });
    }

    public void initApplovinAds(Activity activity) {
        AppLovinSdk.initializeSdk(activity, configuration -> Log.d(TAG, "AppLovin SDK initialised"));
    }

    public void loadMaxRewardsAd(MainActivity activity) {
        maxRewardedAd = MaxRewardedAd.getInstance(activity.getString(R.string.applovin_rewarded_id), activity);
        maxRewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                giveReward(activity, maxTask);
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.d(TAG, "Rewarded video loaded");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Requests the next video once the player closes this one, so a later
                // showMaxVideoAds can find it ready.
                maxRewardedAd.loadAd();
            }
        });
        maxRewardedAd.loadAd();
    }

    public void showMaxVideoAds(MainActivity activity, String task) {
        // Both a manager that never loaded and a video that is not ready yet get the not-ready
        // toast instead of a show.
        if (maxRewardedAd == null || !maxRewardedAd.isReady()) {
            Toast.makeText(activity, activity.getString(R.string.ad_not_ready), Toast.LENGTH_SHORT).show();
            return;
        }
        maxTask = task;
        maxRewardedAd.showAd();
    }

    public void setMaxInterstitialAd(Activity activity) {
        // A new interstitial object is built on every call and shown from its own onAdLoaded.
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(activity.getString(R.string.applovin_interstitial_id), activity);
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                interstitialAd.showAd();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Log.d(TAG, "Interstitial shown");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Log.d(TAG, "Interstitial dismissed");
            }
        });
        interstitialAd.loadAd();
    }

    // Each task names what the player earns by watching the video to its end.
    private void giveReward(MainActivity activity, String task) {
        // Only the "reward_video" task credits anything, and any other task string is ignored. The
        // coins are added first, so showBalance's counter shows the new total.
        if (task.equals("reward_video")) {
            Tools.addNewCoins(activity, Config.WATCH_VIDEO_REWARD);
            Tools.showBalance(activity, activity.getString(R.string.reward_earned, Config.WATCH_VIDEO_REWARD));
        }
    }
}
