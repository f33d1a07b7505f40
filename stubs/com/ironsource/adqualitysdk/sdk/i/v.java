// Stand-in for the ironSource ad-quality SDK's internals (an ad service's SDK, served by no registry here): the base of
// its trackers, which reports a tracked ad with its WebView, or none, to the log.
package com.ironsource.adqualitysdk.sdk.i;

import android.util.Log;
import android.webkit.WebView;

import org.json.JSONObject;

public abstract class v {
    private static final String TAG = "AdQuality";

    public abstract void ﻐ(JSONObject params, Object webView, Object target);

    protected abstract String ﾒ(Object target);

    void ﾇ(JSONObject params, WebView webView, Object target) {
        Log.i(TAG, "ad " + ﾒ(target) + " web view " + (webView == null ? "none" : Integer.toHexString(webView.hashCode())) + " " + params);
    }

    void ﻐ(JSONObject params, WebView webView, Object target) {
        ﾇ(params, webView, target);
    }

    void ｋ(JSONObject params, WebView webView, Object target) {
        ﾇ(params, webView, target);
    }
}
