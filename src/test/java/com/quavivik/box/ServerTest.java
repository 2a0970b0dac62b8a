package com.quavivik.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.quavivik.box.bean.BookFromHttpBean;
import com.quavivik.box.bean.BookItemBean;
import com.quavivik.box.bean.ClassCatalogItemBean2;
import com.quavivik.box.bean.GradeFromHttpBean;
import com.quavivik.box.bean.PlayerListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.core.HttpUploader;
import stubserver.StubServer;

/** The book server stand-in answers the app's HttpUploader calls; the app's beans and callbacks read them. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    private final Object[] answer = new Object[2];

    @Before
    public void startServer() {
        StubServer.start();
    }

    /** Idles the paused main looper until the callback (posted there by the xUtils stand-in) has run. */
    private void await() throws InterruptedException {
        for (int i = 0; i < 1000 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer from the server", answer[0] != null);
    }

    private RequestCallBack<String> keep() {
        return new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> info) {
                answer[0] = info.result;
            }

            @Override
            public void onFailure(HttpException e, String msg) {
                answer[0] = "failure: " + msg;
            }
        };
    }

    @Test
    public void gradeTreeBooksAndCatalogComeFromTheServer() throws Exception {
        HttpUploader.fetchGrades(keep());
        await();
        GradeFromHttpBean grades = new Gson().fromJson((String) answer[0], GradeFromHttpBean.class);
        assertEquals("100", grades.getResult());
        assertEquals("小学", grades.getList().get(0).getName());
        assertEquals("初中", grades.getList().get(1).getName());
        String grade = grades.getList().get(0).getFavoriteTagList().get(0).getTagId();

        answer[0] = null;
        HttpUploader.fetchBooks(grade, "1", keep());
        await();
        BookFromHttpBean books = new Gson().fromJson((String) answer[0], BookFromHttpBean.class);
        assertEquals("100", books.getResult());
        BookItemBean book = books.getList().get(0);
        assertEquals("英语 三年级上册", book.getBookName());

        answer[0] = null;
        PlayerListBean.getInstance().getBookUpdate(book.getBookID(), new PlayerListBean.OnBookUpdateCallBack() {
            @Override
            public void onSuccess(BookItemBean bookItemBean, List<ClassCatalogItemBean2> unitList) {
                answer[0] = bookItemBean;
                answer[1] = unitList;
            }

            @Override
            public void onFailed(String errorMsg) {
                answer[0] = errorMsg;
            }
        });
        await();
        assertEquals(book.getBookID(), ((BookItemBean) answer[0]).getBookID());
        @SuppressWarnings("unchecked")
        List<ClassCatalogItemBean2> lessons = (List<ClassCatalogItemBean2>) answer[1];
        assertEquals(4, lessons.size());
        assertEquals("Unit 1 Hello!", lessons.get(0).getUnitTitle());
        assertEquals("1", lessons.get(0).isRead());
        assertEquals("0:06", lessons.get(0).getFileTime());
    }

    @Test
    public void aBookThatIsGoneGives400() throws Exception {
        PlayerListBean.getInstance().getBookUpdate("99999", new PlayerListBean.OnBookUpdateCallBack() {
            @Override
            public void onSuccess(BookItemBean bookItemBean, List<ClassCatalogItemBean2> unitList) {
                answer[0] = "found";
            }

            @Override
            public void onFailed(String errorMsg) {
                answer[0] = errorMsg;
            }
        });
        await();
        assertEquals("400", answer[0]);
    }
}
