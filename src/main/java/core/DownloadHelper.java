package core;

import android.content.Context;
import android.database.Cursor;

import com.quavivik.framework.studytool.widget.HJToolsEntryItemView;

/**
 * Reads the system DownloadManager's record of a download and passes a tool's new state to the
 * items registered with DownloadManager.
 */
public class DownloadHelper {

    private static final DownloadHelper instance = new DownloadHelper();

    public static DownloadHelper getInstance() {
        return instance;
    }

    public void updateState(String packageName, HJToolsEntryItemView.DownloadState state) {
        for (DownloadManager.DownloadListener listener
                : new java.util.ArrayList<DownloadManager.DownloadListener>(DownloadManager.getInstance().listeners)) {
            listener.onStateChanged(packageName, state);
        }
    }

    public Cursor queryDownload(Context context, long downloadId) {
        android.app.DownloadManager manager = (android.app.DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.query(new android.app.DownloadManager.Query().setFilterById(downloadId));
    }
}
