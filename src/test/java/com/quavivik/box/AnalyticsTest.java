package com.quavivik.box;

import static com.quavivik.box.PlayerUi.await;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.quavivik.box.ui.StartUpActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import app.core.AnalyticsConfig2;
import app.core.AnalyticsCounter;
import app.core.AnalyticsDatabase;
import app.core.ReportCounter;
import app.core.ShareParamsImpl;
import stubserver.StubServer;

/**
 * AppContext starts AnalyticsAgent; the splash's page and its Login tap become
 * rows of the analytics database; the report alarm sends them to the server stand-in, which
 * answers flag 1, and the sent rows are deleted. The session report is answered likewise.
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
        ReportCounter.messageCounter.set(0); // a fresh process: its first report call sends the session report
        ActivityController<StartUpActivity> splash = Robolectric.buildActivity(StartUpActivity.class).setup();
        await(() -> splash.get().findViewById(R.id.loginpanel).getVisibility() == View.VISIBLE);
        splash.get().findViewById(R.id.loginBtn).performClick();
        splash.pause();
        await(() -> hasRow(2) && hasRow(3));

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertNotNull("report alarm set by AnalyticsAgent.init", alarm);
        alarm.operation.send();
        await(() -> rows().isEmpty());
        await(() -> AnalyticsCounter.getInstance().getString("analytics_logconfig", "").contains("\"flag\":1"));
    }

    private static List<ShareParamsImpl> rows() {
        return AnalyticsDatabase.getInstance().query(null, AnalyticsConfig2.getConfig());
    }

    /** 2: page (activityInfo), 3: event (eventInfo) */
    private static boolean hasRow(int type) {
        return rows().stream().anyMatch(row -> row.getPlatform() == type);
    }
}
