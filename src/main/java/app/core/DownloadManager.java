/*
 * Queues file downloads and runs at most maxConcurrent of them at once, five by default. Tasks
 * wait in a pending queue and move to a running queue when a slot is free. Each downloader reports
 * to a ManagerTaskListener, which forwards events to the outer listener. After completion,
 * failure, disconnection or cancel, that listener starts the next pending task. A resource id
 * already pending or running is not added again.
 */
package app.core;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 下载 任务管理器
 *
 */
public class DownloadManager {
    private Queue<FileDownloader2> pendingQueue;
    private Queue<FileDownloader2> runningQueue;
    private int maxConcurrent;
    /**
     * One outer listener is shared by all tasks; each addTask call replaces it, so the latest
     * caller receives every task's events.
     */
    FileDownloader2.DownloadListener listener;
    private FileDownloader2.DownloadListener listener2 = new ManagerTaskListener(this);

    public DownloadManager() {
        maxConcurrent = 5;
        pendingQueue = new ConcurrentLinkedQueue<FileDownloader2>();
        runningQueue = new ConcurrentLinkedQueue<FileDownloader2>();
    }

    /**
     * Zero and negative values are ignored; lowering the limit does not stop tasks already
     * running.
     */
    public void setMaxConcurrent(int maxConcurrent) {
        if (maxConcurrent > 0) {
            this.maxConcurrent = maxConcurrent;
        }
    }

    public void addTask(long resId, String url, String path,
                        long offset, FileDownloader2.DownloadListener listener) {
        this.listener = listener;
        if (!isPending(resId) && !isRunning(resId)) {
            pendingQueue.add(new FileDownloader2(resId, url, path, offset, listener2));
            LogUtils.info("DownloadEngine", "addTask************" + resId);
        } else {
            return;
        }

        startNextTask();
    }

    /**
     * Starts at most one task per call, so with five running and two pending, a single freed slot
     * starts only the first pending task.
     */
    final void startNextTask() {
        if (runningQueue.size() < maxConcurrent) {
            FileDownloader2 task = pendingQueue.poll();
            if (task != null) {
                runningQueue.add(task);
                task.start();
            }
        }
    }

    public void cancelTask(long resId) {
        stopRunningTask(resId);
        removePendingTask(resId);
    }

    final void stopRunningTask(long resId) {
        FileDownloader2 task = findRunningTask(resId);
        if (task != null) {
            runningQueue.remove(task);
            task.cancel();
        }
    }

    private void removePendingTask(long resId) {
        FileDownloader2 task = findPendingTask(resId);
        if (task != null) {
            pendingQueue.remove(task);
        }
    }

    private boolean isPending(long resId) {
        return findPendingTask(resId) != null;
    }


    private boolean isRunning(long resId) {
        return findRunningTask(resId) != null;
    }

    private FileDownloader2 findPendingTask(long resId) {
        for (FileDownloader2 task : pendingQueue) {
            if (task.getTaskId() == resId) {
                return task;
            }
        }

        return null;
    }

    private FileDownloader2 findRunningTask(long resId) {
        for (FileDownloader2 task : runningQueue) {
            if (task.getTaskId() == resId) {
                return task;
            }
        }

        return null;
    }

}
