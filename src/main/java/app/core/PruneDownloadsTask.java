/*
 * Splits download records into those the owner's dbHelper still stores a task for, matched on
 * task_url, and those it has none for. Kept records are collected in input order. For the others,
 * the file at the record's path and its ".dl" companion are deleted when present. The kept list is
 * then posted to the owner's handler inside a DelayedPostRunnable, so the follow-up runs on that
 * handler's thread.
 */
package app.core;

import com.quavivik.download.model.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class PruneDownloadsTask implements Runnable {

    final DownloadManager2 owner;
    final DownloadInfo[] infos;
    final DownloadCallbacks.DownloadListener callback;
    final DownloadManager2.ResultCallback listener;

    PruneDownloadsTask(DownloadManager2 owner, DownloadInfo[] infos, DownloadCallbacks.DownloadListener callback, DownloadManager2.ResultCallback listener) {
        super();
        this.owner = owner;
        this.infos = infos;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void run() {
        List<DownloadInfo> list = new ArrayList<DownloadInfo>();
        DownloadInfo[] tasks;
        for (DownloadInfo info : infos) {
            tasks = owner.dbHelper.queryByBuilder(new ItemInfoBuilder().populateFrom(new ItemSource()
                    .where("task_url", RequestBuilderFactory.newRequestBuilder(), info.getUrl())));
            if (tasks != null && tasks.length > 0)
                list.add(info);
            else {
                // No stored task for this url: remove the file and its partial download
                String tmpPath = info.getPath() + ".dl";
                File file;
                file = new File(info.getPath());
                // The result of delete is ignored, so a file that cannot be removed stays without
                // any report.
                if (file.exists())
                    file.delete();
                file = new File(tmpPath);
                if (file.exists())
                    file.delete();
            }
        }
        // Posted even when the list is empty, so a fully pruned batch still reaches
        // DelayedPostRunnable.
        owner.handler.post(new DelayedPostRunnable(this, list));
    }
}
