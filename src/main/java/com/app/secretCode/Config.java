package com.app.secretCode;

/**
 * The Config class holds all the configurable variables for the game.
 * Modify the values in this class to suit your game's needs.
 */
public class Config {

    // Ads network to use
    // Options: "applovin", "admob"
    public static final String ADS_NETWORK = "admob";

    // Treasure information for updating your coins for gifts
    /**
     * The amount is held as a string, not a number like the coin values below.
     */
    public static final String TREASURE_AMOUNT = "100";
    public static final String TREASURE_CURRENCY = "USD";
    public static final String PAYMENT_METHOD = "PayPal";

    // Number of coins rewarded for watching videos
    public static final int WATCH_VIDEO_REWARD = 1;

    // Number of coins rewarded each day
    public static final int DAILY_GIFT_REWARD = 10;

    // Number of coins rewarded when completing a level
    public static final int LEVEL_COINS_REWARD = 5;

    // Store values for purchasing hearts and tips
    public static final int BUY_1_HEART_PRICE = 1;
    /**
     * Bundle prices scale linearly with count: 5 hearts at 1 each cost 5 and 3 tips at 5 each cost
     * 15, so larger bundles carry no discount.
     */
    public static final int BUY_5_HEART_PRICE = 5;
    public static final int BUY_10_HEART_PRICE = 10;
    public static final int BUY_1_TIP_PRICE = 5;
    public static final int BUY_3_TIP_PRICE = 15;
    public static final int BUY_5_TIP_PRICE = 25;

    // Links to legal documents
    public static final String PRIVACY_POLICY_URL = "https://google.com";
    // The developer's page, opened from the profile's "developed by" line
    public static final String DEVELOPER_URL = "https://example.com";

    // Game server that receives the player's data; point it at the server you run
    public static final String SERVER_URL = "http://localhost:8080/player";

    // Contact email
    public static final String EMAIL = "example@gmail.com";
}
