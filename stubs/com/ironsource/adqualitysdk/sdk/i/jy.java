// Stand-in for the ironSource ad-quality SDK's internals (an ad service's SDK, served by no registry here): joins
// lists of WebViews.
package com.ironsource.adqualitysdk.sdk.i;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class jy {
    /** The WebViews of both lists, each once, in order. */
    public static List<WebView> ﻛ(List<WebView> first, List<WebView> second) {
        Set<WebView> all = new LinkedHashSet<>(first);
        all.addAll(second);
        return new ArrayList<>(all);
    }
}
