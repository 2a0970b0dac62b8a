package com.quavivik.box;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.quavivik.account.app.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core.AccountJsBridge;
import app.core.OfflineLoginDir;
import app.core.PrefsHelper;
import app.core.UserManager;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountScratchTest {
    static String call(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) { out.write(form.getBytes("UTF-8")); }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) { byte[] buf = new byte[4096]; for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n); }
        return b.toString("UTF-8");
    }
    static void await(java.util.function.BooleanSupplier c) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!c.getAsBoolean()) { shadowOf(Looper.getMainLooper()).idle(); if (System.currentTimeMillis() > end) fail("timeout"); Thread.sleep(20); }
    }
    @Test
    public void scratch() throws Exception {
        StubServer.start();
        Application ctx = org.robolectric.RuntimeEnvironment.getApplication();
        app.core.HJSdk.getInstance().init(ctx, "1.0", "test");
        app.core.HJSdk.getInstance().register(app.core.LoginConfig.class, app.core.LoginConfig.getInstance());
        app.core.PrefsHelper.init2(ctx);
        app.core.PreferenceStore.init3(ctx);
        app.core.ImageLoader.init(ctx);
        app.core.ToastHelper.init(ctx);
        app.core.AnalyticsAgent.init(ctx);
        app.core.ComponentInitializer.init(ctx);
        String name = "s" + Long.toString(System.nanoTime(), 36);
        String reg = call("http://pass.passport.example/account/register", "user_name=" + name + "&password=secret123");
        System.out.println("REG " + reg);
        String cookie = reg.replaceAll(".*\"cookie\":\"([^\"]+)\".*", "$1");
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().visible().get();
        WebView web = (WebView) page.findViewById(app.core.R.id.js_web_view);
        AccountJsBridge bridge = (AccountJsBridge) shadowOf(web).getJavascriptInterface("HJApp");
        bridge.account_getEnvironment("{}", "e1");
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("ENV " + shadowOf(web).getLastLoadedUrl());
        bridge.account_loginSuccess("{\"cookie\":\"" + cookie + "\",\"password\":\"secret123\",\"platform\":\"\"}", "l1");
        await(() -> UserManager.getInstance().isLogin());
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("LOGIN " + shadowOf(web).getLastLoadedUrl() + " " + UserManager.getInstance().getUserName());
        com.quavivik.account.app.MyAccountActivity acc = Robolectric.buildActivity(com.quavivik.account.app.MyAccountActivity.class, new Intent()).setup().visible().get();
        android.widget.ListView list = (android.widget.ListView) acc.findViewById(app.core.R.id.my_account_listview);
        await(() -> ((com.quavivik.account.app.MyAccountActivity.AccountItem) list.getAdapter().getItem(2)).getClickable());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View v = list.getAdapter().getView(i, null, list);
            android.widget.TextView t = (android.widget.TextView) v.findViewById(app.core.R.id.my_account_list_item_title);
            android.widget.TextView d = (android.widget.TextView) v.findViewById(app.core.R.id.my_account_list_item_des);
            System.out.println("ROW " + i + " " + (t == null ? "-" : t.getText()) + " | " + (d == null ? "-" : d.getText()));
        }
        // name change
        list.performItemClick(null, 2, 2);
        Intent ni = shadowOf(acc).getNextStartedActivity();
        System.out.println("NAMEINTENT " + ni);
        com.quavivik.account.app.ModifyHJUserNameActivity nm = Robolectric.buildActivity(com.quavivik.account.app.ModifyHJUserNameActivity.class, ni).setup().visible().get();
        ((android.widget.EditText) nm.findViewById(app.core.R.id.user_name_edit)).setText("ab");
        nm.findViewById(app.core.R.id.button_ok).performClick();
        System.out.println("SHORT " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        String nn = "n" + Long.toString(System.nanoTime(), 36);
        ((android.widget.EditText) nm.findViewById(app.core.R.id.user_name_edit)).setText(nn);
        nm.findViewById(app.core.R.id.button_ok).performClick();
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(app.core.R.id.right_button).performClick();
        await(() -> nn.equals(UserManager.getInstance().getUserName()));
        System.out.println("NAME " + UserManager.getInstance().getUserName() + " finishing=" + nm.isFinishing());
        // logout
        android.view.View lo = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        lo.findViewById(app.core.R.id.logout_bt).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(app.core.R.id.right_button).performClick();
        System.out.println("LOGOUT " + UserManager.getInstance().isLogin() + " " + acc.isFinishing());
    }
}
