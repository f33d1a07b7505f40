// Stand-in for the ironSource ad-quality SDK's internals (an ad service's SDK, served by no registry here): one
// tracked ad, which keeps what its tracker hands it.
package com.ironsource.adqualitysdk.sdk.i;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class ad {
    private final List<WebView> webViews = new ArrayList<>();
    private r<WebView, ?> views;
    private String url;
    private List<String> urls;
    private boolean urlTrack;
    private boolean first;
    private boolean second;
    private String key;

    final void ﻐ(r<WebView, ?> views) {
        this.views = views;
    }

    /** Starts a new track: the WebViews of the last one are forgotten. */
    final void ﻐ() {
        webViews.clear();
    }

    final void ﾇ(String url, List<String> urls, boolean urlTrack, boolean first, boolean second) {
        this.url = url;
        this.urls = urls;
        this.urlTrack = urlTrack;
        this.first = first;
        this.second = second;
    }

    final void ｋ(String key) {
        this.key = key;
    }

    final void ﻛ(List<WebView> webViews) {
        this.webViews.clear();
        this.webViews.addAll(webViews);
    }

    final String ﾒ(Object target) {
        return key;
    }

    final WebView ﾇ() {
        return webViews.isEmpty() ? null : webViews.get(0);
    }
}
