// Stand-in for AppLovin MAX's interstitial ad (the SDK is not served here): a load succeeds at
// once, and showing the ad reports it displayed and hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd implements MaxAd {
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public void showAd() {
        listener.onAdDisplayed(this);
        listener.onAdHidden(this);
    }
}
