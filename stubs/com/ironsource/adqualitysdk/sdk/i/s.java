// Stand-in for the ironSource ad-quality SDK's internals (an ad service's SDK, served by no registry here): the main
// thread's handler.
package com.ironsource.adqualitysdk.sdk.i;

import android.os.Handler;
import android.os.Looper;

public final class s {
    public static Handler ﻐ() {
        return new Handler(Looper.getMainLooper());
    }
}
