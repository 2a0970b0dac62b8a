/*
 * Turns downloader callbacks into database updates on the owning DownloadManager2, sharing its
 * dbHelper, handler, callbacks and lastUpdate. Most callbacks queue a task, usually wrapped in
 * ResultDispatchTask, on SequenceScheduler. onProgress writes the row, informs every registered
 * callback, and at most once per second posts the running downloads to the manager's handler.
 */
package app.core;

import android.content.ContentValues;

import com.quavivik.common.anotation.UIUnSafe;
import com.quavivik.download.model.DownloadInfo;

/**
 * Hands downloader callbacks to tasks for database work, run one at a time in the order the
 * events came (SequenceScheduler), so no earlier event overwrites a later one. onProgress writes
 * directly on the calling thread.
 */
class DownloadEventListener implements FileDownloader2.DownloadListener {

  final DownloadManager2 downloader;

  DownloadEventListener(DownloadManager2 downloader) {
    this.downloader = downloader;
  }

  @Override
  public void onDisconnected(long paramLong) {
    LogUtils.info("DownloadManager", "onDisConnected");
  }

  @Override
  public void onPrepare(long paramLong) {
    LogUtils.info("DownloadManager", "onConnectStart");
    SequenceScheduler.execute(new ResultDispatchTask(new MarkPausedTask(this, null, paramLong)));
  }

  @Override
  public void onResume(long paramLong1, long paramLong2, long paramLong3) {
    LogUtils.info("DownloadManager", "onStart");
    SequenceScheduler.execute(new ResultDispatchTask(new FinishDownloadTask(this, null, paramLong1, paramLong2, paramLong3)));
  }

  @Override
  public void onComplete(long paramLong1, long paramLong2, long paramLong3) {
    LogUtils.info("DownloadManager", "onFinished:" + paramLong2 + ":" + paramLong3);
    SequenceScheduler.execute(new ResultDispatchTask(new UpdateProgressTask(this, Long.valueOf(paramLong1), paramLong2, paramLong3)));
  }

  @Override
  public void onCancel(long paramLong1, long paramLong2, long paramLong3) {
    LogUtils.info("DownloadManager", "onCancel");
    SequenceScheduler.execute(new DownloadCancelRunnable(this, paramLong1, paramLong2, paramLong3));
  }

  @Override
  public void onFailure(long paramLong, int paramInt1, int paramInt2, String paramString) {
    LogUtils.info("DownloadManager", String.format("onError:%d:%d:%d", paramLong, paramInt1, paramInt2));
    // Only paramInt1 reaches the task, as the HTTP status; paramInt2 appears only in the log line.
    SequenceScheduler.execute(new ResultDispatchTask(new DownloadErrorTask(this, paramLong, paramInt1)));
  }

  @UIUnSafe
  @Override
  public void onProgress(long id, long downloadedBytes, long total) {
    ContentValues contentValues = new ContentValues();
    // Each progress write also resets error_code to 0 and http_status to 200 and stamps the modify
    // time.
    contentValues.put("_id", id);
    contentValues.put("downloaded_bytes", downloadedBytes);
    contentValues.put("total_bytes", total);
    contentValues.put("task_modify_time", System.currentTimeMillis());
    contentValues.put("error_code", 0);
    contentValues.put("http_status", 200);
    // 192: still running, 197: all bytes received
    contentValues.put("task_status", (downloadedBytes < total) ? 192 : 197);
    // E.g. 500 of 1000 bytes stores 192; 1000 of 1000 stores 197, as does any downloaded >= total,
    // including total 0.
    downloader.dbHelper.updateById(contentValues);
    dispatchProgress(id, downloadedBytes, total);
    // The query and post run only when at least 1000 ms have passed since the last post; with
    // ticks every 300 ms, every fourth tick posts.
    long elapse = System.currentTimeMillis() - downloader.lastUpdate;
    if (elapse >= 1000L) {
      ItemInfoBuilder itemInfoBuilder = new ItemInfoBuilder();
      // Selects rows whose task_status is 192 and hands that array to the handler's thread.
      itemInfoBuilder.populateFrom(new ItemSource()
          .where("task_status", RequestBuilderFactory.newRequestBuilder(), 192));
      final DownloadInfo[] infos = downloader.dbHelper.queryByBuilder(itemInfoBuilder);
      downloader.handler.post(new DownloadStartRunnable(this, infos));
      downloader.lastUpdate = System.currentTimeMillis();
    }
  }

  private void dispatchProgress(long id, long downloadedBytes, long total) {
    // Every registered listener must be a DownloadProgressListener, or the cast throws
    // ClassCastException.
    for (DownloadCallbacks.Listener listener : downloader.callbacks) {
      ((DownloadProgressListener) listener).onProgress(id, downloadedBytes, total);
    }
  }
}
