// Stand-in for the AppLovin SDK's configuration (the SDK is not served here).
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
