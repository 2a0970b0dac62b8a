/*
 * Marks a stored download as failed with the given HTTP status in the background, then notifies
 * the downloader with the updated record.
 */
package app.core;

import com.quavivik.download.model.DownloadInfo;

class DownloadErrorTask extends AsyncJob.Task {
  final DownloadEventListener parent;
  final int httpStatus;

  DownloadErrorTask(DownloadEventListener downloadEventListener, Long paramLong, int httpStatus) {
    super(paramLong);
    parent = downloadEventListener;
    this.httpStatus = httpStatus;
  }

  @Override
  protected void onPostExecute(Object result) {
    dispatchError((DownloadInfo) result);
  }

  protected void dispatchError(DownloadInfo result) {
    if (result != null) {
      parent.downloader.notifyChanged(result);
    }
  }

  @Override
  protected Object doInBackground(Object paramLong) {
    // The argument is the download ID given to the super constructor.
    return markFailed((Long) paramLong);
  }

  protected DownloadInfo markFailed(Long id) {
    DownloadInfo downloadInfo = parent.downloader.dbHelper.queryById(id);
    // A record missing from the database returns null, and dispatchError then skips the
    // notification.
    if (downloadInfo != null) {
      // 196: failed status, 2: error code stored with it
      downloadInfo.setStatus(196);
      downloadInfo.setErrorCode(2);
      downloadInfo.setHttpStatus(httpStatus);
      parent.downloader.dbHelper.update(downloadInfo);
    }
    return downloadInfo;
  }
}
