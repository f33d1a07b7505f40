// Stand-in for AppLovin MAX's native ad view (an ad service): one solid block with the word Ad.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class MaxNativeAdView extends TextView {
    public MaxNativeAdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0, 90, 160));
        setMinHeight(Math.round(120 * context.getResources().getDisplayMetrics().density));
    }
}
