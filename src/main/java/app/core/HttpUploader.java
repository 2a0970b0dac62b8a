package app.core;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.quavivik.box.bean.PlayeTimesBean;

/**
 * Client of the book server. Every call is a POST through HttpHelper to BookCacheKeys.buildUrl(route);
 * the answer is the {"status","message","data"} envelope. The user id, where a route needs one, is
 * BookCacheKeys.currentUserId().
 */
public class HttpUploader {

    private static final String ROUTE_GRADES = "api/grades";
    private static final String ROUTE_BOOKS = "api/books";
    private static final String ROUTE_BOOK = "api/book";
    private static final String ROUTE_USER_BOOK = "api/userbook";
    private static final String ROUTE_RECOMMEND = "api/recommend";
    private static final String ROUTE_LAST_PLAY = "api/lastplay";
    private static final String ROUTE_GROUP = "api/group";
    private static final String ROUTE_PLAY_TIMES = "api/playtimes";
    private static final String ROUTE_LISTEN = "api/listen";

    private static void post(String route, RequestParams params, RequestCallBack<?> callback) {
        HttpHelper.post(BookCacheKeys.buildUrl(route), params, callback);
    }

    private static RequestParams params(String... namesAndValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.addBodyParameter(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    /** The grade tree: levels with their grades. */
    public static void fetchGrades(RequestCallBack<String> callback) {
        post(ROUTE_GRADES, params(), callback);
    }

    /** The grade tree, as fetchGrades. */
    public static void request(RequestCallBack<String> callback) {
        fetchGrades(callback);
    }

    /** The grade tree for ChangeBookActivity; the task is the callback that parses it. */
    public static void execute(RequestCallBack<String> task) {
        fetchGrades(task);
    }

    /** A grade's books: gradeType "1" = grade is a grade tag id, "2" = a level id. */
    public static void fetchBooks(String grade, String gradeType, RequestCallBack<String> callback) {
        post(ROUTE_BOOKS, params("grade", grade, "gradeType", gradeType), callback);
    }

    public static void fetchBooksV2(String grade, String gradeType, RequestCallBack<String> callback) {
        fetchBooks(grade, gradeType, callback);
    }

    /** One book with its units and lessons; status "400" when the book is gone. */
    public static void fetchBookDetail(String bookId, RequestCallBack<String> callback) {
        post(ROUTE_BOOK, params("bookId", bookId), callback);
    }

    public static void getClassCatalog(String bookId, RequestCallBack<String> callback) {
        fetchBookDetail(bookId, callback);
    }

    public static void request(String bookId, RequestCallBack<String> callback) {
        fetchBookDetail(bookId, callback);
    }

    /** The user's current book (the last one the user listened to), as one book. */
    public static void upload(String uid, RequestCallBack<String> callback) {
        post(ROUTE_USER_BOOK, params("uid", uid), callback);
    }

    public static void fetchRecommend(RequestCallBack<String> callback) {
        post(ROUTE_RECOMMEND, params(), callback);
    }

    /** The books the current user has listened to, the last played first. */
    public static void requestBooks(RequestCallBack<String> callback) {
        post(ROUTE_LAST_PLAY, params("uid", String.valueOf(BookCacheKeys.currentUserId())), callback);
    }

    /** QQ / WeChat group info. */
    public static void fetch(RequestCallBack<String> callback) {
        post(ROUTE_GROUP, params(), callback);
    }

    public static void uploadPlayTimes(PlayeTimesBean bean, RequestCallBack<?> callback) {
        post(ROUTE_PLAY_TIMES, params("unitId", bean.getUnitId(), "times", String.valueOf(bean.getTimes())), callback);
    }

    /** A listen record of one lesson; nothing is done with the answer. */
    public static void uploadListenRecord(String bookId, String unitId) {
        post(ROUTE_LISTEN, params("uid", String.valueOf(BookCacheKeys.currentUserId()), "bookId", bookId, "unitId", unitId),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                    }

                    @Override
                    public void onFailure(HttpException e, String msg) {
                    }
                });
    }
}
