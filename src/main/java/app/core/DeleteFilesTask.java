/*
 * Deletes the download records that match a query. process reads them, removes their files when
 * deleteFiles is set, and deletes their rows by id; onResult then cancels each record's task on
 * the downloader and reports code 0 with the deleted records. No match means no callback.
 */
package app.core;

import com.quavivik.download.model.DownloadInfo;

import java.io.File;

class DeleteFilesTask extends SequenceScheduler.Task {

	final DownloadManager2 manager;

	final ItemInfoBuilder query;

	final boolean deleteFiles;

	final DownloadCallbacks.ActionCallback callback;

	DeleteFilesTask(DownloadManager2 manager, ItemInfoBuilder taskInfo, ItemInfoBuilder query,
			boolean deleteFiles, DownloadCallbacks.ActionCallback callback) {
		super(taskInfo);
		this.manager = manager;
		this.query = query;
		this.deleteFiles = deleteFiles;
		this.callback = callback;
	}

	@Override
	protected Object process(Object params) {
		return deleteMatching((ItemInfoBuilder) params);
	}

	@Override
	protected void onResult(Object result) {
		onDeleted((DownloadInfo[]) result);
	}

	protected DownloadInfo[] deleteMatching(ItemInfoBuilder query) {
		DownloadInfo[] infos = manager.dbHelper.queryByBuilder(this.query);
		if (!CollectionUtils.isEmpty(infos)) {
			if (deleteFiles) {
				for (DownloadInfo info : infos) {
					File f = new File(info.getPath());
					// The result of delete is ignored, so rows are removed even when a file stays.
					f.delete();
				}
			}
			long[] ids = new long[infos.length];
			for (int i = 0; i < infos.length; i++) {
				ids[i] = infos[i].getId();
			}
			// All matching rows go in one call with the collected ids.
			manager.dbHelper.delete(ids);
		}
		return infos;
	}

	protected void onDeleted(DownloadInfo[] infos) {
		if (!CollectionUtils.isEmpty(infos)) {
			for (DownloadInfo info : infos) {
				manager.downloader.cancelTask(info.getId());
			}
			if (callback != null) {
				callback.onResult(0, infos);
			}
		}
	}
}
