// Stand-in for AppLovin MAX's native ad loader (an ad service): an ad unit id gets an ad view, a missing one a
// load failure; releasing is written to the log.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private static final String TAG = "MaxNativeAdLoader";
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once on the calling thread with no network request, unlike the MAX SDK, which
     * loads later.
     */
    public void loadAd() {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            listener.onNativeAdLoadFailed(adUnitId, new MaxError("no ad unit id"));
        } else {
            listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd());
        }
    }

    public void destroy(MaxAd ad) {
        Log.i(TAG, "native ad destroyed");
    }

    public void destroy() {
        listener = null;
        Log.i(TAG, "loader destroyed");
    }
}
