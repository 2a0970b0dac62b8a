/*
 * Records downloads that belong to the current user as book text rows. For each finished
 * DownloadInfo, it looks up a DownloadUserBean that matches the current user ID and the download's
 * tag. Only when one exists does it save or update a BookTextTable row built from the download's
 * fields. A database error stops the loop, sets the manager's ok flag to false, posts a callback
 * to the manager's main handler, and reports failure.
 */
package app.core;

import com.quavivik.box.bean.DownloadUserBean;
import com.quavivik.box.bean.bookdb.BookTextTable;
import com.quavivik.download.model.DownloadInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

class UserDownloadSaver implements DownloadCallbacks.SaveCallback<DownloadInfo> {
    final UpgradeManager manager;

    UserDownloadSaver(UpgradeManager upgradeManager) {
        this.manager = upgradeManager;
    }

    @Override
    public boolean onResult(int i, DownloadInfo[] infos) {
        DownloadUserBean userBean;
        List<DownloadInfo> list = new ArrayList<DownloadInfo>();
        long userId = UserManager.getInstance().getUserId();
        DbUtils db = ComponentInitializer.getDbUtils();
        for (DownloadInfo info : infos) {
            String tag = info.getTag();
            try {
                userBean = (DownloadUserBean) db.findFirst(Selector.from(DownloadUserBean.class).
                        where("userId", "=", Long.valueOf(userId)).and("hjDownloadTag", "=", tag));
                if (userBean != null) {
                    list.add(info);
                    BookTextTable table = new BookTextTable();
                    table.setBookId(info.getPlusInfo1());
                    table.setTextId(info.getTag());
                    table.setTextTitle(info.getTaskName());
                    table.setFtpPath(info.getUrl());
                    table.setFileSize(info.getTotalSize());
                    // The numeric download ID is stored as text.
                    table.setDownloadId(info.getId() + "");
                    ComponentInitializer.getDbUtils().saveOrUpdate(table);
                }
            } catch (DbException exception) {
                exception.printStackTrace();
                UpgradeManager upgradeManager = this.manager;
                boolean wasOk = this.manager.ok;
                // Rows saved for earlier items stay in the database, and later items are not
                // processed after this failure.
                upgradeManager.ok = false;
                this.manager.mainHandler.post(new CallbackRunnable2(this));
                return false;
            }
        }
        return true;
    }
}
