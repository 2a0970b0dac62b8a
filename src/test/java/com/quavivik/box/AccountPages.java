package com.quavivik.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.quavivik.box.PlayerUi.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavivik.account.app.LoginActivity;
import com.quavivik.box.ui.StartUpActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core.AccountJsBridge;
import app.core.R;
import app.core.UserManager;

/**
 * The login page's part in the account tests (Robolectric's WebView runs no JavaScript): the page's
 * own requests to the account service and its calls of the HJApp bridge, as login.html /
 * register.html / account.js make them.
 */
final class AccountPages {

    static final String PAGE_API = "http://pass.passport.example";

    private AccountPages() {
    }

    /**
     * Robolectric keeps static fields from test to test: like a new process, the next test starts
     * with no user and no account listeners (activities of the test before).
     */
    static void freshProcess() {
        ReflectionHelpers.setStaticField(UserManager.class, "instance", null);
    }

    /** A user name the server has not seen (4-20 of [_a-zA-Z0-9]). */
    static String newName() {
        return "u" + Long.toString(System.nanoTime(), 36);
    }

    /** A form POST (or a GET when form is null) to the stand-in, as the page or a phone makes it. */
    static JsonObject call(String url, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes("UTF-8"));
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(url, e);
        }
    }

    /** The splash of a user who is not logged in, its Login (or Register) button tapped: that page. */
    static <T extends LoginActivity> T openFromSplash(Class<T> page, int buttonId) {
        StartUpActivity splash = Robolectric.buildActivity(StartUpActivity.class).setup().visible().get();
        View button = splash.findViewById(buttonId);
        await(() -> splash.findViewById(com.quavivik.box.R.id.loginpanel).getVisibility() == View.VISIBLE);
        button.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().visible().get();
    }

    static WebView webView(Activity page) {
        return (WebView) page.findViewById(R.id.js_web_view);
    }

    /** The page's bridge object HJApp. */
    static AccountJsBridge bridge(Activity page) {
        return (AccountJsBridge) shadowOf(webView(page)).getJavascriptInterface("HJApp");
    }

    /** What the app last sent to the page: the payload of HJSDK.callbackFromNative(id, payload). */
    static JsonObject answerToPage(Activity page, String callbackId) {
        String prefix = "javascript:HJSDK.callbackFromNative('" + callbackId + "','";
        await(() -> String.valueOf(shadowOf(webView(page)).getLastLoadedUrl()).startsWith(prefix));
        String script = shadowOf(webView(page)).getLastLoadedUrl();
        String quoted = script.substring(prefix.length(), script.length() - 2);
        StringBuilder payload = new StringBuilder();
        for (int i = 0; i < quoted.length(); i++) {
            char c = quoted.charAt(i);
            payload.append(c == '\\' ? quoted.charAt(++i) : c);
        }
        return JsonParser.parseString(payload.toString()).getAsJsonObject();
    }

    /** login.html / register.html: the service's answer with a cookie goes to account_loginSuccess. */
    static JsonObject pageLogsIn(Activity page, String route, String name, String password) {
        JsonObject answer = call(PAGE_API + route, "user_name=" + name + "&password=" + password);
        assertEquals(answer.toString(), 0, answer.get("status").getAsInt());
        String cookie = answer.getAsJsonObject("data").get("cookie").getAsString();
        bridge(page).account_loginSuccess("{\"cookie\":\"" + cookie + "\",\"password\":\"" + password
                + "\",\"platform\":\"\"}", "login1");
        return answerToPage(page, "login1");
    }

    /** The last text the stand-in sent to a phone or mailbox. */
    static String lastMessageTo(String address) {
        JsonObject outbox;
        try {
            outbox = call("http://passport.example/account/outbox?to=" + java.net.URLEncoder.encode(address, "UTF-8"), null);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        int n = outbox.getAsJsonArray("data").size();
        assertEquals(true, n > 0);
        return outbox.getAsJsonArray("data").get(n - 1).getAsString();
    }

    /** The six digits of the last code sent there. */
    static String lastCodeTo(String address) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[0-9]{6}").matcher(lastMessageTo(address));
        assertEquals(true, m.find());
        return m.group();
    }
}
