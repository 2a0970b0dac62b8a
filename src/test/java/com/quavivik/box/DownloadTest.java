package com.quavivik.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.quavivik.box.PlayerUi.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.quavivik.box.bean.SimpleBackPage;
import com.quavivik.box.bean.bookdb.BooksTable;
import com.quavivik.box.ui.ClassCatalogActivity;
import com.quavivik.box.ui.MainActivity;
import com.quavivik.box.ui.SimpleActivity;
import com.quavivik.box.widget.ReaderView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import app.core.AudioPlayer;
import app.core.BookCacheKeys;
import app.core.BookDownloadManager;
import app.core.ComponentInitializer;
import app.core.DownloadManager2;
import app.core.FileUtils;
import app.core.Navigator;

import stubserver.StubServer;

/**
 * Download a whole book from its catalog (pause, resume, update, take over), play it
 * offline, and the download manager page, driven through the screens against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void device() {
        // the SD card: mounted, 400 MB free, no downloads yet
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats("/", 200000, 100000, 100000);
        FileUtils.deleteDirectory(BookCacheKeys.downloadRootPath());
    }

    /** The download singletons hold the databases of the test that made them. */
    @After
    public void forget() {
        cdn("up");
        ReflectionHelpers.setStaticField(BookDownloadManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DownloadManager2.class, "instance", null);
    }

    /** The catalog's button starts the book, pauses and resumes it; the finished book is unpacked. */
    @Test
    public void downloadBook() throws Exception {
        ClassCatalogActivity catalog = catalog("1001");
        Button button = catalog.getDownloadButton();
        cdn("hold");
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
        cdn("up");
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

    /** The server's newer version is offered as an update and downloaded; another user's copy is taken over. */
    @Test
    public void updateAndTakeOver() throws Exception {
        download(catalog("1002"));
        BooksTable mine = book("1002");
        mine.setBookVersion(0); // the user's copy is of an older version than the server's "1"
        ComponentInitializer.getDb().saveOrUpdate(mine);
        ClassCatalogActivity catalog = catalog("1002");
        Button button = catalog.getDownloadButton();
        assertEquals("更新课本", button.getText().toString());
        new File(lessonDir("1002", "100222"), "100222.mp3.dl").createNewFile(); // as a paused download can leave it
        download(catalog);
        assertEquals(1, book("1002").getBookVersion());
        assertTrue(new File(lessonDir("1002", "100222"), "100222.mp3").length() > 0); // where offline play looks

        mine = book("1002");
        mine.setUserId("77"); // now another user's finished copy
        ComponentInitializer.getDb().saveOrUpdate(mine);
        catalog = catalog("1002");
        assertTrue(catalog.getDownloadButton().getText().toString().startsWith("下载"));
        assertEquals(BookDownloadManager.DownloadState.NEW_OTHER_DOWNLOADED, catalog.getmDownloadClickCallback());
        download(catalog);
        assertEquals(3, book("1002").getIsDownloaded());
    }

    /** With the server gone, a downloaded lesson plays from the download folder and reads from its unpacked pages. */
    @Test
    public void playsOffline() throws Exception {
        PlayerUi.freshProcess();
        PlayerUi.host(6000);
        ClassCatalogActivity catalog = catalog("1001");
        download(catalog);
        lessonButton(catalog, "Part A Let's talk", R.id.playerBtn).performClick();
        Intent player = PlayerUi.nextStarted();
        lessonButton(catalog, "Part A Let's talk", R.id.readerBtn).performClick();
        Intent reader = PlayerUi.nextStarted();
        cdn("down");

        PlayerUi.open(MainActivity.class, player);
        AudioPlayer audio = AudioPlayer.getInstance();
        await(audio::isPrepared);
        assertEquals(1, audio.getSourceType()); // 1: the book's download folder
        assertEquals(DataSource.toDataSource(new File(lessonDir("1001", "100111"), "100111.mp3").getAbsolutePath()),
                shadowOf(audio.getPlayer()).getDataSource());

        MainActivity main = PlayerUi.open(MainActivity.class, reader);
        await(() -> PlayerUi.text(main, R.id.pageNav).length() > 0);
        assertNotNull(((ReaderView) main.findViewById(R.id.readview)).getImageBitmap());
    }

    /** The download manager lists the book with its size and the storage bar; select all and delete it. */
    @Test
    public void managerDeletes() {
        ClassCatalogActivity catalog = catalog("1001");
        download(catalog);
        Navigator.openSimplePage(catalog, SimpleBackPage.DOWNLOAD);
        SimpleActivity page = PlayerUi.open(SimpleActivity.class, PlayerUi.nextStarted());
        ListView list = (ListView) page.findViewById(R.id.listView);
        await(() -> list.getAdapter().getCount() == 1 && PlayerUi.text(page, R.id.downloadedTv).length() > 4);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("英语 三年级上册", ((TextView) row.findViewById(R.id.bookTitle)).getText().toString());
        assertTrue(PlayerUi.text(page, R.id.downloadedTv).matches("已下载[0-9.]+K,"));
        assertEquals(50, ((ProgressBar) page.findViewById(R.id.progressBar)).getProgress());

        shadowOf(page).clickMenuItem(R.id.isseleted); // edit
        assertEquals(View.VISIBLE, page.findViewById(R.id.toolbar).getVisibility());
        page.findViewById(R.id.deleteBtn).performClick();
        assertEquals("请先选择要删除的课本", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.allBtn).performClick();
        assertEquals("取消全选", PlayerUi.text(page, R.id.allBtn));
        page.findViewById(R.id.deleteBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        await(() -> page.findViewById(R.id.abnormalui).isShown() && !list.isShown()); // the empty page
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("全选", PlayerUi.text(page, R.id.allBtn));
        assertEquals(null, book("1001"));
        assertFalse(new File(BookCacheKeys.downloadPathFor("1001")).exists());
    }

    /** The server gone: the download fails, says so, and a tap restarts it once the server is back. */
    @Test
    public void failedDownloadRestarts() throws Exception {
        ClassCatalogActivity catalog = catalog("1002");
        Button button = catalog.getDownloadButton();
        cdn("down");
        button.performClick();
        await(() -> tasks("1002", 196) == 4);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertTrue(button.getText().toString().startsWith("下载"));
        cdn("up");
        download(catalog);
        assertTrue(new File(lessonDir("1002", "100222"), "100222.mp3").length() > 0);
    }

    // ---- helpers ----

    /** Taps the catalog's download button and waits for the whole book. */
    private static void download(ClassCatalogActivity catalog) {
        Button button = catalog.getDownloadButton();
        button.performClick();
        await(() -> "已下载".equals(button.getText().toString()));
    }

    private static View lessonButton(ClassCatalogActivity catalog, String lesson, int buttonId) {
        View row = PlayerUi.findText(catalog.getWindow().getDecorView(), lesson);
        while (row.findViewById(buttonId) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(buttonId);
    }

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

    /** The book's stored download tasks in this status (any, for -1). */
    private static int tasks(String bookId, int status) {
        DownloadDBHelper tasks = new DownloadDBHelper(RuntimeEnvironment.getApplication(), "appdownload");
        DownloadInfo[] all = tasks.queryAll();
        tasks.getReadableDatabase().close();
        int n = 0;
        for (DownloadInfo info : all) {
            if (bookId.equals(info.getPlusInfo1()) && (status < 0 || info.getStatus() == status)) {
                n++;
            }
        }
        return n;
    }

    /** Waits, without running the main thread, for count stored tasks of the book in status (any, for -1). */
    private static void awaitTasks(String bookId, int count, int status) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            int n = tasks(bookId, status);
            if (n == count) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("tasks of " + bookId + ": " + n);
            }
            sleep(10);
        }
    }

    /** The book server stand-in's test control: up, hold (requests wait until the next state) or down. */
    private static void cdn(String state) {
        AccountPages.call("http://app.cdn.example/box/control", "state=" + state);
    }

    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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
