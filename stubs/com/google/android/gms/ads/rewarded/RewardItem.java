// Stand-in for the AdMob SDK's reward item (the SDK is not served here).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
