package com.quavivik.box;

import static com.quavivik.box.PlayerUi.app;
import static com.quavivik.box.PlayerUi.await;
import static com.quavivik.box.PlayerUi.idle;
import static com.quavivik.box.PlayerUi.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quavivik.box.scheme.SchemeActivity;
import com.quavivik.box.ui.ClassCatalogActivity;
import com.quavivik.box.ui.StartUpActivity;
import com.quavivik.pushsdk.service.PushSdkService;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.core.CryptoUtils;
import app.core.PushHelper;
import app.core.ShareDatabase;
import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

/**
 * Push and deep links: a push broadcast by the SDK reaches MainBroadCast through
 * PushSdkService and shows a notification that opens the app; the alias is set on login; a deep
 * link opens a book's catalog.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void appNotRunning() {
        AppContext.setInitialized(false); // a static of the app, kept from test to test
    }

    /** A JPush message shows a notification; tapping it opens the splash. */
    @Test
    public void jpushMessageShowsNotification() {
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_TITLE, "新课上线")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "四年级下册已经可以听了")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"mode\":1}");
        app().sendBroadcast(push);
        runPushService();

        Notification notification = awaitNotification();
        assertTrue(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("四年级下册已经可以听了"));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildService(PushSdkService.class, tap).create().startCommand(0, 1);
        Intent opened = nextStarted();
        assertEquals(StartUpActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** A MiPush pass-through message without JSON content still shows its text. */
    @Test
    public void mipushMessageWithoutExtra() {
        MiPushMessage message = new MiPushMessage();
        message.setPassThrough(1);
        message.setTitle("提醒");
        message.setDescription("今天还没有听课哦");
        app().sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(app().getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        runPushService();
        Notification notification = awaitNotification();
        assertTrue(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("今天还没有听课哦"));
    }

    /** On login the alias is set through the SDK and kept. */
    @Test
    public void aliasSetOnLogin() {
        PushHelper.resetAlias(app(), "4711");
        await(() -> "4711".equals(ShareDatabase.getInstance().getString("alias", "")));
        assertEquals(CryptoUtils.Md5Utils.md5Hex16Short("4711"), PushHelper.getAlias(app(), true));
    }

    /** With the app running (the player marks it so), a deep link to a book's unit list opens its catalog. */
    @Test
    public void deepLinkOpensCatalog() {
        AppContext.setInitialized(true);
        Robolectric.buildActivity(SchemeActivity.class, link("module=unitlist&bookid=1001")).setup();
        Intent catalog = nextStarted();
        assertEquals(ClassCatalogActivity.class.getName(), catalog.getComponent().getClassName());
        assertEquals("1001", catalog.getStringExtra("bookid"));
    }

    /** With the app not running, a player link goes to the splash with the link's values. */
    @Test
    public void deepLinkStartsTheApp() {
        AppContext.setInitialized(false);
        Robolectric.buildActivity(SchemeActivity.class, link("module=player&bookid=1001&unitid=100111")).setup();
        Intent splash = nextStarted();
        assertEquals(StartUpActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("player", splash.getStringExtra("module"));
        assertEquals("100111", splash.getStringExtra("unitid"));
    }

    private static Intent link(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("quavivikbox://open?" + query));
    }

    private static void runPushService() {
        idle();
        Intent service;
        while ((service = shadowOf(app()).getNextStartedService()) != null) {
            assertEquals(PushSdkService.class.getName(), service.getComponent().getClassName());
            Robolectric.buildService(PushSdkService.class, service).create().startCommand(0, 1);
            idle();
        }
    }

    private static Notification awaitNotification() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> all = shadowOf(manager).getAllNotifications();
        Notification notification = all.get(all.size() - 1);
        assertNotNull(notification.contentIntent);
        return notification;
    }
}
