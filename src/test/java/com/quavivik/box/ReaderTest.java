package com.quavivik.box;

import static com.quavivik.box.PlayerUi.await;
import static com.quavivik.box.PlayerUi.host;
import static com.quavivik.box.PlayerUi.idle;
import static com.quavivik.box.PlayerUi.nextStarted;
import static com.quavivik.box.PlayerUi.openFromCatalog;
import static com.quavivik.box.PlayerUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quavivik.box.bean.PlayerListBean;
import com.quavivik.box.fragment.ReaderFragment;
import com.quavivik.box.ui.ClassCatalogActivity;
import com.quavivik.box.ui.MainActivity;
import com.quavivik.box.widget.ReaderView;
import com.quavivik.feedback.activity.ConversationActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.core.PreferenceStore;
import stubserver.StubServer;

/**
 * The reader shows the pages of a point-read lesson from the server and plays the slice
 * of the lesson's audio behind a tapped track.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void freshProcess() {
        PlayerUi.freshProcess();
    }

    /** The catalog's reader button opens the lesson's first page of the book's three. */
    @Test
    public void opensPages() {
        MainActivity main = readerScreen();
        assertTrue(content(main) instanceof ReaderFragment);
        assertEquals("1 / 3", text(main, R.id.pageNav));
        assertNotNull(view(main).getImageBitmap());
    }

    /** A tapped track plays its slice, highlighted; a tap beside the tracks outlines them for 1 s. */
    @Test
    public void tapPlaysTrack() {
        MainActivity main = readerScreen();
        ReaderView view = view(main);
        tap(view, 0.5f, 0.5f); // the second track: 2.0 s to 4.0 s
        MediaPlayer player = playing(main);
        assertTrue(player.isPlaying());
        assertEquals(2000, player.getCurrentPosition());
        ReaderView.RelativeRect highlight = ReflectionHelpers.getField(view, "builder");
        assertEquals(0.40f, highlight.top, 0.001f);

        tap(view, 0.5f, 0.95f);
        assertNull(ReflectionHelpers.getField(content(main), "mPlayer"));
        assertTrue(ReaderView.isTracksShowing(view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ReaderView.isTracksShowing(view));
    }

    /** Translation, auto-play, flinging across pages and units, help and the play list. */
    @Test
    public void toolbarAndFlips() throws Exception {
        MainActivity main = readerScreen();
        ReaderView view = view(main);
        View trans = main.findViewById(R.id.transView);
        main.findViewById(R.id.translateBtn).performClick();
        tap(view, 0.5f, 0.2f);
        assertEquals(View.VISIBLE, trans.getVisibility());
        assertEquals("你好！我是吴一凡。", text(main, R.id.transView));

        main.findViewById(R.id.modeBtn).performClick(); // auto-play from the first track
        await(() -> {
            ReaderView.RelativeRect rect = ReflectionHelpers.getField(view, "builder");
            return rect != null && Math.abs(rect.top - 0.40f) < 0.001f; // went on to the second
        });
        main.findViewById(R.id.modeBtn).performClick();

        fling(view, true);
        assertEquals("2 / 3", text(main, R.id.pageNav));
        fling(view, true); // the next unit: Part B
        await(() -> "3 / 3".equals(text(main, R.id.pageNav)));
        assertEquals("100112", PlayerListBean.getInstance().getCurrentUnit().getId());
        fling(view, true);
        assertEquals("已无下页", ShadowToast.getTextOfLatestToast());
        fling(view, false); // back to Part A, its last page
        await(() -> "2 / 3".equals(text(main, R.id.pageNav)));

        main.findViewById(R.id.helpBtn).performClick();
        assertEquals(ConversationActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.playlistBtn).performClick();
        assertEquals(ClassCatalogActivity.class.getName(), nextStarted().getComponent().getClassName());

        PlayerUi.lastMain.pause().stop().destroy(); // the page is remembered
        assertEquals(1, PreferenceStore.getInt3("pageindex", -1));
        MainActivity again = readerScreen();
        assertEquals("2 / 3", text(again, R.id.pageNav));
    }

    /** Pages that can't be fetched show the error; a tap on it loads them once the server answers. */
    @Test
    public void loadErrorRetries() {
        host(6000);
        Intent reader = PlayerUi.fromCatalog("1001", "Part A Let's talk", R.id.readerBtn);
        StubServer.stop();
        MainActivity main;
        View error;
        try {
            main = PlayerUi.openMain(reader);
            error = main.findViewById(R.id.abnormalui);
            View shown = error;
            await(() -> PlayerUi.findText(shown, "点读列表失败,点我重试") != null);
            assertEquals(View.GONE, main.findViewById(R.id.readview).getVisibility());
        } finally {
            StubServer.start();
        }
        error.performClick();
        await(() -> "1 / 3".equals(text(main, R.id.pageNav)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.readview).getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    // ---- steps

    private static MainActivity readerScreen() {
        host(6000);
        MainActivity main = openFromCatalog("1001", "Part A Let's talk", R.id.readerBtn);
        await(() -> text(main, R.id.pageNav).length() > 0);
        return main;
    }

    private static android.support.v4.app.Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.contentid);
    }

    private static ReaderView view(MainActivity main) {
        return (ReaderView) main.findViewById(R.id.readview);
    }

    private static MediaPlayer playing(MainActivity main) {
        await(() -> ReflectionHelpers.getField(content(main), "mPlayer") != null);
        MediaPlayer player = ReflectionHelpers.getField(content(main), "mPlayer");
        idle();
        return player;
    }

    private static void tap(ReaderView view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        float px = x * view.getWidth();
        float py = y * view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, px, py, 0));
        idle();
    }

    private static void fling(ReaderView view, boolean left) {
        long t = SystemClock.uptimeMillis();
        float from = view.getWidth() * (left ? 0.8f : 0.2f);
        float to = view.getWidth() * (left ? 0.2f : 0.8f);
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, y, 0));
        idle();
    }
}
