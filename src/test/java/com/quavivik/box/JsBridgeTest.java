package com.quavivik.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quavivik.account.app.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.core.JsBridge;
import stubserver.StubServer;

/**
 * The web page's calls of the HJApp bridge reach the app and its answers go back
 * into the page (HJSDK.callbackFromNative / fireEventFromNative). Robolectric's WebView runs no
 * JavaScript, so the test plays the page's part on the login page's bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void pageCallsGetAnswers() {
        LoginActivity page = AccountPages.openFromSplash(LoginActivity.class, R.id.loginBtn);
        JsBridge bridge = AccountPages.bridge(page);

        bridge.ui_toast("{\"message\":\"已保存\"}", "toast1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        String event = shadowOf(AccountPages.webView(page)).getLastLoadedUrl();
        assertTrue(event, event.startsWith("javascript:HJSDK.fireEventFromNative('toast1','") && event.contains("\\\"status\\\":0"));

        bridge.navigator_openURL("{\"url\":\"http://app.cdn.example/box/\"}", "open1");
        assertEquals(0, AccountPages.answerToPage(page, "open1").get("status").getAsInt());
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://app.cdn.example/box/", browser.getDataString());

        // an emitted event gets its answer, then the page hears onVideoStopped
        bridge.event_emit("{\"eventName\":\"play\"}", "emit1");
        List<String> scripts = scriptsLoaded(page);
        assertTrue(scripts.get(0), scripts.get(0).startsWith("javascript:HJSDK.callbackFromNative('emit1','")
                && scripts.get(0).contains("playsuccess"));
        assertTrue(scripts.get(1), scripts.get(1).startsWith("javascript:HJSDK.fireEventFromNative('onVideoStopped','"));
    }

    /** The scripts the app loads into the page while the main looper runs its tasks one by one. */
    private static List<String> scriptsLoaded(LoginActivity page) {
        List<String> scripts = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        String last = shadowOf(AccountPages.webView(page)).getLastLoadedUrl();
        while (!looper.isIdle()) {
            looper.runOneTask();
            String url = shadowOf(AccountPages.webView(page)).getLastLoadedUrl();
            if (url != null && !url.equals(last) && url.startsWith("javascript:")) {
                scripts.add(url);
            }
            last = url;
        }
        return scripts;
    }
}
