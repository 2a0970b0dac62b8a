/*
 * Base download callback whose progress hook does nothing, so subclasses override onProgress only
 * when they need it.
 */
package app.core;

import com.quavivik.common.anotation.UIUnSafe;
import com.quavivik.download.model.DownloadInfo;

public abstract class DownloadProgressListener implements DownloadCallbacks.Callback<DownloadInfo> {

    @UIUnSafe
    public void onProgress(long downloaded, long total, long speed) {

    }
}
