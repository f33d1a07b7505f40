/*
 * Checks under Robolectric that a tracker built on y logs one AdQuality line per tracked ad,
 * naming the WebView inside the ad's view, or none when there is no WebView. ViewTracker overrides
 * y's hooks. The test tracks a layout holding a WebView, then an empty one, and compares the
 * logged lines in order.
 */
package com.ironsource.adqualitysdk.sdk.i;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class yTest {

    /** The part that the ad-quality SDK hands in: a tracker of views. */
    static class ViewTracker extends y<View> {
        ViewTracker() {
            super(null);
        }

        @Override
        ad ﻐ() {
            return new ad();
        }

        @Override
        r<WebView, View> ﾇ() {
            return null;
        }

        @Override
        void ﾒ(View target, List<WebView> webViews) {
            // Appends to the caller's list rather than returning a new one, so the list handed in
            // must be mutable.
            webViews.addAll(new iu().ｋ(target));
        }

        @Override
        View ｋ(View target) {
            return target;
        }
    }

    @Test
    public void trackingReportsTheAdWithItsWebViewOrNone() {
        Context context = RuntimeEnvironment.getApplication();
        ViewTracker tracker = new ViewTracker();
        tracker.ﾒ(tracker.new c().ﾇ(true));
        FrameLayout withWebView = new FrameLayout(context);
        WebView webView = new WebView(context);
        withWebView.addView(webView);

        tracker.ﾇ(withWebView, "banner");
        tracker.ﾇ(new FrameLayout(context), "native");

        List<String> reports = ShadowLog.getLogsForTag("AdQuality").stream().map(item -> item.msg).collect(Collectors.toList());
        // The WebView is named by Integer.toHexString of its hashCode, so a hash of 305419896
        // would read 12345678; any extra, missing or reordered line fails the list comparison.
        assertEquals(List.of("ad banner web view " + Integer.toHexString(webView.hashCode()) + " {}", "ad native web view none {}"), reports);
    }
}
