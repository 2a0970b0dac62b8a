package com.quavivik.box;

import static com.quavivik.box.PlayerUi.app;
import static com.quavivik.box.PlayerUi.await;
import static com.quavivik.box.PlayerUi.findText;
import static com.quavivik.box.PlayerUi.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.quavivik.box.ui.MainActivity;
import com.quavivik.box.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Share: the drawer's share item opens the panel; each channel builds its SDK request
 * from the content and hands it to the app's stand-in; the answers reach the toasts; the WeChat
 * callback activity routes WeChat's answer and finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private static final String TITLE = "学习宝典";
    private static final String LINK = "http://m.appbox.example/all/zt_box_6/";

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Jobs 1 and 2: WeChat friend and Moments, QQ, QZone and Weibo each get the title and link.
     * Before WeChat is installed, the share says so and asks nothing of it.
     */
    @Test
    public void shareFromDrawer() {
        MainActivity main = mainScreen();
        Dialog panel = openPanel(main);
        assertNotNull(findText(panel.getWindow().getDecorView(), "推荐给好友"));
        panel.findViewById(R.id.item_wx_friend).performClick();
        idle();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).peekNextStartedActivity());

        install("com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo");
        panel.findViewById(R.id.item_wx_friend).performClick();
        SendMessageToWX.Req friend = wechatRequest();
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        assertEquals(TITLE, friend.message.title);
        assertEquals(LINK, ((WXWebpageObject) friend.message.mediaObject).webpageUrl);
        assertNotNull(friend.message.thumbData); // made from assets://share_icon.png

        // WeChat answers through the app's entry activity, which routes the answer and closes.
        SendMessageToWX.Resp ok = new SendMessageToWX.Resp();
        ok.errCode = 0;
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(app(), WXEntryActivity.class).putExtra("_wxapi_baseresp", ok)).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        panel.findViewById(R.id.item_wx_circle).performClick();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, wechatRequest().scene);

        panel.findViewById(R.id.item_qq_friend).performClick();
        ShadowActivity.IntentForResult qq = awaitForResult(main);
        assertEquals(TITLE, qq.intent.getStringExtra("title"));
        assertEquals(LINK, qq.intent.getStringExtra("targetUrl"));
        shadowOf(main).receiveResult(qq.intent, Activity.RESULT_OK, new Intent().putExtra("key_response", "{\"ret\":0}"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        panel.findViewById(R.id.item_qq_zone).performClick();
        ShadowActivity.IntentForResult qzone = awaitForResult(main);
        assertEquals(LINK, qzone.intent.getStringExtra("targetUrl"));
        shadowOf(main).receiveResult(qzone.intent, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowToast.showedToast("分享已取消")); // then the drawer's listener hears a failure
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        panel.findViewById(R.id.item_sina_weibo).performClick();
        SendMultiMessageToWeiboRequest weibo = (SendMultiMessageToWeiboRequest) startedFor("com.sina.weibo").getSerializableExtra("_weibo_request");
        assertEquals(LINK, ((WebpageObject) weibo.multiMessage.mediaObject).actionUrl);
        assertTrue(weibo.multiMessage.mediaObject.title.isEmpty());
        assertEquals(TITLE, weibo.multiMessage.imageObject.title);

        panel.findViewById(R.id.cancel_view).performClick();
        assertFalse(panel.isShowing());
    }

    private static Dialog openPanel(MainActivity main) {
        ListView menu = (ListView) main.findViewById(R.id.listView);
        menu.performItemClick(menu.getAdapter().getView(5, null, menu), 5, 5);
        idle();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        return panel;
    }

    private static SendMessageToWX.Req wechatRequest() {
        return (SendMessageToWX.Req) startedFor("com.tencent.mm").getSerializableExtra("_wxapi_basereq");
    }

    /** The next activity started for the app of this package (QQ's for-result starts are listed too). */
    private static Intent startedFor(String app) {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(app()).getNextStartedActivity()) != null) {
                if (app.equals(next.getPackage())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The next activity started for a result (plain starts are listed too, with request code -1). */
    private static ShadowActivity.IntentForResult awaitForResult(Activity activity) {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        await(() -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null && started[0] == null) {
                if (next.requestCode != -1) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** The main screen as a lesson's play button in its book's catalog opens it. */
    private static MainActivity mainScreen() {
        PlayerUi.freshProcess();
        PlayerUi.host(60000);
        MainActivity main = PlayerUi.openFromCatalog("1001", "Part A Let's talk", R.id.playerBtn);
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drop what was started on the way
        }
        return main;
    }

    private static void install(String... packages) {
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app().getPackageManager()).installPackage(info);
        }
    }
}
