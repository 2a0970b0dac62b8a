/*
 * Relays each downloader event to the manager's outer listener when one is set. Completion,
 * failure and disconnection free the task's running slot. Those events and cancels then start the
 * next pending task.
 */
package app.core;

class ManagerTaskListener implements FileDownloader2.DownloadListener {
    final DownloadManager manager;

    ManagerTaskListener(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPrepare(long resId) {
        if (manager.listener != null) {
            manager.listener.onPrepare(resId);
        }
    }

    @Override
    public void onDisconnected(long resId) {
        if (manager.listener != null) {
            manager.listener.onDisconnected(resId);
        }

        // The outer listener is told first, then the task leaves the running queue, so
        // startNextTask sees the freed slot; without the removal the queue would stay full.
        manager.stopRunningTask(resId);
        LogUtils.info("DownloadEngine", "onDisConnected************" + resId);
        manager.startNextTask();
    }

    /**
     * Preparation, progress and resume events are only forwarded and leave the queues unchanged.
     */
    @Override
    public void onProgress(long resId, long current, long total) {
        if (manager.listener != null) {
            manager.listener.onProgress(resId, current, total);
        }
    }

    @Override
    public void onComplete(long resId, long current, long total) {
        LogUtils.info("DownloadEngine", "onFinished:" + resId + ":" + current + ":" + total);
        if (manager.listener != null) {
            manager.listener.onComplete(resId, current, total);
        }

        manager.stopRunningTask(resId);
        LogUtils.info("DownloadEngine", "onFinished************" + resId);
        manager.startNextTask();
    }

    @Override
    public void onCancel(long resId, long current, long total) {
        if (manager.listener != null) {
            manager.listener.onCancel(resId, current, total);
        }

        // No removal here: a cancel that comes through stopRunningTask has already taken the task
        // out of the running queue, so only the next task is started.
        LogUtils.info("DownloadEngine", "onCanceled************" + resId);
        manager.startNextTask();
    }

    @Override
    public void onResume(long resId, long current, long total) {
        if (manager.listener != null) {
            manager.listener.onResume(resId, current, total);
        }
    }

    @Override
    public void onFailure(long resId, int status, int errorCode, String msg) {
        if (manager.listener != null) {
            manager.listener.onFailure(resId, status, errorCode, msg);
        }

        manager.stopRunningTask(resId);
        LogUtils.info("DownloadEngine", "onError************" + resId);
        manager.startNextTask();
    }
}
