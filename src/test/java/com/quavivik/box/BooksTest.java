package com.quavivik.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.quavivik.box.PlayerUi.app;
import static com.quavivik.box.PlayerUi.await;
import static com.quavivik.box.PlayerUi.findText;
import static com.quavivik.box.PlayerUi.nextStarted;
import static com.quavivik.box.PlayerUi.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavivik.box.bean.ClassCatalogItemBean2;
import com.quavivik.box.bean.PlayerListBean;
import com.quavivik.box.bean.SimpleBackPage;
import com.quavivik.box.ui.ChangeBookActivity;
import com.quavivik.box.ui.ClassCatalogActivity;
import com.quavivik.box.ui.MainActivity;
import com.quavivik.box.ui.SimpleActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.core.GradeSelectDialog;
import app.core.HttpUploader;
import app.core.Navigator;
import app.core.PlayerKeys;
import app.core.PrefsHelper;
import stubserver.StubServer;

/**
 * Choosing a grade and a book, the class catalog (online and local), changing the book,
 * recommendations and the book list, driven through the screens against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** Robolectric keeps static fields from test to test; the app starts with no play list. */
    @Before
    public void noPlayList() {
        ReflectionHelpers.setStaticField(PlayerListBean.class, "mPlayerListBean", null);
    }

    /** With no book, the main screen leads to the grade page; a grade or a level opens the books. */
    @Test
    public void pickGrade() {
        SimpleActivity grades = gradePage();
        TextView grade = awaitText(grades, "三年级");
        assertEquals("选择年级", text(grades, R.id.textView4));
        grade.performClick();
        assertEquals("103", PrefsHelper.getString2(PlayerKeys.selectGradeKey(), ""));
        assertEquals("1", PrefsHelper.getString2(PlayerKeys.selectGradeTypeKey(), ""));
        Intent books = nextStarted();
        assertEquals(SimpleBackPage.SELCTBOOK.getmValue(), books.getIntExtra("BUNDLE_KEY_PAGE", 0));
        assertEquals("103", books.getBundleExtra("BUNDLE_KEY_ARGS").getString("id"));
        findText(grades.getWindow().getDecorView(), "小学").performClick(); // isshow "0": the level itself
        assertEquals("1", PrefsHelper.getString2(PlayerKeys.selectGradeKey(), ""));
        assertEquals("2", PrefsHelper.getString2(PlayerKeys.selectGradeTypeKey(), ""));
        assertEquals("2", nextStarted().getBundleExtra("BUNDLE_KEY_ARGS").getString("sorttype"));
    }

    /** The grade's books with cover, title, description and read mark; a tap opens the catalog. */
    @Test
    public void pickBook() {
        SimpleActivity books = bookPage();
        ListView list = (ListView) books.findViewById(android.R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("英语 三年级上册", text(row, R.id.textView9));
        assertEquals("PEP 人教版", text(row, R.id.textView10));
        assertEquals(View.VISIBLE, row.findViewById(R.id.readTv).getVisibility());
        click(list, 0);
        Intent catalog = nextStarted();
        assertEquals(ClassCatalogActivity.class.getName(), catalog.getComponent().getClassName());
        assertEquals("1001", catalog.getStringExtra("bookid"));
        assertTrue(catalog.getBooleanExtra("ishttp", false));
        assertEquals("英语 三年级上册", catalog.getStringExtra("booktitle"));
    }

    /** The online catalog shows the book and its units; play and reader buttons open the main screen. */
    @Test
    public void onlineCatalog() {
        ClassCatalogActivity catalog = onlineCatalog("1001");
        assertEquals("英语 三年级上册", text(catalog, R.id.bookTitle));
        assertTrue(text(catalog, R.id.numTxtv).matches("播放次数：\\d+")); // the server's hits
        assertTrue(text(catalog, R.id.downloadbookBtn).startsWith("下载"));
        assertNotNull(findText(catalog.getWindow().getDecorView(), "Unit 2 Colours"));
        View lesson = lessonRow(catalog, "Part A Let's talk");
        lesson.findViewById(R.id.readerBtn).performClick();
        assertEquals("reader", nextStarted().getStringExtra("fragment"));
        lesson.findViewById(R.id.playerBtn).performClick();
        Intent player = nextStarted();
        assertEquals(MainActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("player", player.getStringExtra("fragment"));
        assertEquals("100111", ((ClassCatalogItemBean2) player.getSerializableExtra("unit")).getId());
    }

    /** The current book's catalog from the lesson cache, with the current lesson marked. */
    @Test
    public void localCatalog() {
        ClassCatalogActivity online = onlineCatalog("1001");
        lessonRow(online, "Part B Let's learn").findViewById(R.id.playerBtn).performClick();
        nextStarted();
        Navigator.openCurrentBookCatalog(online);
        Intent intent = nextStarted();
        assertFalse(intent.getBooleanExtra("ishttp", true));
        ClassCatalogActivity local = open(ClassCatalogActivity.class, intent);
        awaitText(local, "Unit 1 Hello!");
        assertEquals(View.VISIBLE, lessonRow(local, "Part B Let's learn").findViewById(R.id.playHighlight).getVisibility());
        assertEquals(View.VISIBLE, local.findViewById(R.id.switchBookIB).getVisibility());
    }

    /** Change the book through the grade dialog; the footer shows the new grade's books. */
    @Test
    public void changeBook() {
        bookPage(); // grade 三年级 saved
        ClassCatalogActivity catalog = onlineCatalog("1001");
        ChangeBookActivity.start(catalog);
        ChangeBookActivity change = open(ChangeBookActivity.class, nextStarted());
        assertEquals("小学  三年级  ", text(change, R.id.titleTxtv));
        awaitText(change, "英语 三年级上册");
        change.findViewById(R.id.titleTxtv).performClick();
        GradeSelectDialog dialog = change.getGradeSelector();
        ListView levels = (ListView) dialog.findViewById(R.id.levelLstv);
        await(() -> dialog.isShowing() && levels.getAdapter().getCount() == 2);
        click(levels, 1); // 初中
        ListView gradeList = (ListView) dialog.findViewById(R.id.gradeLstv);
        assertEquals("七年级", text(gradeList.getAdapter().getView(0, null, gradeList), R.id.gradeTxtv));
        click(gradeList, 0);
        assertFalse(dialog.isShowing());
        assertEquals("初中  七年级  ", text(change, R.id.titleTxtv));
        TextView book = awaitText(change, "英语 七年级上册");
        ListView list = (ListView) change.findViewById(R.id.booklstv);
        click(list, 0);
        assertEquals("2001", nextStarted().getStringExtra("bookid"));
        assertNotNull(book);
    }

    /** Recommendations; a tap opens the web page with the item's url. */
    @Test
    public void recommendations() {
        SimpleActivity page = page(SimpleBackPage.CLASS_RECOMMEND);
        ListView list = (ListView) page.findViewById(android.R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        click(list, 0);
        Intent web = nextStarted();
        assertEquals(SimpleBackPage.WEBVIEW.getmValue(), web.getIntExtra("BUNDLE_KEY_PAGE", 0));
        assertTrue(web.getBundleExtra("BUNDLE_KEY_ARGS").getString("url").endsWith("pages/recommend/1.html"));
    }

    /** The book list shows the books listened to; a tap opens the catalog. */
    @Test
    public void bookList() {
        HttpUploader.uploadListenRecord("1002", "100211"); // as the player reports a lesson
        SimpleActivity page = page(SimpleBackPage.LAST_PLAY);
        awaitText(page, "英语 四年级上册");
        click((ListView) page.findViewById(R.id.booklstv), 0);
        assertEquals("1002", nextStarted().getStringExtra("bookid"));
    }

    /** A book the server no longer has: the catalog shows the server's message in the empty view; a tap retries. */
    @Test
    public void catalogErrorShowsRetry() {
        Intent intent = new Intent(app(), ClassCatalogActivity.class).putExtra("bookid", "9999");
        ClassCatalogActivity catalog = open(ClassCatalogActivity.class, intent);
        View empty = catalog.findViewById(R.id.abnormalui);
        await(() -> empty.getVisibility() == View.VISIBLE && findText(empty, "加载中...") == null);
        assertEquals(View.GONE, catalog.findViewById(R.id.catalogListView).getVisibility());
        empty.performClick();
        assertNotNull(findText(empty, "加载中..."));
    }

    // ---- from one screen to the next

    /** With no book chosen, the main screen opens the grade page and finishes. */
    private static SimpleActivity gradePage() {
        // finish() in onCreate: Android goes on to onDestroy without starting it
        assertTrue(Robolectric.buildActivity(MainActivity.class).create().get().isFinishing());
        return open(SimpleActivity.class, nextStarted());
    }

    /** A drawer page, as Navigator.openSimplePage starts it. */
    private static SimpleActivity page(SimpleBackPage page) {
        return open(SimpleActivity.class, new Intent(app(), SimpleActivity.class).putExtra("BUNDLE_KEY_PAGE", page.getmValue()));
    }

    private SimpleActivity bookPage() {
        SimpleActivity grades = gradePage();
        awaitText(grades, "三年级").performClick();
        SimpleActivity books = open(SimpleActivity.class, nextStarted());
        awaitText(books, "英语 三年级上册");
        return books;
    }

    private ClassCatalogActivity onlineCatalog(String bookId) {
        Intent intent = new Intent(app(), ClassCatalogActivity.class)
                .putExtra("bookid", bookId).putExtra("ishttp", true).putExtra("isshowbutton", true);
        ClassCatalogActivity catalog = open(ClassCatalogActivity.class, intent);
        awaitText(catalog, "Unit 1 Hello!");
        return catalog;
    }

    private static View lessonRow(Activity activity, String title) {
        View name = findText(activity.getWindow().getDecorView(), title);
        assertNotNull(title, name);
        View row = name;
        while (row.findViewById(R.id.playerBtn) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    // ---- helpers

    private static void click(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static TextView awaitText(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        try {
            await(() -> findText(decor, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + texts(decor));
        }
        return findText(decor, text);
    }

    private static String texts(View view) {
        if (!view.isShown()) {
            return "";
        }
        String found = view instanceof TextView ? ((TextView) view).getText() + " | " : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found += texts(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }
}
