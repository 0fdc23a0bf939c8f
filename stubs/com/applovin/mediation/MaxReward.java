// Stand-in for AppLovin MAX's reward (the SDK is not served here).
package com.applovin.mediation;

public interface MaxReward {
}
