/*
 * Drives MainActivity's static analytics calls the way the game does, then checks what reaches the
 * AppsFlyer, IronSourceSdk and FirebaseAnalytics log tags. A fresh activity is set up before each
 * test. init gives the dev key, and getLeveInfo stores a level number and step name that later
 * events carry unless an event takes its own. The messages and line helpers read the logged text
 * back, so every check is on log text.
 */
package com.lanveza.ironsourcelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static String line(String tag, String start) {
        // Gives the first message that starts with the prefix, or an empty string when none does,
        // so isEmpty() means that line was never logged.
        return messages(tag).stream().filter(msg -> msg.startsWith(start)).findFirst().orElse("");
    }

    @Test
    public void initStartsAppsFlyerWithTheDevKey() throws Exception {
        // Activity setup alone already starts an AppsFlyer launch, and before init supplies a dev
        // key that launch is expected to fail with an error code.
        assertTrue(line("IronSourceSdk", "[MainActivity,start AppsFlyer] - Launch failed").contains("Error code"));

        MainActivity.init("dev-key");
        assertEquals("dev-key", AdConfig.AF_DEV_KEY);
        assertFalse(line("IronSourceSdk", "[MainActivity,start AppsFlyer] - Launch sent successfully").isEmpty());
        assertFalse(line("IronSourceSdk", "[MainActivity,init AppsFlyer] - onConversionDataSuccess   , attribute: af_status = Organic").isEmpty());
        String id = MainActivity.getAppFlyerId();
        assertFalse(id.isEmpty());
        // A second call must give the same id, not a new one.
        assertEquals(id, MainActivity.getAppFlyerId());

        FutureTask<String> fromGameThread = new FutureTask<>(MainActivity::getAppFlyerId);
        new Thread(fromGameThread).start();
        // The getter is called off the main thread, as the game would call it; the main looper is
        // idled until the task is done, so any work it posts there runs instead of staying queued.
        while (!fromGameThread.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(id, fromGameThread.get());
    }

    @Test
    public void gameEventCarriesTheLevelContext() {
        MainActivity.init("dev-key");
        MainActivity.getLeveInfo("5", "castle");
        MainActivity.logTutorialEvent("merge", "2");

        String sent = line("IronSourceSdk", "[tutorial] - Event sent successfully");
        // Each pair is logged as "Key: k, Value: v," so the trailing comma keeps Value: 5 from
        // also matching Value: 50.
        assertTrue(sent.contains("Key: level_number, Value: 5,"));
        assertTrue(sent.contains("Key: level_step_name, Value: castle,"));
        assertTrue(sent.contains("Key: step_name, Value: merge,"));
        assertTrue(sent.contains("Key: step, Value: 2,"));
    }

    @Test
    public void eventsThatTakeTheirOwnLevelValuesAndNames() {
        MainActivity.init("dev-key");
        MainActivity.getLeveInfo("5", "castle");

        // Passing 12 and tower overrides the stored 5 and castle for this event.
        MainActivity.logLevelWinRateEvent("win", "12", "tower", "s1");
        String winRate = line("AppsFlyer", "logEvent level_winrate ");
        assertTrue(winRate.contains("level_number=12"));
        assertTrue(winRate.contains("level_step_name=tower"));

        MainActivity.logLevelStepEvent("3", "gate", "12", "tower", "s1");
        String levelStep = line("AppsFlyer", "logEvent level_step ");
        // The step event names the level with level_name and carries no level_step_name key.
        assertTrue(levelStep.contains("level_name=tower"));
        assertFalse(levelStep.contains("level_step_name"));

        MainActivity.logOfferEvent("o1", "gems", "shop", "shown");
        MainActivity.logAoInterAdStartEvent("home");
        MainActivity.logAoInterAdFinishEvent("home");
        MainActivity.logAoInterAdErrorEvent("home");
        for (String name : new String[]{"offer", "ao_start", "ao_finish", "ao_error"}) {
            // The trailing space in the prefix makes each name match only that event, not a longer
            // name that starts with it.
            assertFalse(name, line("AppsFlyer", "logEvent " + name + " ").isEmpty());
        }

        MainActivity.logWatchVideoErrorEvent("load", "3", "max");
        assertFalse(line("IronSourceSdk", "[rv_error] - Event sent successfully").isEmpty());
        // A video error sends rv_error; no rv_start line may appear.
        assertTrue(line("IronSourceSdk", "[rv_start]").isEmpty());
    }

    @Test
    public void firebaseGetsEventsAndUserProperties() {
        activity.logEvent("level_up");
        activity.logEvent("shop", "gems", 3);
        activity.setUserProperty("vip", "gold");

        List<String> sent = messages("FirebaseAnalytics");
        assertTrue(sent.contains("logEvent level_up"));
        assertTrue(line("FirebaseAnalytics", "logEvent shop").contains("value=gems"));
        assertTrue(line("FirebaseAnalytics", "logEvent shop").contains("volumn=3"));
        assertTrue(sent.contains("setUserProperty vip=gold"));
    }
}
