// Stand-in for AppLovin MAX's ad (the SDK is not served here).
package com.applovin.mediation;

public interface MaxAd {
}
