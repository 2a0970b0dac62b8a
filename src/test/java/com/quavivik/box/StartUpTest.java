package com.quavivik.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavivik.account.api.model.UserInfo;
import com.quavivik.account.app.LoginActivity;
import com.quavivik.account.app.register.RegisterActivity;
import com.quavivik.box.ui.MainActivity;
import com.quavivik.box.ui.SimpleActivity;
import com.quavivik.box.ui.StartUpActivity;

import java.io.InputStreamReader;
import java.time.Duration;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.BookCacheKeys;
import app.core.PrefsHelper;
import app.core.UserManager;
import stubserver.StubServer;

/**
 * The start: Robolectric creates AppContext from the manifest (its onCreate runs every
 * line), the launcher shows Login and Register to a user who is not logged in, and each opens its
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void startShowsLoginAndRegister() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppContext);
        assertFalse(PrefsHelper.getBoolean2("is_mail_register_disabled", true));
        assertFalse(UserManager.getInstance().isLogin());

        StartUpActivity activity = Robolectric.buildActivity(StartUpActivity.class).setup().visible().get();
        View panel = activity.findViewById(R.id.loginpanel);
        long end = System.currentTimeMillis() + 10000;
        while (panel.getVisibility() != View.VISIBLE) {
            if (System.currentTimeMillis() > end) {
                fail("login panel not shown");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        Button login = (Button) activity.findViewById(R.id.loginBtn);
        Button register = (Button) activity.findViewById(R.id.signinBtn);
        assertEquals("登录", login.getText().toString());
        assertEquals("注册", register.getText().toString());

        login.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        register.performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    /**
     * A logged-in user goes on from the splash: with a chosen book to the main screen, also when a
     * link names no known page; without a book to the grade choice, also with the book server gone.
     */
    @Test
    public void loggedInUserGoesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what the web login page does: register, then the app reads the user by the page's cookie
        String cookie = post("http://pass.passport.example/account/register",
                "user_name=start" + System.nanoTime() + "&password=secret1").get("cookie").getAsString();
        UserInfo user = new Gson().fromJson(post("http://passport.example/account/user/info_by_cookie", "cookie=" + cookie), UserInfo.class);
        UserManager.getInstance().loginWithAccount(app, user);
        try {
            PrefsHelper.putString2(BookCacheKeys.selectBookIdKey(), "1001");
            assertEquals(MainActivity.class.getName(), opened(app, new Intent(app, StartUpActivity.class)));
            assertEquals(MainActivity.class.getName(), opened(app, new Intent(app, StartUpActivity.class).putExtra("module", "news")));
            PrefsHelper.putString2(BookCacheKeys.selectBookIdKey(), "");
            AccountPages.call("http://app.cdn.example/box/control", "state=down");
            assertEquals(SimpleActivity.class.getName(), opened(app, new Intent(app, StartUpActivity.class)));
        } finally {
            AccountPages.call("http://app.cdn.example/box/control", "state=up");
            UserManager.getInstance().logout(app);
        }
    }

    /** Starts the splash and waits for the screen it opens; the login panel stays hidden. */
    private static String opened(Application app, Intent intent) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // what an earlier start still sends
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        StartUpActivity activity = Robolectric.buildActivity(StartUpActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(app).peekNextStartedActivity() == null) {
            if (System.currentTimeMillis() > end) {
                fail("nothing opened");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the handler waits 1-2 s
        }
        assertTrue(activity.findViewById(R.id.loginpanel).getVisibility() != View.VISIBLE);
        return nextStarted(app).getComponent().getClassName();
    }

    private static JsonObject post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes("UTF-8"));
        try (Reader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data");
        }
    }

    private static Intent nextStarted(Application app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        return intent;
    }
}
