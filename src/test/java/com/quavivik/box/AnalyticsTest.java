package com.quavivik.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import app.core.AnalyticsConfig2;
import app.core.AnalyticsCounter;
import app.core.AnalyticsDatabase;
import app.core.BiTracker;
import app.core.AnalyticsTracker;
import stubserver.StubServer;

/**
 * Issue 12, job 1: AppContext starts AnalyticsAgent; page, scene and event calls become rows of the
 * analytics database; the report alarm sends them to the server stand-in, which answers flag 1,
 * and the sent rows are deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void reportAlarmSendsStoredRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BiTracker.getInstance().createEvent(app, "analytics_test", "key", "value").send();
        HashMap<String, String> data = new HashMap<>();
        AnalyticsTracker.trackEvent(app, 300001, data);
        await(() -> rows() >= 2, "rows stored");

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertNotNull("report alarm set by AnalyticsAgent.init", alarm);
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> rows() == 0, "rows sent and deleted");
        await(() -> AnalyticsCounter.getInstance().getString("analytics_logconfig", "").contains("\"flag\":1"), "session report answered");
    }

    private static int rows() {
        return AnalyticsDatabase.getInstance().query(null, AnalyticsConfig2.getConfig()).size();
    }

    private static void await(BooleanSupplier condition, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
