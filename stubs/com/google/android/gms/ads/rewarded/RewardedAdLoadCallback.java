// Stand-in for the AdMob SDK's rewarded ad load callback (the SDK is not served here).
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {
    }
}
