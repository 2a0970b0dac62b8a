package com.quavivik.box;

import static com.quavivik.box.PlayerUi.app;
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

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavivik.account.api.model.UserInfo;
import com.quavivik.box.bean.BookItemBean;
import com.quavivik.box.bean.ClassCatalogItemBean2;
import com.quavivik.box.ui.StartUpActivity;

import com.lidroid.xutils.DbUtils;
import com.quavivik.box.bean.PlayeTimesBean;
import com.quavivik.box.bean.PlayerListBean;
import com.quavivik.box.bean.SimpleBackPage;
import com.quavivik.box.fragment.PlayerFragment;
import com.quavivik.box.fragment.ReaderFragment;
import com.quavivik.box.ui.ChangeBookActivity;
import com.quavivik.box.ui.ClassCatalogActivity;
import com.quavivik.box.ui.MainActivity;
import com.quavivik.account.app.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;

import app.core.AudioPlayer;
import app.core.ComponentInitializer;
import app.core.LessonCache;
import app.core.PlayTimesManager;
import app.core.PlayerKeys;
import app.core.PreferenceStore;
import app.core.PrefsHelper;
import app.core.UserManager;
import stubserver.StubServer;

/**
 * The main screen, its drawer and the audio player, from a book's catalog against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private static final int LESSON_MS = 60000;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void freshProcess() {
        PlayerUi.freshProcess();
    }

    /** The switch, the menu button and a double back. */
    @Test
    public void mainScreen() {
        MainActivity main = playerScreen();
        assertEquals(View.VISIBLE, main.findViewById(R.id.switchContainer).getVisibility());
        tap(main, R.id.switchReader);
        idle();
        assertTrue(content(main) instanceof ReaderFragment);
        assertEquals("reader", PreferenceStore.getString3("starttype", ""));
        tap(main, R.id.switchPlayer);
        idle();
        assertTrue(content(main) instanceof PlayerFragment);
        assertEquals("player", PreferenceStore.getString3("starttype", ""));

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        tap(main, R.id.openDrawerMenuBtn);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        back(main);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    /**
     * A logged-in user whose saved book the server reports removed ("400") gets the notice on
     * the main screen; its one button leads to grade choice.
     */
    @Test
    public void removedBook() throws Exception {
        String cookie = post("http://pass.passport.example/account/register",
                "user_name=gone" + System.nanoTime() + "&password=secret1").get("cookie").getAsString();
        UserManager.getInstance().loginWithAccount(app(),
                new Gson().fromJson(post("http://passport.example/account/user/info_by_cookie", "cookie=" + cookie), UserInfo.class));
        try {
            // an earlier run: book 9999 picked, its lesson list kept; the server has since taken it off
            BookItemBean book = new BookItemBean();
            book.setBookID("9999");
            book.setBookName("Old book");
            LessonCache.getInstance().saveBookInfo(book);
            ClassCatalogItemBean2 lesson = new ClassCatalogItemBean2();
            lesson.setId("999901");
            lesson.setTitle("Old lesson");
            lesson.setFtpPath("files/audio/999901.mp3");
            LessonCache.getInstance().saveLessonList(Collections.singletonList(lesson), "9999");
            PreferenceStore.putInt3("oldVersionCode", 2); // that run's data migration is done

            host(LESSON_MS);
            Robolectric.buildActivity(StartUpActivity.class).setup();
            await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the splash waits 1-2 s
                return shadowOf(app()).peekNextStartedActivity() != null;
            });
            MainActivity main = PlayerUi.open(MainActivity.class, nextStarted());
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(notice.isShowing());
            assertEquals(main.getString(R.string.book_unshelve_msg), ((TextView) notice.findViewById(R.id.textView18)).getText().toString());
            assertEquals(View.GONE, notice.findViewById(R.id.button).getVisibility());
            notice.findViewById(R.id.button2).performClick();
            assertFalse(notice.isShowing());
            assertEquals(SimpleBackPage.SELCTGRADE.getmValue(), nextStarted().getIntExtra("BUNDLE_KEY_PAGE", 0));
        } finally {
            UserManager.getInstance().logout(app());
        }
    }

    /** The drawer's header and its six items each open their page. */
    @Test
    public void drawer() {
        MainActivity main = playerScreen();
        ListView menu = (ListView) main.findViewById(R.id.listView);
        await(() -> String.valueOf(menu.getAdapter().getItem(4)).startsWith("官方QQ群："));
        tap(main, R.id.imageView);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(menu, 0);
        assertEquals(SimpleBackPage.LAST_PLAY.getmValue(), nextStarted().getIntExtra("BUNDLE_KEY_PAGE", 0));
        click(menu, 1);
        assertEquals(ChangeBookActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(menu, 2);
        assertEquals(SimpleBackPage.CLASS_RECOMMEND.getmValue(), nextStarted().getIntExtra("BUNDLE_KEY_PAGE", 0));
        click(menu, 3);
        assertEquals(SimpleBackPage.SETTING.getmValue(), nextStarted().getIntExtra("BUNDLE_KEY_PAGE", 0));
        click(menu, 4);
        assertEquals(SimpleBackPage.QQ.getmValue(), nextStarted().getIntExtra("BUNDLE_KEY_PAGE", 0));
        click(menu, 5);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Play, pause, skip with wrap-around, ±10 s, seek, play modes and auto-advance. */
    @Test
    public void player() {
        MainActivity main = playerScreen();
        AudioPlayer audio = AudioPlayer.getInstance();
        assertEquals("英语 三年级上册", text(main, R.id.bookNameTv));
        assertEquals("Part A Let's talk", text(main, R.id.unitNameTv));
        assertEquals("01:00", text(main, R.id.durationTv));
        tap(main, R.id.guidemask);
        assertEquals(View.GONE, main.findViewById(R.id.guidemask).getVisibility());

        tap(main, R.id.playBtn);
        assertTrue(audio.isPlaying());
        // the host's clock runs on 15 ms with each frame drawn, so positions are read to the second
        tap(main, R.id.forwordBtn);
        assertEquals(10, audio.getCurrentPosition() / 1000);
        tap(main, R.id.rewindBtn);
        assertEquals(0, audio.getCurrentPosition() / 1000);
        tap(main, R.id.playBtn);
        assertFalse(audio.isPlaying());
        seek(main, 50);
        assertEquals(LESSON_MS / 2 / 1000, audio.getCurrentPosition() / 1000);
        assertTrue(audio.isPlaying());
        tapBar(main, 80); // one change only, while the touch has paused the player
        assertEquals(LESSON_MS * 8 / 10 / 1000, audio.getCurrentPosition() / 1000);
        assertTrue(audio.isPlaying());

        tap(main, R.id.preButton); // first lesson: wraps to the last
        assertEquals("100122", PlayerListBean.getInstance().getCurrentUnit().getId());
        tap(main, R.id.nextButton);
        assertEquals("100111", PlayerListBean.getInstance().getCurrentUnit().getId());
        prepared();
        assertTrue(audio.isPlaying());

        tap(main, R.id.modeButton);
        assertEquals(View.VISIBLE, main.findViewById(R.id.modepanel).getVisibility());
        tap(main, R.id.modecycle);
        assertTrue(checked(main, R.id.playerCycleCb));
        assertFalse(checked(main, R.id.playerOrderCb));
        tap(main, R.id.modenumber);
        assertFalse(checked(main, R.id.playerCycleCb));
        tap(main, R.id.playerNumberUpBtn);
        tap(main, R.id.modeSubmitBtn);
        assertEquals("playmode_number", PrefsHelper.getString2(PlayerKeys.playModeKey(), ""));
        assertEquals(6, PrefsHelper.getInt2(PlayerKeys.playModeCountKey(), 0));
        assertEquals(R.drawable.selector_player_mode_cycle_6, icon(main, R.id.modeButton));

        tap(main, R.id.modeButton);
        tap(main, R.id.modeorder);
        tap(main, R.id.modeSubmitBtn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LESSON_MS + 2000));
        assertEquals("Part B Let's learn", text(main, R.id.unitNameTv)); // the next lesson
        assertEquals("100112", PlayerListBean.getInstance().getCurrentUnit().getId());
        prepared();
        assertTrue(audio.isPlaying());

        tap(main, R.id.catalogBtn);
        assertEquals(ClassCatalogActivity.class.getName(), nextStarted().getComponent().getClassName());
        View swipe = main.findViewById(R.id.swipeView);
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 200, 0));
        assertEquals(ClassCatalogActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Leaving the main screen keeps the position; the next start resumes there. */
    @Test
    public void resumesAtSavedPosition() {
        MainActivity main = playerScreen();
        tap(main, R.id.guidemask);
        tap(main, R.id.playBtn);
        tap(main, R.id.forwordBtn);
        tap(main, R.id.forwordBtn);
        await(() -> "00:20".equals(text(main, R.id.currentPositionTv))); // the progress ticks
        tap(main, R.id.playBtn);
        PlayerUi.lastMain.pause().stop().destroy();
        MainActivity again = playerScreen();
        assertFalse(AudioPlayer.getInstance().isPlaying()); // the restored bar leaves it paused
        assertEquals(20000, AudioPlayer.getInstance().getCurrentPosition(), 1000);
        String[] shown = text(again, R.id.currentPositionTv).split(":");
        assertEquals(20, Integer.parseInt(shown[0]) * 60 + Integer.parseInt(shown[1]), 1);
    }

    /** The notification shows the lesson; its buttons drive the player; a tap opens the main screen. */
    @Test
    public void notification() {
        MainActivity main = playerScreen();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1001);
        assertNotNull(notification);
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        tap(main, R.id.guidemask);
        notify(1111);
        assertTrue(AudioPlayer.getInstance().isPlaying());
        notify(1113);
        assertEquals("100112", PlayerListBean.getInstance().getCurrentUnit().getId());
        notify(1112);
        assertEquals("100111", PlayerListBean.getInstance().getCurrentUnit().getId());
        tap(main, R.id.switchReader);
        idle();
        assertNull(shadowOf(manager).getNotification(1001));
    }

    /** A headset unplugged, an outgoing call, a ringing phone or a lost audio focus pause. */
    @Test
    public void pausesForHeadsetCallAndFocus() {
        MainActivity main = playerScreen();
        tap(main, R.id.guidemask);
        AudioPlayer audio = AudioPlayer.getInstance();
        View play = main.findViewById(R.id.playBtn);

        play.performClick();
        app().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle();
        assertFalse(audio.isPlaying());
        play.performClick();
        app().sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL));
        idle();
        assertFalse(audio.isPlaying());
        play.performClick();
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        app().sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        idle();
        assertFalse(audio.isPlaying());
        play.performClick();
        AudioManager audioManager = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audioManager).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(audio.isPlaying());
        assertEquals(R.drawable.selector_player_play, icon(main, R.id.playBtn));
    }

    /** Without a network a lesson not yet fetched is not played: the player says so and stays paused. */
    @Test
    public void noNetwork() {
        host(LESSON_MS);
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = openFromCatalog("1001", "Part A Let's talk", R.id.playerBtn);
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        assertFalse(((PlayerFragment) content(main)).canPlay());
        assertEquals(R.drawable.selector_player_play, icon(main, R.id.playBtn));
    }

    /** Each play is counted in table playetimes; the upload at start hands the counts to the server. */
    @Test
    public void playCounts() throws Exception {
        int before = hits("1001");
        MainActivity main = playerScreen();
        tap(main, R.id.guidemask);
        tap(main, R.id.playBtn);
        tap(main, R.id.playBtn);
        tap(main, R.id.playBtn);
        DbUtils db = ComponentInitializer.getDbUtils();
        int times = db.findById(PlayeTimesBean.class, "100111").getTimes();
        assertTrue(times >= 2);
        await(() -> hits("1001") > before); // the listen records of the lesson
        int hits = hits("1001");

        PlayTimesManager.getInstance().uploadPlayTimes();
        await(() -> {
            try {
                return db.findById(PlayeTimesBean.class, "100111") == null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertTrue(hits("1001") >= hits + times);
    }

    // ---- steps

    private static MainActivity playerScreen() {
        host(LESSON_MS);
        MainActivity main = openFromCatalog("1001", "Part A Let's talk", R.id.playerBtn);
        prepared();
        return main;
    }

    /** The lesson's audio is fetched in the background; prepare runs 1.5 s later on the main thread. */
    private static void prepared() {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AudioPlayer.getInstance().isPrepared();
        });
    }

    /** The drawer slides as frames are drawn; the host draws none, so the test draws them. */
    private static void settle(DrawerLayout drawer) {
        for (int frame = 0; frame < 60; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static android.support.v4.app.Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.contentid);
    }

    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private static void back(MainActivity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static void seek(MainActivity main, int progress) {
        SeekBar bar = (SeekBar) main.findViewById(R.id.videoProgress);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        bar.setPressed(true); // a finger on the bar, which stops the progress updates
        listener.onStartTrackingTouch(bar);
        for (int p = progress - 10; p <= progress; p += 5) {
            listener.onProgressChanged(bar, p, true); // as a finger's move reports it
            idle();
        }
        bar.setPressed(false);
        listener.onStopTrackingTouch(bar);
        idle();
    }

    /** A finger's tap on the bar, as the bar itself reports it. */
    private static void tapBar(MainActivity main, int percent) {
        SeekBar bar = (SeekBar) main.findViewById(R.id.videoProgress);
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * percent / 100f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        idle();
    }

    private static boolean checked(MainActivity main, int id) {
        return ((android.widget.CheckBox) main.findViewById(id)).isChecked();
    }

    private static int icon(MainActivity main, int id) {
        return shadowOf(((ImageButton) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void notify(int code) {
        app().sendBroadcast(new Intent("COM.QUAVIVIK.BOX.NOTIFY").putExtra("code", code));
        idle();
    }

    private static JsonObject post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes("UTF-8"));
        try (Reader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** The book's hits as the server reports them (its listens and uploaded play counts added). */
    private static int hits(String bookId) {
        try {
            java.io.InputStream in = new java.net.URL("http://app.cdn.example/box/api/book?bookId=" + bookId).openStream();
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            in.close();
            return new com.google.gson.JsonParser().parse(body.toString("UTF-8")).getAsJsonObject()
                    .getAsJsonObject("data").get("hits").getAsInt();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
