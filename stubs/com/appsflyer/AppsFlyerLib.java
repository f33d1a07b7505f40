// Stand-in for the AppsFlyer SDK (an ad attribution service): it starts with a dev key, reports an organic install
// (no ad click exists here), writes each event to the log and keeps one AppsFlyer id per install.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final int NO_DEV_KEY = 41;
    private static final int NOT_STARTED = 10;
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private AppsFlyerConversionListener conversionListener;
    private boolean started;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setDebugLog(boolean debug) {
        Log.i(TAG, "debug log " + debug);
    }

    /**
     * Keeps only the listener and ignores the dev key, which the AppsFlyer SDK stores here.
     */
    public void init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.conversionListener = conversionListener;
    }

    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        started = !TextUtils.isEmpty(devKey);
        if (!started) {
            listener.onError(NO_DEV_KEY, "no dev key");
            return;
        }
        // Reports success and an organic install at once, with no server request, unlike the SDK.
        listener.onSuccess();
        if (conversionListener != null) {
            conversionListener.onConversionDataSuccess(Collections.singletonMap("af_status", "Organic"));
        }
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues, AppsFlyerRequestListener listener) {
        Log.i(TAG, "logEvent " + eventName + " " + eventValues);
        if (started) {
            listener.onSuccess();
        } else {
            listener.onError(NOT_STARTED, "AppsFlyer is not started");
        }
    }

    public String getAppsFlyerUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
        String uid = preferences.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + UUID.randomUUID().toString().substring(0, 8);
            preferences.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
