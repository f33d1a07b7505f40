/*
 * Turns the context's display settings into layout answers: whether the screen is in landscape,
 * and the 320 dp banner width in pixels.
 */
package com.lanveza.ironsourcelibrary.util;

import android.content.Context;
import android.content.res.Configuration;

public class UIUtils {
    // 横屏时原生广告按横幅宽度显示
    private static final int BANNER_WIDTH_DP = 320;

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getBannerWidthInPx(Context context) {
        // At xhdpi density 2.0 this gives round(320 × 2.0) = 640 px.
        return Math.round(BANNER_WIDTH_DP * context.getResources().getDisplayMetrics().density);
    }
}
