package com.quavivik.box;

import static com.quavivik.box.AccountPages.PAGE_API;
import static com.quavivik.box.AccountPages.answerToPage;
import static com.quavivik.box.PlayerUi.await;
import static com.quavivik.box.AccountPages.bridge;
import static com.quavivik.box.AccountPages.call;
import static com.quavivik.box.AccountPages.newName;
import static com.quavivik.box.AccountPages.openFromSplash;
import static com.quavivik.box.AccountPages.pageLogsIn;
import static com.quavivik.box.AccountPages.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebResourceResponse;

import com.google.gson.JsonObject;
import com.quavivik.account.app.LoginActivity;
import com.quavivik.account.app.register.RegisterActivity;
import com.quavivik.box.ui.SimpleActivity;
import com.quavivik.box.ui.StartUpActivity;
import com.quavivik.box.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Scanner;

import app.core.OfflineLoginDir;
import app.core.PrefsHelper;
import app.core.UserManager;
import stubserver.StubServer;

/**
 * Log in and register on the bundled login page (the test plays the page: its requests to
 * the account stand-in and its calls of the HJApp bridge), third-party login up to the SDK
 * stand-ins, the token refresh at start and the login page update.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    @After
    public void freshProcess() {
        AccountPages.freshProcess();
    }

    @Test
    public void loginWithAccountAndPassword() {
        String name = newName();
        call(PAGE_API + "/account/register", "user_name=" + name + "&password=secret123");
        LoginActivity page = openFromSplash(LoginActivity.class, R.id.loginBtn);

        // a wrong password: the page shows the service's message
        JsonObject refused = call(PAGE_API + "/account/login", "user_name=" + name + "&password=wrong123");
        assertEquals("用户名或密码错误", refused.get("message").getAsString());

        JsonObject answer = pageLogsIn(page, "/account/login", name, "secret123");
        assertEquals(0, answer.get("status").getAsInt());
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(name, UserManager.getInstance().getUserName());
        // the splash (StartUpActivity.onLogin) moves on to the choice of a grade
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(SimpleActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // the page asks for its environment: the name is filled in next time
        bridge(page).account_getEnvironment("{}", "env1");
        JsonObject env = answerToPage(page, "env1").getAsJsonObject("data");
        assertEquals(name, env.getAsJsonObject("previous_user_info").get("username").getAsString());

        bridge(page).navigator_closeWindow();
        assertTrue(page.isFinishing());
    }

    @Test
    public void registerThenLoggedIn() {
        RegisterActivity page = openFromSplash(RegisterActivity.class, R.id.signinBtn);
        assertTrue(page.buildLoginUrl().endsWith("/register.html"));
        String name = newName();
        assertEquals(0, pageLogsIn(page, "/account/register", name, "pass1234").get("status").getAsInt());
        assertEquals(name, UserManager.getInstance().getUserName());
        assertEquals(0, call(PAGE_API + "/account/login", "user_name=" + name + "&password=pass1234").get("status").getAsInt());
    }

    @Test
    public void thirdPartyLoginReachesTheSdk() {
        LoginActivity page = openFromSplash(LoginActivity.class, R.id.loginBtn);
        bridge(page).account_getEnvironment("{}", "env1");
        assertEquals("wechat,weibo", answerToPage(page, "env1").getAsJsonObject("data").get("disabled_platform").getAsString());

        // QQ is not installed: the QQ SDK's login is cancelled, the page hears the failure
        bridge(page).account_getSocialInfo("{\"platform\":\"qq\"}", "qq1");
        assertEquals(-1, answerToPage(page, "qq1").get("status").getAsInt());
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());

        bridge(page).account_getSocialInfo("{\"platform\":\"wechat\"}", "wx1");
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** QQ installed: its answer to the login (result 10101) reaches the page, which logs in through social_login. */
    @Test
    public void qqLoginThroughTheApp() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        LoginActivity page = openFromSplash(LoginActivity.class, R.id.loginBtn);
        bridge(page).account_getSocialInfo("{\"platform\":\"qq\"}", "qq1");
        Intent request = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("YOUR_QQ_KEY", request.getStringExtra("appid"));
        String openId = "qq" + newName();
        shadowOf(page).receiveResult(request, 10101, new Intent().putExtra("key_response",
                "{\"openid\":\"" + openId + "\",\"access_token\":\"t1\",\"expires_in\":\"7776000\"}"));
        JsonObject info = answerToPage(page, "qq1").getAsJsonObject("data");
        assertEquals(openId, info.get("open_id").getAsString());
        assertEquals("YOUR_QQ_KEY", info.get("app_id").getAsString());
        assertEquals("YOUR_HJ_REGISTER_SOURCE_default", info.get("source").getAsString());
        pageLogsInSocially(page, info);
    }

    /** WeChat installed: the code it hands the entry activity is exchanged at WeChat's service (https), then social_login. */
    @Test
    public void weChatLoginThroughTheApp() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        LoginActivity page = openFromSplash(LoginActivity.class, R.id.loginBtn);
        bridge(page).account_getSocialInfo("{\"platform\":\"wechat\"}", "wx1");
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getPackage());
        assertEquals("YOUR_WEIXIN_SCOPE", ((SendAuth.Req) request.getSerializableExtra("_wxapi_basereq")).scope);
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "code" + newName();
        Robolectric.buildActivity(WXEntryActivity.class, new Intent(page, WXEntryActivity.class)
                .putExtra("_wxapi_baseresp", answer)).setup();
        JsonObject info = answerToPage(page, "wx1").getAsJsonObject("data");
        assertEquals("YOUR_WEIXIN_KEY", info.get("app_id").getAsString());
        assertEquals(32, info.get("access_token").getAsString().length());
        assertEquals("7200", info.get("expire_in").getAsString());
        pageLogsInSocially(page, info);
    }

    /** account.js: the social info goes to social_login, whose cookie goes to account_loginSuccess. */
    private static void pageLogsInSocially(LoginActivity page, JsonObject info) {
        StringBuilder form = new StringBuilder();
        for (String key : info.keySet()) {
            form.append(key).append('=').append(info.get(key).isJsonNull() ? "" : info.get(key).getAsString()).append('&');
        }
        JsonObject answer = call(PAGE_API + "/account/social_login", form.toString());
        String cookie = answer.getAsJsonObject("data").get("cookie").getAsString();
        bridge(page).account_loginSuccess("{\"cookie\":\"" + cookie + "\",\"password\":\"\",\"platform\":\""
                + info.get("platform").getAsString() + "\"}", "login1");
        assertEquals(0, answerToPage(page, "login1").get("status").getAsInt());
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void tokenRefreshedAtStart() {
        LoginActivity page = openFromSplash(LoginActivity.class, R.id.loginBtn);
        String name = newName();
        pageLogsIn(page, "/account/register", name, "secret123");
        String oldToken = UserManager.getInstance().getAccessToken();
        call("http://passport.example/account/expire_tokens", "");

        // the next start: the user is checked, the expired token is refreshed
        Robolectric.buildActivity(StartUpActivity.class).setup();
        await(() -> !oldToken.equals(UserManager.getInstance().getAccessToken()));
        String newToken = UserManager.getInstance().getAccessToken();
        assertEquals(50000, call("http://passport.example/account/user/info", "access_token=" + oldToken).get("status").getAsInt());
        JsonObject user = call("http://passport.example/account/user/info", "access_token=" + newToken);
        assertEquals(name, user.getAsJsonObject("data").get("user_name").getAsString());
        assertTrue(PrefsHelper.getString2("userinfo", "").contains(newToken));
    }

    @Test
    public void loginPageUpdated() throws Exception {
        LoginActivity page = openFromSplash(LoginActivity.class, R.id.loginBtn);
        // the bundled page is served from the assets
        WebResourceResponse bundled = page.interceptUrl(webView(page), page.offlineBaseUrl + "1.0.0/login.html");
        assertEquals("text/html", bundled.getMimeType());
        assertTrue(new Scanner(bundled.getData(), "UTF-8").useDelimiter("\\A").next().contains("account.js"));

        // the service names 1.0.1: its zip is downloaded and unpacked, the next page comes from it
        await(() -> "1.0.1".equals(PrefsHelper.getString2("login_html_version", "")));
        assertTrue(new File(OfflineLoginDir.getOfflineLoginPath(page), "1.0.1/login.html").exists());
        assertTrue(page.buildLoginUrl().endsWith("1.0.1/login.html"));
        WebResourceResponse updated = page.interceptUrl(webView(page), page.buildLoginUrl());
        assertNotEquals(null, updated);
        assertTrue(new Scanner(updated.getData(), "UTF-8").useDelimiter("\\A").next().contains("account.js"));
    }
}
