/*
 * Brings stored download records back in line with the files on disk and restarts unfinished ones.
 * process reads the records matching query, takes each file's length as its downloaded size, marks
 * each record 197 if complete or 190 if not, and saves them. onResult then queues the unfinished
 * ones on the downloader and notifies listeners of every record.
 */
package app.core;

import com.quavivik.download.model.DownloadInfo;

import java.io.File;

class CheckDownloadsTask extends SequenceScheduler.Task {

	final DownloadManager2 manager;

	final ItemInfoBuilder query;

	CheckDownloadsTask(DownloadManager2 manager, ItemInfoBuilder taskInfo, ItemInfoBuilder query) {
		super(taskInfo);
		this.manager = manager;
		this.query = query;
	}

	@Override
	protected Object process(Object params) {
		// params is cast but queryDownloads reads the query field instead; refresh passes one
		// builder for both.
		return queryDownloads((ItemInfoBuilder) params);
	}

	@Override
	protected void onResult(Object result) {
		resumeUnfinished((DownloadInfo[]) result);
	}

	protected DownloadInfo[] queryDownloads(ItemInfoBuilder query) {
		DownloadInfo[] infos = manager.dbHelper.queryByBuilder(this.query);
		// 如果下载列表不为空，更新下载列表中每条任务的状态信息
		if (!CollectionUtils.isEmpty(infos)) {
			for (DownloadInfo info : infos) {
				File f = new File(info.getPath());
				if (f != null && f.exists()) {
					// A missing file keeps the stored count.
					info.setDownloadedBytes(f.length());
				}
				// Example: total 1000 with a 1000-byte file gives 197; 999 bytes gives 190.
				if (manager.isCompleted(info)) {
					info.setStatus(197);
				} else {
					info.setStatus(190);
				}
			}
			manager.dbHelper.updateAll(infos);
		}
		return infos;
	}

	/**
	 * 对未完成的任务进行断点续传，如果之前断点丢失则重新下载
	 */
	protected void resumeUnfinished(DownloadInfo[] infos) {
		if (!CollectionUtils.isEmpty(infos)) {
			for (DownloadInfo info : infos) {
				if (!manager.isCompleted(info)) {
					long downloaded = 0;
					File f = new File(info.getPath());
					// If the file is gone the task restarts from 0, otherwise it resumes from the
					// stored count.
					if (f.exists()) {
						downloaded = info.getDownloadedBytes();
					}
					manager.downloader.addTask(info.getId(), info.getUrl(), info.getPath(),
							downloaded, manager.progressListener);
				}
				// Completed records are notified too.
				manager.notifyChanged(info);
			}
		}
	}

}
