/*
 * Loads one MAX native ad at a time and shows it at a chosen slot inside MainActivity.mContainer.
 * init() creates a private FrameLayout and a loader whose listener swaps each newly loaded ad view
 * into that layout, destroying the previous ad. load(), show() and close() hop to the UI thread
 * before touching the loader or views. MainActivity.mContext must be set before construction,
 * since init() uses it for both the layout and the loader.
 */
package com.lanveza.ironsourcelibrary;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.lanveza.ironsourcelibrary.util.Log;
import com.lanveza.ironsourcelibrary.util.UIUtils;

public class BigNativeAd {

    private FrameLayout nativeAdLayout;
    /**
     * Currently held ad; null until the first successful load, and isReady() reports exactly this.
     */
    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader;

    /**
     * The pos passed to show and showNativeAd is an ordinal here: 0 is TOP_LEFT through 5 for
     * BOTTOM_RIGHT.
     */
    public enum NativeSlot {//位置
        TOP_LEFT,
        TOP,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM,
        BOTTOM_RIGHT
    }

    /**
     * Constructing only builds the layout and loader; no ad is requested until load().
     */
    public BigNativeAd() {
        init();
    }

    public void init() {
        nativeAdLayout = new FrameLayout(MainActivity.mContext);
        nativeAdLoader = new MaxNativeAdLoader(AdConfig.APPLOVIN_NATIVE_ID, MainActivity.mContext);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {

            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {

                // The previous ad is destroyed before being replaced, so at most one loaded ad is
                // held.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = ad;
                // Clearing first keeps exactly one ad view in the layout.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(nativeAdView);

                Log.d("onNativeAdLoaded", "onNativeAdLoaded111111111111");
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                // MaxNativeAdLoader failed to load a native ad
                Log.d("onNativeAdLoadFailed", "onNativeAdLoadFailed" + error.getMessage());
            }

            // A click starts loading the next ad, which replaces the clicked one when it arrives.
            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional ad event tracking callback
                load();
            }

            @Override
            public void onNativeAdExpired(final MaxAd nativeAd) {
                Log.d("onNativeAdExpired", "onNativeAdExpired");
                // Optional ad event tracking callback
            }
        });
    }

    public boolean isReady() {
        return nativeAd != null;
    }

    /**
     * Runs on the UI thread and does nothing while the loader is null.
     */
    public void load() {
        MainActivity.mContext.runOnUiThread(() -> {
            if (nativeAdLoader != null) {
                nativeAdLoader.loadAd();
            }
        });
    }

    public void show(int pos) {
        MainActivity.mContext.runOnUiThread(() -> {
            showNativeAd(pos);

        });
    }

    /**
     * Removes every child of the shared container, not only this ad's layout.
     */
    public void close() {
        MainActivity.mContext.runOnUiThread(() -> {
            MainActivity.mContainer.removeAllViews();
        });
    }

    public void showNativeAd(int pos) {

        // Width is the banner width in landscape and full width in portrait; height wraps the ad.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UIUtils.isLandscape(MainActivity.mContext) ? UIUtils.getBannerWidthInPx(MainActivity.mContext) : RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A pos outside 0..5 throws ArrayIndexOutOfBoundsException. In portrait the corner slots
        // fall back to centered, so pos 3 (BOTTOM_LEFT) and pos 4 (BOTTOM) both put the ad
        // centered at the bottom.
        switch (NativeSlot.values()[pos]) {
            case TOP_LEFT:
                layoutParams.addRule(UIUtils.isLandscape(MainActivity.mContext) ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case TOP:
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case TOP_RIGHT:
                layoutParams.addRule(UIUtils.isLandscape(MainActivity.mContext) ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case BOTTOM_LEFT:
                layoutParams.addRule(UIUtils.isLandscape(MainActivity.mContext) ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case BOTTOM:
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case BOTTOM_RIGHT:
                layoutParams.addRule(UIUtils.isLandscape(MainActivity.mContext) ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
        }

        MainActivity.mContext.curbigNativeAd.nativeAdLayout.setLayoutParams(layoutParams);
        // Removing before adding keeps addView from throwing because the layout already sits in
        // this container, and re-adds it as the last child.
        MainActivity.mContainer.removeView(nativeAdLayout);
        MainActivity.mContainer.addView(nativeAdLayout);
    }


    /**
     * Releases the current ad and then the loader itself.
     */
    public void closeAd() {

        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        nativeAdLoader.destroy();
    }
}
