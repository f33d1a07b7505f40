/*
 * Ties an ad object to a target of type T and, when configured, to WebViews found for that target,
 * then calls the inherited ﻐ of v. Flags in the inner config c steer ﾒ(params, target, key). It
 * picks a shared or per-target ad and creates it on first use. It searches for WebViews through
 * the abstract ﾒ(T, List) and the iu locator, and installs a one-shot layout listener to retry
 * when nothing matches. Subclasses supply the ad factory, the r value, the search and the root
 * view.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public abstract class y<T> extends v {
    /**
     * Shared ad, used when c.ﺙ (set by c.ﱟ(boolean)) is off; created on the first ﾒ(params,
     * target, key) call.
     */
    private ad ﾇ;
    /**
     * Per-target ads, used when c.ﺙ is on; weak keys let a target be collected together with its
     * entry.
     */
    private Map<T, ad> ｋ = new WeakHashMap<>();
    y<T>.c ﾒ = new c();
    private iu ﻐ;

    public y(iu locator) {
        this.ﻐ = locator;
    }

    @Override
    public final void ﻐ(JSONObject params, Object webView, Object target) {
        super.ﾇ(params, (WebView) webView, (T) target);
    }

    final void ﾇ(iu l) {
        ﻐ = l;
    }

    final void ﾒ(y<T>.c config) {
        ﾒ = config;
    }

    void ﾇ(T target, String key) {
        ﾒ(new JSONObject(), target, key);
    }

    /**
     * Fluent config: each setter returns this. Setter names differ from the fields they set, e.g.
     * ﱟ(boolean) sets ﺙ, ﾇ(boolean) sets ﱟ and ﻐ(boolean) sets ﱡ.
     */
    public class c {
        private boolean ﻏ;
        private boolean ﻛ;
        private String ﾒ;
        private boolean ﮐ;
        private List<String> ﻐ;
        private boolean ﭸ;
        private boolean ﱟ;
        private boolean ﺙ;
        private boolean ﾇ;
        boolean ﱡ;
        protected List<String> ｋ = new ArrayList<>();

        public c() {
        }

        public final y<T>.c ﻛ(String url) {
            this.ﾒ = url;
            return this;
        }

        public final y<T>.c ｋ(List<String> urls) {
            this.ﻐ = urls;
            return this;
        }

        public final y<T>.c ﾒ(boolean value) {
            this.ﾇ = value;
            return this;
        }

        public final y<T>.c ｋ(boolean value) {
            this.ﻛ = value;
            return this;
        }

        public final y<T>.c ﻐ(boolean value) {
            this.ﱡ = value;
            return this;
        }

        public final y<T>.c ﾇ(boolean value) {
            this.ﱟ = value;
            return this;
        }

        public final y<T>.c ﻛ(boolean value) {
            this.ﮐ = value;
            return this;
        }

        public final y<T>.c ﺙ(boolean value) {
            this.ﻏ = value;
            return this;
        }

        public final y<T>.c ﱟ(boolean value) {
            this.ﺙ = value;
            return this;
        }

        public final y<T>.c ﱡ(boolean value) {
            this.ﭸ = value;
            return this;
        }

        /**
         * A null list is ignored, so ｋ keeps its previous value.
         */
        public final y<T>.c ﾒ(List<String> extras) {
            if (extras != null) {
                this.ｋ = extras;
            }

            return this;
        }
    }

    final void ﾒ(final JSONObject params, final T target, final String key) {
        // True only when flag ﻛ, set by ｋ(boolean), is on and the URL is neither null nor empty.
        final boolean useUrlTrack = this.ﾒ.ﻛ && !TextUtils.isEmpty(this.ﾒ.ﾒ);

        ad ad;
        if (this.ﾒ.ﺙ) {
            ad = this.ｋ.get(target);
        } else {
            ad = this.ﾇ;
        }

        // The first call for this target, or for the shared slot, creates the ad and hands it the
        // subclass's r value once.
        if (ad == null) {
            ad = this.ﻐ();
            if (this.ﾒ.ﺙ) {
                this.ｋ.put(target, ad);
            } else {
                this.ﾇ = ad;
            }

            ad.ﻐ(this.ﾇ());
        }

        // These run on every call, so a reused ad also picks up the current config's URL, URL list
        // and flags.
        ad.ﻐ();
        ad.ﾇ(this.ﾒ.ﾒ, this.ﾒ.ﻐ, useUrlTrack, this.ﾒ.ﮐ, this.ﾒ.ﻏ);
        ad.ｋ(key);
        if (!this.ﾒ.ﱟ) {
            super.ﻐ(params, null, target);
        } else {
            final ArrayList<WebView> webViews = new ArrayList<>();
            this.ﾒ(target, webViews);
            List located = new ArrayList<>();
            if (this.ﻐ != null) {
                located = this.ﻐ.ｋ(target);
            }

            final List fresh = jy.ﻛ(webViews, located);
            // The retry listener is added when nothing matched or when c.ﱡ forces it; a null root
            // view means no retry.
            if (fresh.isEmpty() || this.ﾒ.ﱡ) {
                final View root = this.ｋ(target);
                if (root != null) {
                    // Retry matching the web views once the target's view has been laid out
                    root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // Removing itself first makes each registered retry run at most once.
                            view.removeOnLayoutChangeListener(this);
                            ArrayList<WebView> views = new ArrayList<>();
                            y.this.ﾒ(target, views);
                            if (y.this.ﻐ != null) {
                                List matched = jy.ﻛ(views, y.this.ﻐ.ｋ(target));
                                if (!matched.isEmpty()) {
                                    y.this.ﾇ(target, matched);
                                }
                            }
                        }
                    });
                }

                // With nothing found now, the super call gets a null WebView; a later match
                // reaches the ad only through the listener.
                if (fresh.isEmpty()) {
                    super.ﻐ(params, null, target);
                    return;
                }
            }

            // With c.ﭸ on, attaching the views and the super call run later in a Runnable posted
            // to s.ﻐ().
            if (!this.ﾒ.ﭸ) {
                this.ﾇ(target, fresh);
                super.ﻐ(params, (WebView) fresh.get(0), target);
            } else {
                s.ﻐ().post(new Runnable() {
                    @Override
                    public void run() {
                        y.this.ﾇ(target, fresh);
                        y.super.ﻐ(params, (WebView) fresh.get(0), target);
                    }
                });
            }

        }
    }

    /**
     * Requires an ad already created for target by ﾒ(params, target, key); otherwise the lookup
     * gives null and ad.ﾇ() throws NullPointerException.
     */
    void ﻛ(T target) {
        JSONObject params = new JSONObject();
        ad ad;
        if (this.ﾒ.ﺙ) {
            ad = this.ｋ.get(target);
        } else {
            ad = this.ﾇ;
        }

        this.ｋ(params, ad.ﾇ(), target);
    }

    /**
     * Callers pass only non-empty lists, so get(0) always has an element; with c.ﾇ on, the first
     * view's hash code goes to the ad in hex, e.g. 255 becomes "ff".
     */
    private void ﾇ(T target, List<WebView> webViews) {
        ad ad;
        if (this.ﾒ.ﺙ) {
            ad = this.ｋ.get(target);
        } else {
            ad = this.ﾇ;
        }

        ad.ﻛ(webViews);
        if (this.ﾒ.ﾇ) {
            if (this.ﾒ.ﺙ) {
                ad = this.ｋ.get(target);
            } else {
                ad = this.ﾇ;
            }

            ad.ｋ(Integer.toHexString(webViews.get(0).hashCode()));
        }

    }

    @Override
    protected final String ﾒ(Object target) {
        ad ad;
        if (this.ﾒ.ﺙ) {
            ad = this.ｋ.get(target);
        } else {
            ad = this.ﾇ;
        }

        return ad.ﾒ(target);
    }

    abstract ad ﻐ();

    abstract r<WebView, T> ﾇ();

    /**
     * Fills the list with WebViews found for target; used on each search and again in the layout
     * retry.
     */
    abstract void ﾒ(T target, List<WebView> webViews);

    abstract View ｋ(T target);
}
