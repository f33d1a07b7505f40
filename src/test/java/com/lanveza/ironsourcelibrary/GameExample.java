/*
 * Plays a short game session against MainActivity in one test. It calls init and level info, sends
 * three game events, loads and shows a native ad, makes a purchase and reads the AppsFlyer id,
 * printing counts along the way.
 */
package com.lanveza.ironsourcelibrary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the Unity game's part against MainActivity and prints what each call did. Not part of the
 * default test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        // Set before the activity is built so that setup's log lines print too.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        MainActivity.init("example-dev-key");
        MainActivity.getLeveInfo("3", "forest");
        MainActivity.logSessionStartEvent("120", "4500");
        MainActivity.logTutorialEvent("merge", "1");
        MainActivity.logCurrencyGetEvent("gold", "soft", "50", "4550", "chest", "reward");
        MainActivity.loadBigNativeAd(0, 0);
        System.out.println("native ad ready: " + MainActivity.isBigNativeAdReady());
        MainActivity.showBigNativeAd(BigNativeAd.NativeSlot.BOTTOM.ordinal());
        System.out.println("views over the game: " + MainActivity.mContainer.getChildCount());
        // No product is added to the billing catalogue here, so this purchase finds no details and
        // launches no flow.
        activity.buy("com.dormeto.gems_100");
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("AppsFlyer id: " + MainActivity.getAppFlyerId());
    }
}
