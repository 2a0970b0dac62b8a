/*
 * Marks a message as read and saves that change through the shared DbUtils instance.
 */
package app.core;

import com.quavivik.box.bean.MessageBean;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

public class MessageReadMarker {

    /**
     * Obtained once when the class is first loaded, then reused by every call.
     */
    private static DbUtils dbUtils = ComponentInitializer.getDbUtils();

    /**
     * 标记为已读
     */
    public static void markAsRead(MessageBean message) {
        // A null message is ignored.
        if (message != null) {
            try {
                // The in-memory flag is set before saving, so it stays true even when the save
                // throws.
                message.setRead(true);
                dbUtils.saveOrUpdate(message);
            } catch (DbException e) {
                Logger2.error("message", "设置消息被读出错");
                e.printStackTrace();
            }
        }
    }
}
