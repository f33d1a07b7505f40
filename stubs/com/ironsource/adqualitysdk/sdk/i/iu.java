// Stand-in for the ironSource ad-quality SDK's internals (an ad service's SDK, served by no registry here): finds
// the WebViews in a target's view tree.
package com.ironsource.adqualitysdk.sdk.i;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class iu {
    public List<WebView> ｋ(Object target) {
        List<WebView> found = new ArrayList<>();
        if (target instanceof View) {
            collect((View) target, found);
        }
        return found;
    }

    private static void collect(View view, List<WebView> found) {
        if (view instanceof WebView) {
            found.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }
}
