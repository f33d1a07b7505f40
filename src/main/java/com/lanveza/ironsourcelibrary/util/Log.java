/*
 * Sends messages to Android's log under one shared tag, with the caller's tag in brackets before
 * the text.
 */
package com.lanveza.ironsourcelibrary.util;

import com.lanveza.ironsourcelibrary.AdConfig;

public class Log {
    private static final String TAG = "IronSourceSdk";

    public static void d(String tag, String text) {
        if (AdConfig.DEBUG) {
            android.util.Log.d(TAG, "[" + tag + "] - " + text);
        }
    }

    /**
     * Unlike d, errors are logged even when AdConfig.DEBUG is false.
     */
    public static void e(String tag, String text) {
        android.util.Log.e(TAG, "[" + tag + "] - " + text);
    }
}
