package com.quavivik.box;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivik.box.audio.service.AudioPlayerBinder;
import com.quavivik.box.audio.service.AudioPlayerService;
import com.quavivik.box.bean.PlayerListBean;
import com.quavivik.box.dao.NotifyHelper;
import com.quavivik.box.ui.ClassCatalogActivity;
import com.quavivik.box.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.AudioPlayer;

/**
 * Steps shared by the player and reader tests: from a book's catalog to the main screen.
 */
final class PlayerUi {

    private PlayerUi() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Robolectric's MediaPlayer plays any source for the given length; a bindService reaches the
     * app's own AudioPlayerService.
     */
    static void host(int durationMs) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        Intent bind = new Intent(app(), AudioPlayerService.class);
        AudioPlayerBinder binder = (AudioPlayerBinder) Robolectric.setupService(AudioPlayerService.class).onBind(bind);
        binders.add(binder);
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), AudioPlayerService.class), binder);
    }

    /** The services' binders, whose progress timers and players outlive a test in this JVM. */
    private static final List<AudioPlayerBinder> binders = new ArrayList<>();

    /** The book's online catalog; the lesson's play or reader button opens the main screen. */
    static MainActivity openFromCatalog(String bookId, String lesson, int buttonId) {
        return openMain(fromCatalog(bookId, lesson, buttonId));
    }

    /** What the lesson's play or reader button in the book's online catalog starts. */
    static Intent fromCatalog(String bookId, String lesson, int buttonId) {
        Intent intent = new Intent(app(), ClassCatalogActivity.class)
                .putExtra("bookid", bookId).putExtra("ishttp", true).putExtra("isshowbutton", true);
        ClassCatalogActivity catalog = open(ClassCatalogActivity.class, intent);
        await(() -> findText(catalog.getWindow().getDecorView(), lesson) != null);
        View row = findText(catalog.getWindow().getDecorView(), lesson);
        while (row.findViewById(buttonId) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(buttonId).performClick();
        return nextStarted();
    }

    static MainActivity openMain(Intent intent) {
        lastMain = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        return lastMain.get();
    }

    /** The last main screen opened, to drive its lifecycle. */
    static ActivityController<MainActivity> lastMain;

    /**
     * Robolectric keeps static fields and threads from test to test; a test of the app starts, like
     * the app, with no player, progress timer, notification or play list yet.
     */
    static void freshProcess() {
        for (AudioPlayerBinder binder : binders) {
            binder.release2();
        }
        binders.clear();
        ReflectionHelpers.setStaticField(NotifyHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(AudioPlayer.class, "instance", null);
        ReflectionHelpers.setStaticField(PlayerListBean.class, "mPlayerListBean", null);
    }

    static Intent nextStarted() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        return intent;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
