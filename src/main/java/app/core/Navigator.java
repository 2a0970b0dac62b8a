/*
 * Static helpers that build Intents and start screens. Generic pages go to SimpleActivity or
 * WhiteSimpleActivity, with a page code under BUNDLE_KEY_PAGE and optional nested args under
 * BUNDLE_KEY_ARGS. Book screens go to ClassCatalogActivity. fetchBookAndOpen loads a book
 * asynchronously and leaves it to OpenBookCallback to decide where to go. The current-book helpers
 * read PlayerListBean, so it must already hold a book when they are called.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quavivik.account.app.register.RegisterActivity;
import com.quavivik.box.R;
import com.quavivik.box.bean.BookItemBean;
import com.quavivik.box.bean.GradeChildItemBean;
import com.quavivik.box.bean.PlayerListBean;
import com.quavivik.box.bean.SimpleBackPage;
import com.quavivik.box.ui.ClassCatalogActivity;
import com.quavivik.box.ui.MainActivity;
import com.quavivik.box.ui.SimpleActivity;
import com.quavivik.box.ui.StartUpActivity;
import com.quavivik.box.ui.WhiteSimpleActivity;

import java.util.ArrayList;
import java.util.List;

public class Navigator {
    public static void openSimplePage(Context context, SimpleBackPage page) {
        Intent intent = new Intent(context, SimpleActivity.class);
        // Passes the page's value from getmValue rather than the enum itself, so the receiving
        // activity maps it back.
        intent.putExtra("BUNDLE_KEY_PAGE", page.getmValue());
        context.startActivity(intent);
    }

    public static void openSimplePageWithArgs(Context context, SimpleBackPage page, Bundle args) {
        Intent intent = new Intent(context, SimpleActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", page.getmValue());
        // args travels as one nested Bundle, not as top-level extras.
        intent.putExtra("BUNDLE_KEY_ARGS", args);
        context.startActivity(intent);
    }

    public static void openMain(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void openStartUp(Context context) {
        context.startActivity(new Intent(context, StartUpActivity.class));
    }

    public static void openRegister(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    public static void openSelectGrade(Context context) {
        Intent intent = new Intent(context, SimpleActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.SELCTGRADE.getmValue());
        context.startActivity(intent);
    }

    public static void openClassCatalog(Context context, String bookid) {
        Intent intent = new Intent(context, ClassCatalogActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as
        // the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bookid", bookid);
        context.startActivity(intent);
    }

    public static void fetchBookAndOpen(Context context, String bookId, String unitId) {
        // Returns at once; navigation happens in the callback when the update succeeds or fails,
        // and unitId picks the unit to open.
        PlayerListBean.getInstance().getBookUpdate(bookId, new OpenBookCallback(context, unitId));
    }

    public static void openStartUpWithExtras(Context context, Bundle bundle) {
        Intent i = new Intent(context, StartUpActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Copies every entry of bundle as a top-level extra, unlike the nested BUNDLE_KEY_ARGS
        // form used by the page helpers.
        i.putExtras(bundle);
        context.startActivity(i);
    }

    public static void openCurrentBookCatalog(Context context) {
        // Any exception, for example from a missing current book, is printed and nothing opens.
        try {
            Intent toCatalogActivity = new Intent(context, ClassCatalogActivity.class);
            BookItemBean book = PlayerListBean.getInstance().getBookInfo();
            toCatalogActivity.putExtra("bookid", book.getBookID());
            toCatalogActivity.putExtra("ishttp", false);
            toCatalogActivity.putExtra("bookiconurl", book.getImageUrl());
            toCatalogActivity.putExtra("isshowbutton", true);
            toCatalogActivity.putExtra("booktitle", book.getBookName());
            context.startActivity(toCatalogActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openCurrentBookCatalogWithTransition(Context context) {
        try {
            Intent toCatalogActivity = new Intent(context, ClassCatalogActivity.class);
            BookItemBean book = PlayerListBean.getInstance().getBookInfo();
            toCatalogActivity.putExtra("bookid", book.getBookID());
            toCatalogActivity.putExtra("ishttp", false);
            toCatalogActivity.putExtra("bookiconurl", book.getImageUrl());
            toCatalogActivity.putExtra("isshowbutton", true);
            toCatalogActivity.putExtra("booktitle", book.getBookName());
            // The activity starts before the cast on the next line, so a context that is not an
            // Activity still opens the catalog; only the stay animation is skipped, through the
            // caught ClassCastException.
            context.startActivity(toCatalogActivity);
            ((Activity) context).overridePendingTransition(R.anim.books_stay, R.anim.books_stay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openCurrentBookAutoStart(Context context) {
        try {
            Intent toCatalogActivity = new Intent(context, ClassCatalogActivity.class);
            BookItemBean book = PlayerListBean.getInstance().getBookInfo();
            toCatalogActivity.putExtra("bookid", book.getBookID());
            toCatalogActivity.putExtra("ishttp", false);
            toCatalogActivity.putExtra("bookiconurl", book.getImageUrl());
            toCatalogActivity.putExtra("isshowbutton", true);
            // Same extras as openCurrentBookCatalog, plus autoStart set to true.
            toCatalogActivity.putExtra("autoStart", true);
            toCatalogActivity.putExtra("booktitle", book.getBookName());
            context.startActivity(toCatalogActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openSelectLevel(Context context) {
        Intent intent1 = new Intent(context, WhiteSimpleActivity.class);
        intent1.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.SELECT_LEVEL.getmValue());
        // Same launcher as the grade and book pages, but BUNDLE_KEY_HAS_BACK is false here and
        // true there.
        intent1.putExtra("BUNDLE_KEY_HAS_BACK", false);
        context.startActivity(intent1);
    }

    public static void openGradePage(Context context, List<GradeChildItemBean> list, String bicategory) {
        Intent intent = new Intent(context, WhiteSimpleActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.SELECT_GRADE_V2.getmValue());
        intent.putExtra("BUNDLE_KEY_HAS_BACK", true);
        // Copies into an ArrayList because putSerializable needs a Serializable type and the List
        // interface is not one; a null list throws here, uncaught.
        ArrayList<GradeChildItemBean> datas = new ArrayList<>();
        datas.addAll(list);
        Bundle bundle = new Bundle();
        // bicategory and the copied list share the nested args Bundle under the keys "bicategory"
        // and "DATA".
        bundle.putString("bicategory", bicategory);
        bundle.putSerializable("DATA", datas);
        intent.putExtra("BUNDLE_KEY_ARGS", bundle);
        context.startActivity(intent);
    }

    public static void openBookPage(Context context) {
        Intent intent = new Intent(context, WhiteSimpleActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.SELECT_BOOK_V2.getmValue());
        intent.putExtra("BUNDLE_KEY_HAS_BACK", true);
        context.startActivity(intent);
    }
}
