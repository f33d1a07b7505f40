/*
 * Exercises the big native ad through MainActivity's static calls. Loading sets the readiness flag
 * to 1, showing places one ad view in mContainer at a NativeSlot given by its ordinal, and closing
 * removes that view. Slot and orientation decide the layout rules: portrait and plain slots span
 * the full width, centred, while landscape side slots take the banner width at their corner. A
 * missing ad unit id in the manifest makes the load fail.
 */
package com.lanveza.ironsourcelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BigNativeAdTest {

    /**
     * Loads, shows at the slot, then reads the params of the container's first child, so a shown
     * ad must be closed before the next call.
     */
    private static RelativeLayout.LayoutParams show(BigNativeAd.NativeSlot slot) {
        MainActivity.loadBigNativeAd(0, 0);
        MainActivity.showBigNativeAd(slot.ordinal());
        return (RelativeLayout.LayoutParams) MainActivity.mContainer.getChildAt(0).getLayoutParams();
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void loadShowAndCloseAtTheBottom() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Readiness is reported as an int: 0 before any load, 1 once loaded.
        assertEquals(0, MainActivity.isBigNativeAdReady());

        MainActivity.loadBigNativeAd(0, 0);
        assertEquals(1, MainActivity.isBigNativeAdReady());
        MainActivity.showBigNativeAd(BigNativeAd.NativeSlot.BOTTOM.ordinal());
        View shown = MainActivity.mContainer.getChildAt(0);
        assertEquals("Ad", ((android.widget.TextView) ((ViewGroup) shown).getChildAt(0)).getText().toString());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shown.getLayoutParams();
        assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_HORIZONTAL));
        MainActivity.showBigNativeAd(BigNativeAd.NativeSlot.TOP.ordinal());
        // Showing again while an ad is up still leaves a single view in the container.
        assertEquals(1, MainActivity.mContainer.getChildCount());

        MainActivity.closeBigNativeAd();
        assertEquals(0, MainActivity.mContainer.getChildCount());
        // Removing the view and destroying the ad are separate steps; closeAd is the one expected
        // to log the native ad and its loader as destroyed.
        activity.curbigNativeAd.closeAd();
        assertTrue(logged("MaxNativeAdLoader", "native ad destroyed"));
        assertTrue(logged("MaxNativeAdLoader", "loader destroyed"));
    }

    /**
     * land-xhdpi gives landscape at density 2.0, so the 320 dp banner width becomes 640 px.
     */
    @Test
    @Config(qualifiers = "land-xhdpi")
    public void landscapeSideSlotsTakeTheBannerWidthAtTheirSide() {
        Robolectric.buildActivity(MainActivity.class).setup();

        RelativeLayout.LayoutParams left = show(BigNativeAd.NativeSlot.BOTTOM_LEFT);
        assertEquals(640, left.width);
        assertEquals(RelativeLayout.TRUE, left.getRule(RelativeLayout.ALIGN_PARENT_LEFT));
        assertEquals(RelativeLayout.TRUE, left.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        MainActivity.closeBigNativeAd();

        RelativeLayout.LayoutParams right = show(BigNativeAd.NativeSlot.TOP_RIGHT);
        assertEquals(RelativeLayout.TRUE, right.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(RelativeLayout.TRUE, right.getRule(RelativeLayout.ALIGN_PARENT_TOP));
        // A side slot drops the centring rule that the bottom slot uses.
        assertEquals(0, right.getRule(RelativeLayout.CENTER_HORIZONTAL));
    }

    @Test
    public void portraitSideSlotIsCentred() {
        Robolectric.buildActivity(MainActivity.class).setup();

        // In portrait the same kind of side slot falls back to full width, centred, with no side
        // alignment.
        RelativeLayout.LayoutParams left = show(BigNativeAd.NativeSlot.TOP_LEFT);
        assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, left.width);
        assertEquals(RelativeLayout.TRUE, left.getRule(RelativeLayout.CENTER_HORIZONTAL));
        assertEquals(0, left.getRule(RelativeLayout.ALIGN_PARENT_LEFT));
    }

    @Test
    public void missingAdUnitIdFailsTheLoad() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // Deletes APPLOVIN_NATIVE_ID from the app's manifest meta-data before the activity is
        // built, so setup runs without a native ad unit id.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(packageName)
                .applicationInfo.metaData.remove("APPLOVIN_NATIVE_ID");
        Robolectric.buildActivity(MainActivity.class).setup();

        MainActivity.loadBigNativeAd(0, 0);
        assertTrue(logged("IronSourceSdk", "[onNativeAdLoadFailed] - onNativeAdLoadFailed"));
        // A failed load leaves readiness at 0.
        assertEquals(0, MainActivity.isBigNativeAdReady());
    }

    @Test
    public void debugMediationOpensTheDebugger() {
        Robolectric.buildActivity(MainActivity.class).setup();

        MainActivity.showDebugMediation();
        assertTrue(logged("AppLovinSdk", "mediation debugger opened"));
    }
}
