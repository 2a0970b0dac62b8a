package com.quavivik.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;

import com.lidroid.xutils.db.sqlite.Selector;
import com.quavivik.box.bean.bookdb.BooksTable;
import com.quavivik.box.ui.ClassCatalogActivity;
import com.quavivik.download.DownloadDBHelper;
import com.quavivik.download.model.DownloadInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.core.BookCacheKeys;
import app.core.BookDownloadManager;
import app.core.ComponentInitializer;
import app.core.DownloadManager2;
import stubserver.StubServer;

/**
 * Issue 8: download a whole book from its catalog (pause, resume, update, take over), play it
 * offline, and the download manager page, driven through the screens against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void sdCard() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        // the device's SD card: mounted, 400 MB free
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(BookCacheKeys.downloadRootPath(), 200000, 100000, 100000);
    }

    /** The download singletons hold the databases of the test that made them. */
    @After
    public void forget() throws Exception {
        StubServer.start();
        await(() -> true);
        for (Class<?> type : new Class<?>[]{BookDownloadManager.class, DownloadManager2.class}) {
            java.lang.reflect.Field f = type.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Job 1: the catalog's button starts the book, pauses and resumes it; the finished book is unpacked. */
    @Test
    public void downloadBook() throws Exception {
        ClassCatalogActivity catalog = catalog("1001");
        Button button = catalog.getDownloadButton();
        try (SlowNetwork slow = new SlowNetwork()) {
            button.performClick();
            assertEquals("等待中...", button.getText().toString());
            awaitTasks("1001", 4, -1);
            idle(300);
            assertEquals(1, book("1001").getIsDownloaded());
            button.performClick(); // pause
            assertTrue(button.getText().toString().startsWith("下载"));
            awaitTasks("1001", 4, 193);
            idle(300);
            assertEquals(2, book("1001").getIsDownloaded());
        }
        button.performClick(); // resume
        assertEquals("等待中...", button.getText().toString());
        await(() -> "已下载".equals(button.getText().toString()));
        assertEquals(100, catalog.getDownloadProgressBar().getProgress());
        assertEquals(3, book("1001").getIsDownloaded());
        // a plain lesson is its mp3; a point-read lesson is unpacked and its mp3 copied out
        assertTrue(new File(lessonDir("1001", "100121"), "100121.mp3").length() > 0);
        File readLesson = lessonDir("1001", "100111");
        assertTrue(new File(readLesson, "100111.mp3").length() > 0);
        assertTrue(new File(readLesson, "100111/lesson.json").exists());
        assertFalse(new File(readLesson, "100111.zip").exists());
    }

    // ---- helpers ----

    private static ClassCatalogActivity catalog(String bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassCatalogActivity.class)
                .putExtra("bookid", bookId).putExtra("ishttp", true).putExtra("isshowbutton", true);
        ClassCatalogActivity catalog = Robolectric.buildActivity(ClassCatalogActivity.class, intent).setup().visible().get();
        await(() -> catalog.getDownloadButton().getText().length() > 2 && catalog.getmDownloadClickCallback() != null);
        return catalog;
    }

    private static File lessonDir(String bookId, String lessonId) {
        return new File(BookCacheKeys.downloadPathForBook(bookId, lessonId));
    }

    private static BooksTable book(String bookId) {
        try {
            return ComponentInitializer.getDb().findFirst(Selector.from(BooksTable.class)
                    .where("bookid", "=", bookId).and("userid", "=", String.valueOf(BookCacheKeys.currentUserId())));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits, without running the main thread, for count stored tasks of the book (all in status, unless -1). */
    private static void awaitTasks(String bookId, int count, int status) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            int n = 0;
            DownloadDBHelper tasks = new DownloadDBHelper(RuntimeEnvironment.getApplication(), "appdownload");
            DownloadInfo[] all = tasks.queryAll();
            tasks.getReadableDatabase().close();
            for (DownloadInfo info : all) {
                if (bookId.equals(info.getPlusInfo1()) && (status < 0 || info.getStatus() == status)) {
                    n++;
                }
            }
            if (n == count) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("tasks of " + bookId + ": " + n);
            }
            sleep(10);
        }
    }

    /** The server's place taken by one that accepts connections and never answers. */
    private static final class SlowNetwork implements AutoCloseable {
        private final ServerSocket socket;
        private final List<Socket> open = new CopyOnWriteArrayList<>();

        SlowNetwork() throws IOException {
            StubServer.stop();
            socket = new ServerSocket(StubServer.PORT, 50, InetAddress.getByName("127.0.0.1"));
            Thread accept = new Thread(() -> {
                try {
                    while (true) {
                        open.add(socket.accept());
                    }
                } catch (IOException closed) {
                    // closed
                }
            });
            accept.setDaemon(true);
            accept.start();
        }

        @Override
        public void close() throws IOException {
            socket.close();
            for (Socket s : open) {
                s.close();
            }
            StubServer.start();
        }
    }

    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
