package app.core;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quavivik.box.ui.StartUpActivity;

/**
 * Routes the start-up screen: 1 the user was checked (or the token refreshed): bring the saved
 * book up to date, or ask the server for the user's book; 2 the book is ready: open the main
 * screen; 3 there is no book: open the grade choice; 4 open a book's catalog; 5 open a book's
 * unit in the player (4 and 5 carry "bookid" and "unitid" in the message data).
 */
public class StartUpHandler extends Handler {

    final StartUpActivity activity;

    public StartUpHandler(StartUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String bookId = PrefsHelper.getString2(BookCacheKeys.selectBookIdKey(), null);
                if (TextUtils.isEmpty(bookId)) {
                    activity.checkUpdateThen(new StartUpStatusListener(activity));
                } else {
                    activity.fetchBookUpdate(bookId);
                }
                break;
            case 2:
                Navigator.openMain(activity);
                break;
            case 3:
                Navigator.openSelectGrade(activity);
                activity.finish();
                break;
            case 4:
                Navigator.openClassCatalog(activity, msg.getData().getString("bookid"));
                activity.finish();
                break;
            case 5:
                Navigator.fetchBookAndOpen(activity, msg.getData().getString("bookid"),
                        msg.getData().getString("unitid"));
                break;
        }
    }
}
