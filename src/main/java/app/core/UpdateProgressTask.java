/*
 * Background task that writes new byte counts to one stored download, picks its status from those
 * counts, and then notifies the downloader. The row is loaded by the Long passed to
 * doInBackground. A completed download also has its file renamed so that the path drops its last
 * three characters.
 */
package app.core;

import com.quavivik.download.model.DownloadInfo;

import java.io.File;

class UpdateProgressTask extends AsyncJob.Task<Long, DownloadInfo> {

    final DownloadEventListener owner;
    final long downloadedBytes;
    final long totalSize;

    UpdateProgressTask(DownloadEventListener listener, Long userInfo, long downloadedBytes, long totalSize) {
        super(userInfo);
        this.owner = listener;
        this.downloadedBytes = downloadedBytes;
        this.totalSize = totalSize;
    }

    @Override
    protected void onPostExecute(Object info) {
        saveDownloadInfo((DownloadInfo) info);
    }

    @Override
    protected DownloadInfo doInBackground(Long value) {
        return updateProgress(value);
    }

    protected DownloadInfo updateProgress(Long value) {
        DownloadInfo info = null;
        info = owner.downloader.dbHelper.queryById(value);
        if (info != null) {
            info.setDownloadedBytes(downloadedBytes);
            info.setTotalSize(totalSize);
            // A total of zero or less sets status 196 and error 1 whatever the current status.
            // Otherwise only rows in status 192 or 197 are checked again, and any other status
            // keeps its value while just the byte counts are updated.
            if (totalSize <= 0) {
                // 文件大小获取失败，将下载任务标记为失败
                info.setStatus(196);
                info.setErrorCode(1);
            } else if (info.getStatus() == 192
                    || info.getStatus() == 197) {
                if (downloadedBytes == totalSize) {
                    // 文件大小一致，认为下载完成，进行必要的处理
                    info.setStatus(197);
                    File file = new File(info.getPath());
                    // 去掉路径末尾的 3 个字符
                    String newPath = info.getPath().substring(0, info.getPath().length()
                            - 3);
                    if (file.renameTo(new File(newPath))) {
                        info.setPath(newPath);
                    }
                } else {
                    LogUtils.info("DownloadManager",
                            String.format("onFinished:%d:%d:%d", info.getStatus(), info.getDownloadedBytes(),
                                    info.getTotalSize()));
                    // A byte count that differs from the total sets status 193 after the mismatch
                    // is logged.
                    info.setStatus(193);
                }
            }
            owner.downloader.dbHelper.update(info);
        }
        return info;
    }

    protected void saveDownloadInfo(DownloadInfo info) {
        if (info != null) {
            owner.downloader.notifyChanged(info);
        }

    }

}
