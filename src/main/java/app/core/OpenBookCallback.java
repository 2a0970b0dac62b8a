/*
 * Receives the result of a book update and routes the user. With a valid book and the requested
 * unit, it caches the book and lesson list, loads them into PlayerListBean and opens MainActivity
 * on the player fragment. Otherwise it returns to the start-up screen. On the empty-data and
 * failure paths the context is cast to Activity so it can be finished.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavivik.box.bean.BookItemBean;
import com.quavivik.box.bean.ClassCatalogItemBean2;
import com.quavivik.box.bean.PlayerListBean;
import com.quavivik.box.fragment.PlayerFragment;
import com.quavivik.box.ui.MainActivity;

import java.util.List;

final class OpenBookCallback implements PlayerListBean.OnBookUpdateCallBack {
    final Context context;

    final String unitId;

    OpenBookCallback(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    @Override
    public void onSuccess(final BookItemBean book, final List<ClassCatalogItemBean2> items2) {
        if (book != null && !TextUtils.isEmpty(book.getBookID())) {
            if (items2 != null && items2.size() > 0) {
                ClassCatalogItemBean2 unitTmp = null;
                // There is no break, so when several items share unitId the last one wins.
                for (ClassCatalogItemBean2 item : items2) {
                    if (TextUtils.equals(item.getId(), unitId))
                        unitTmp = item;
                }
                final ClassCatalogItemBean2 unit = unitTmp;
                // Unlike the empty-data paths, this branch does not finish the current screen.
                if (unit == null) {
                    Navigator.openStartUp(context); //unit not found, open start up
                } else {
                    // Caching and the PlayerListBean setup happen before the Intent is sent, so
                    // the data is in place when MainActivity starts.
                    LessonCache.getInstance().saveBookInfo(book);
                    LessonCache.getInstance().saveLessonList(items2, book.getBookID());
                    PlayerListBean.getInstance().setData(items2);
                    if (unit != null)
                        PlayerListBean.getInstance().setCurrentUnit(unit);
                    PlayerListBean.getInstance().setBookItemBean(book);
                    PlayerFragment.sTriggerPath = "player_aboutbook";
                    Intent intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    // NEW_TASK allows starting from the stored context even when it is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("fragment", "player");
                    // The unit goes in as a Serializable extra next to the "player" fragment name.
                    bundle.putSerializable("unit", unit);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            } else {
                ((Activity) context).finish();
                Navigator.openStartUp(context); //empty data, open start up
            }
        } else {
            ((Activity) context).finish();
            Navigator.openStartUp(context); //empty data, open start up
        }
    }

    @Override
    public void onFailed(String message) {
        ((Activity) context).finish();
        // A failure first finishes the current screen, then opens start-up and logs under the
        // "scheme" tag.
        Navigator.openStartUp(context);
        Logger2.error("scheme", "fetch data failed");
    }
}
