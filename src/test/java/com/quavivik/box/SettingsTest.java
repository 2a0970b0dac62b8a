package com.quavivik.box;

import static com.quavivik.box.PlayerUi.app;
import static com.quavivik.box.PlayerUi.await;
import static com.quavivik.box.PlayerUi.findText;
import static com.quavivik.box.PlayerUi.nextStarted;
import static com.quavivik.box.PlayerUi.open;
import static com.quavivik.box.PlayerUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.quavivik.box.bean.SimpleBackPage;
import com.quavivik.box.ui.SimpleActivity;
import com.quavivik.feedback.activity.ConversationActivity;
import com.quavivik.framework.automaticupdate.UpgradeActivity;
import com.quavivik.framework.automaticupdate.service.VersionService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.core.CacheDirs;
import app.core.Navigator;
import stubserver.StubServer;

/**
 * Settings with real sizes and clearing the cache, About with the update check against
 * the server stand-in and the APK download, the QQ/WeChat page, feedback, the web view page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void sdcard() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Version, cache size and clearing it after the confirmation, and the rows' targets. */
    @Test
    public void settings() throws Exception {
        File cached = new File(CacheDirs.getExternalCacheDir(app()), "page.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }
        SimpleActivity page = page(SimpleBackPage.SETTING, null);
        assertEquals("1.0.2", text(page, R.id.appversionTxtv));
        await(() -> text(page, R.id.cachesizeTxtv).startsWith("300"));
        String before = text(page, R.id.cachesizeTxtv);

        page.findViewById(R.id.clearcacheLinl).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(findText(confirm.getWindow().getDecorView(), "确定要清除缓存吗"));
        assertEquals("确定", textIn(confirm.getWindow().getDecorView(), R.id.button));
        assertEquals("取消", textIn(confirm.getWindow().getDecorView(), R.id.button2));
        confirm.findViewById(R.id.button).performClick();
        assertFalse(cached.exists());
        assertNotEquals(before, text(page, R.id.cachesizeTxtv));

        page.findViewById(R.id.goodreputationLinl).performClick();
        assertEquals("market://details?id=com.quavivik.box", nextStarted().getDataString());
        page.findViewById(R.id.myopinionLinl).performClick();
        assertEquals(ConversationActivity.class.getName(), nextStarted().getComponent().getClassName());
        page.findViewById(R.id.aboutLinl).performClick();
        assertEquals(SimpleBackPage.ABOUT.getmValue(), nextStarted().getIntExtra("BUNDLE_KEY_PAGE", 0));
        page.findViewById(R.id.downloadLinear).performClick();
        assertEquals(SimpleBackPage.DOWNLOAD.getmValue(), nextStarted().getIntExtra("BUNDLE_KEY_PAGE", 0));
    }

    /** About finds the server's newer version; confirming downloads its APK and opens the installer. */
    @Test
    public void aboutUpdatesTheApp() {
        SimpleActivity about = page(SimpleBackPage.ABOUT, null);
        assertTrue(text(about, R.id.versioninfoTxtv).startsWith("版本号：1.0.2"));
        about.findViewById(R.id.checkversionupdateBtn).performClick();
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        UpgradeActivity upgrade = open(UpgradeActivity.class, nextStarted());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "新增课本"));
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(upgrade.isFinishing());

        Intent download = shadowOf(app()).getNextStartedService();
        assertEquals(VersionService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(VersionService.class, download).create().startCommand(0, 1);
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "com.quavivik.box.apk"), apk);
        assertTrue(apk.length() > 0);
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    /** The installed version is the server's newest: About says it is current and offers nothing. */
    @Test
    public void aboutSaysCurrent() {
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 3;
        SimpleActivity about = page(SimpleBackPage.ABOUT, null);
        about.findViewById(R.id.checkversionupdateBtn).performClick();
        await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());
    }

    /** Without a network the check says so and asks nothing. */
    @Test
    public void aboutWithoutNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SimpleActivity about = page(SimpleBackPage.ABOUT, null);
        about.findViewById(R.id.checkversionupdateBtn).performClick();
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    /** The QQ/WeChat page shows the server's group; a long press saves the QR code; the buttons open the links. */
    @Test
    public void qqPage() {
        SimpleActivity page = page(SimpleBackPage.QQ, null);
        await(() -> text(page, R.id.qqTv).contains("100200300"));
        assertTrue(text(page, R.id.wxTv).contains("box_english"));
        await(() -> ((android.widget.ImageView) page.findViewById(R.id.qrCode)).getDrawable() != null);
        page.findViewById(R.id.qrCode).performLongClick();
        assertEquals("二维码已保存到相册", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.qqBtn).performClick();
        assertNotNull(nextStarted().getData());
        page.findViewById(R.id.wxBtn).performClick();
        assertNotNull(nextStarted().getData());
    }

    /** A feedback reply is sent, listed, and still there after reopening; contact info is saved. */
    @Test
    public void feedback() {
        ConversationActivity.start2(SocialUi.host());
        Intent intent = nextStarted();
        ConversationActivity screen = open(ConversationActivity.class, intent);
        assertEquals("意见反馈", text(screen, R.id.title_name));
        ((EditText) screen.findViewById(R.id.fb_send_content)).setText("第三单元没有声音");
        screen.findViewById(R.id.fb_send_btn).performClick();
        ListView replies = (ListView) screen.findViewById(R.id.fb_reply_list);
        await(() -> replies.getAdapter().getCount() == 1);

        screen.findViewById(R.id.title_contact).performClick();
        ((EditText) screen.findViewById(R.id.fb_send_content)).setText("12345678");
        screen.findViewById(R.id.fb_send_btn).performClick(); // saves the contact (mode 0)

        ConversationActivity again = open(ConversationActivity.class, intent);
        ListView list = (ListView) again.findViewById(R.id.fb_reply_list);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("第三单元没有声音", textIn(list.getAdapter().getView(0, null, list), R.id.textMsg_textView));
        await(() -> text(again, R.id.contact_txt).contains("12345678"));
    }

    /** An empty feedback reply sends nothing. */
    @Test
    public void emptyFeedbackSendsNothing() {
        ConversationActivity screen = open(ConversationActivity.class, new Intent(app(), ConversationActivity.class));
        screen.findViewById(R.id.fb_send_btn).performClick();
        assertEquals("请输入内容后再发送", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) screen.findViewById(R.id.fb_reply_list)).getAdapter().getCount());
    }

    /** The web view page loads the argument "url". */
    @Test
    public void webPage() {
        Bundle args = new Bundle();
        args.putString("url", "http://app.cdn.example/box/pages/recommend/1.html");
        SimpleActivity page = page(SimpleBackPage.WEBVIEW, args);
        assertEquals("http://app.cdn.example/box/pages/recommend/1.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.contentWebv)).getLastLoadedUrl());
    }

    private static SimpleActivity page(SimpleBackPage which, Bundle args) {
        if (args == null) {
            Navigator.openSimplePage(SocialUi.host(), which);
        } else {
            Navigator.openSimplePageWithArgs(SocialUi.host(), which, args);
        }
        return open(SimpleActivity.class, nextStarted());
    }

    private static String textIn(android.view.View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
