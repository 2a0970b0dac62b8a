/*
 * Collects the tag of every record with status 197 into the owner's downloadedLessons and returns
 * false; a null array would throw.
 */
package app.core;

import com.quavivik.download.model.DownloadInfo;

class StatusCollectCallback implements DownloadCallbacks.LoadCallback<DownloadInfo> {
	
	final BookDownloadManager.DownloadTracker owner;
	
	StatusCollectCallback(BookDownloadManager.DownloadTracker owner) {
		this.owner = owner;
	}

	@Override
	public boolean onResult(int type, DownloadInfo[] params) {
		for (DownloadInfo info : params) {
			if (info.getStatus() == 197) {
				owner.downloadedLessons.add(info.getTag());
			}
		}
		return false;
	}

}
