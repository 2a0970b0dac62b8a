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
import org.robolectric.shadows.ShadowToast;

import app.core.JsBridge;
import stubserver.StubServer;

/**
 * Issue 12, job 3: the web page's calls of the HJApp bridge reach the app and its answers go back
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

        bridge.event_emit("{\"eventName\":\"play\"}", "emit1");
        assertEquals("playsuccess", AccountPages.answerToPage(page, "emit1").get("message").getAsString());
    }
}
