/*
 * Saves book text rows for returned download items: each item's tag is looked up as a lesson among
 * the catalog's units, and all matches are written through the owner's db in a single saveAll
 * call.
 */
package app.core;

import com.quavivik.box.bean.ClassCatalogAllBean;
import com.quavivik.box.bean.ClassCatalogItemBean2;
import com.quavivik.box.bean.bookdb.BookTextTable;
import com.quavivik.download.model.DownloadInfo;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存课本课文到数据库
 */

class BookTextSaver implements DownloadCallbacks.DownloadListener<DownloadInfo> {
    final ClassCatalogAllBean bean;
    final BookDownloadManager owner;

    BookTextSaver(BookDownloadManager owner, ClassCatalogAllBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public boolean onResult(int action, DownloadInfo[] items) {
        if (items != null && items.length > 0) {
            List<BookTextTable> tables = new ArrayList<>();
            for (DownloadInfo info : items) {
                Logger2.error("add成功返回", info.getTag());
                ClassCatalogItemBean2 lesson = owner.findLessonById(bean.getUnits(), info.getTag());
                // Items whose tag matches no lesson are skipped; if none match, an empty list is
                // saved.
                if (lesson != null)
                    tables.add(BookTextTable.newInstanceWith(lesson, bean.getId(), lesson.getId()));
            }
            // A DbException returns false; null or empty items return true without touching the
            // database.
            try {
                owner.db.saveAll(tables);
            } catch (DbException e) {
                e.printStackTrace();
                Logger2.error("add返回", "保存课本课文表失败");
                return false;
            }
        }
        return true;
    }
}
