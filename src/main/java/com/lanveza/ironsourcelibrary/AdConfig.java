/*
 * Holds app-wide ad and analytics settings as mutable static fields; the String IDs stay null
 * until assigned, and BigNativeAd reads APPLOVIN_NATIVE_ID when building its loader.
 */
package com.lanveza.ironsourcelibrary;

//广告ID配置
public class AdConfig {

    public static boolean DEBUG=true;


    //广告ID配置
    public static String INTERSTITIAL_ID;//插屏
    public static String REWARD_ID;//激励视频
    public static String NATIVE_ID;//信息流
    public static String BLUEPR;
    public static String ADJUST_KEY;
    public static String AF_DEV_KEY;

    public static String APP_KEY;
    public static String SPLASH_ID;
    public static String APPOPEN_ID;
    public static String APPLOVIN_NATIVE_ID;
    public static String PACKAGE_NAME;
    public static boolean TEST;

}
