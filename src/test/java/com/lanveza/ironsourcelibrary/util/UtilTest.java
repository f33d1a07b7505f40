/*
 * Checks the util helpers. SaveInfo stores and reads ints per key, and Log writes under
 * IronSourceSdk as "[tag] - message". Both debug lines and toasts depend on the static
 * AdConfig.DEBUG flag.
 */
package com.lanveza.ironsourcelibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanveza.ironsourcelibrary.AdConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * DEBUG is static and two tests turn it off, so it is set back after each test to keep debug
     * output in the tests that follow.
     */
    @After
    public void debugBackOn() {
        AdConfig.DEBUG = true;
    }

    @Test
    public void saveInfoReadsBackWhatWasSaved() {
        SaveInfo.saveIntValue(context, SaveInfo.KEY_video_VALUE, 7);

        assertEquals(7, SaveInfo.getIntValue(context, SaveInfo.KEY_video_VALUE));
        // A key that was never saved reads 0.
        assertEquals(0, SaveInfo.getIntValue(context, SaveInfo.KEY_buy_VALUE));
    }

    @Test
    public void logWritesDebugLinesOnlyWhileDebug() {
        Log.d("Ads", "loaded");
        AdConfig.DEBUG = false;
        Log.d("Ads", "hidden");
        // Errors are still written while DEBUG is false; only the debug line is dropped.
        Log.e("Ads", "failed");

        List<String> written = ShadowLog.getLogsForTag("IronSourceSdk").stream().map(item -> item.msg).collect(Collectors.toList());
        assertEquals(List.of("[Ads] - loaded", "[Ads] - failed"), written);
    }

    @Test
    public void toastShowsOnlyWhileDebug() {
        Toast.makeText(context, "shown");
        AdConfig.DEBUG = false;
        // The toast made with DEBUG off is never shown, so the count stays at 1.
        Toast.makeText(context, "hidden");

        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("shown"));
    }
}
