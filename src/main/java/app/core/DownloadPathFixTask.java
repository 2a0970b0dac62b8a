/*
 * Gives each DownloadInfo a path from DownloadManager2.generateUniquePath with the "dl" suffix,
 * inserts the batch through the owner's dbHelper, and then hands every record it gets back to the
 * owner's downloader with the shared progressListener. Afterwards it reports to the optional
 * listener held by the parent DownloadCheckCallback.
 */
package app.core;

import com.quavivik.download.model.DownloadInfo;

class DownloadPathFixTask extends SequenceScheduler.Task<DownloadInfo[], DownloadInfo[]> {

    final DownloadCheckCallback parent;

    DownloadPathFixTask(DownloadCheckCallback parent, DownloadInfo[] infos) {
        super(infos);
        this.parent = parent;
    }

    @Override
    protected DownloadInfo[] process(DownloadInfo[] infos) {
        return fixPathsAndSave(infos);
    }

    protected DownloadInfo[] fixPathsAndSave(DownloadInfo[] infos) {
        for (DownloadInfo info : infos)
            info.setPath(DownloadManager2.generateUniquePath(info.getPath(), "dl"));
        // The array returned by insert, not the input array, is what this task yields and what
        // onResult works with.
        return parent.owner.dbHelper.insert(infos);
    }

    @Override
    protected void onResult(DownloadInfo[] infos) {
        // A null or empty result starts no downloads, yet the listener below is still called with
        // that same value.
        if (infos != null && infos.length > 0)
            for (DownloadInfo info : infos)
                parent.owner.downloader.addTask(info.getId(), info.getUrl(), info.getPath(), info.getDownloadedBytes(), parent.owner.progressListener);
        if (parent.callback != null)
            parent.callback.onResult(0, infos);
    }
}
