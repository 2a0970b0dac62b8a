package core;

import android.content.Context;
import android.net.Uri;

import com.quavivik.framework.studytool.widget.HJToolsEntryItemView;

import java.util.ArrayList;
import java.util.List;

import app.core.ToolItemLinks;

/**
 * Downloads the study-tool APKs through the system DownloadManager and tells the registered items
 * when a tool's state changes (DownloadHelper.updateState).
 */
public class DownloadManager {

    /** The tool schemes that have a web page to fall back on when the app can't be opened. */
    public static final String SCHEME_PRIMARY = ToolItemLinks.CLASS_KEY;
    public static final String SCHEME_SECONDARY = ToolItemLinks.LIVE_KEY;
    public static final String URL_PRIMARY = "http://class.web.example/";
    public static final String URL_SECONDARY = "http://live.web.example/";

    public interface DownloadListener {
        void onStateChanged(String packageName, HJToolsEntryItemView.DownloadState state);
    }

    private static final DownloadManager instance = new DownloadManager();

    final List<DownloadListener> listeners = new ArrayList<DownloadListener>();

    public static DownloadManager getInstance() {
        return instance;
    }

    public void registerListener(DownloadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener() {
        listeners.clear();
    }

    /**
     * Queues the APK with the system DownloadManager, saved to destination; the system's
     * DOWNLOAD_COMPLETE broadcast reaches DownloadManagerBroadcastReceiver.
     */
    public long startDownload(Context context, DownloadRequest request, Uri destination) {
        android.app.DownloadManager.Request systemRequest =
                new android.app.DownloadManager.Request(Uri.parse(request.getDownloadUrl()));
        systemRequest.setTitle(request.getDownloadName());
        systemRequest.setMimeType("application/vnd.android.package-archive");
        systemRequest.setDestinationUri(destination);
        android.app.DownloadManager manager = (android.app.DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(systemRequest);
    }
}
