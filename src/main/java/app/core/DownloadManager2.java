/*
 * A single shared manager joins the database of download records, the transfer engine and
 * background tasks run through AsyncJob or SequenceScheduler. start checks network, mounted
 * storage, free space and URLs, reporting codes 2, 8, 9 and 10 to the listener, which stops the
 * start by returning true. It then runs PruneDownloadsTask in state 2, or else tells the
 * ResultCallback to proceed.
 */
package app.core;

import android.content.ContentValues;
import android.webkit.URLUtil;

import com.quavivik.download.DownloadDBHelper;
import com.quavivik.download.model.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager2 extends DownloadCallbacks<DownloadInfo,DownloadProgressListener> {

	/**
	 * volatile makes double-checked locking in getInstance see a fully built object.
	 */
	private static volatile DownloadManager2 instance = null;
	
	private DownloadManager2(){};
	
	/**
	 * Starts at 1; setState may change it only while it is 1 or 2.
	 */
	private int state = 1;
	
	public static DownloadManager2 getInstance() {
		if (instance == null) {
			synchronized (DownloadManager2.class) {
				if (instance == null) {
					instance = new DownloadManager2();
				}
			}
		}
		return instance;
	}
	
	public void setConcurrency(int num) {
		downloader.setMaxConcurrent(num);
	}
	
	long lastUpdate = 0;
	private boolean initialized = false;

	/**
	 * Passed to downloader.addTask so transfer events come back to this manager.
	 */
	FileDownloader2.DownloadListener progressListener = new DownloadEventListener(this);

	public void setState(int state) {
		// 只有当前状态为 1 或 2 时才允许切换
		if(this.state == 1 || this.state == 2 ){ 
			// Once set to a value other than 1 or 2, state is final: setState(3) then setState(1)
			// leaves 3.
			this.state = state; 
		}
	}

	/**
	 * Runs its body once per instance: records with status 192, 191, 188 or 190 become 193, then
	 * each record's size is taken from its file.
	 */
	final void resetStatuses() {
		if (!initialized) {
			ItemInfoBuilder itemInfoBuilder = new ItemInfoBuilder();
			itemInfoBuilder.populateFrom(new ItemSource()
				.where("task_status", RequestBuilderFactory.newRequestBuilder(), 192)
				.or()
				.where("task_status", RequestBuilderFactory.newRequestBuilder(), 191)
				.or()
				.where("task_status", RequestBuilderFactory.newRequestBuilder(), 188)
				.or()
				.where("task_status", RequestBuilderFactory.newRequestBuilder(), 190)
			);
			ContentValues values = new ContentValues();
			values.put("task_status", 193);
			dbHelper.updateByBuilder(values, itemInfoBuilder);
			// Read after the update, so the rows just changed are included.
			DownloadInfo[] infos = dbHelper.queryAll();
			if (!CollectionUtils.isEmpty(infos)) {
				for (DownloadInfo info : infos) {
					// 以本地文件的实际长度校正已下载大小，文件不存在则清零
					File f = new File(info.getPath());
					if (f.exists()) {
						info.setDownloadedBytes(f.length());
					} else {
						// A missing file resets the count to 0 and the status to 193 whatever it
						// was before.
						info.setDownloadedBytes(0);
						info.setStatus(193);
					}
				}
				dbHelper.updateAll(infos);
			}
		}
		this.initialized = true;
	}

	DownloadManager downloader = new DownloadManager();
	
	/**
	 * Built when the singleton is first created, reading the application from HJSdk at that
	 * moment.
	 */
	DownloadDBHelper dbHelper = new DownloadDBHelper(HJSdk.getInstance().getApplication(), NetworkConfig.getServerUrl());
	
	public void loadAll(LoadCallback<DownloadInfo> callback) {
		AsyncJob.execute(new LoadAllDownloadsTask(this, null, callback));
	}
	
	public void query(ItemInfoBuilder builder,LoadCallback<DownloadInfo> callback) {
		AsyncJob.execute(new LoadByFilterTask(this, builder, callback));
	}
	
	public void remove(ItemInfoBuilder builder) {
		// Runs a PauseAllTask with the builder asynchronously.
		AsyncJob.execute(new PauseAllTask(this, builder));
	}
	
	public void refresh(final ItemInfoBuilder query2) {
		// query2 serves as both task info and query.
		SequenceScheduler.execute(new CheckDownloadsTask(this, query2, query2));
	}
	
	/**
	 * 查看传入参数的下载任务是否为已完成状态
	 */
	boolean isCompleted(DownloadInfo info) {
		if (info == null) {
			return false;
		}
		//如果文件的真实长度和在数据表中存储的长度相同，则为已下载完毕的状态
		return (info.getTotalSize() != 0 && info.getDownloadedBytes() == info.getTotalSize());
	}
	
	public void queryWithCallback(ItemInfoBuilder query,ActionCallback<DownloadInfo> callback) {
		// Runs delete with deleteFiles false: matching rows are removed and their tasks cancelled,
		// files stay on disk.
		delete(false, query, callback);
	}
	
	public void delete(final boolean deleteFiles,final ItemInfoBuilder query,ActionCallback<DownloadInfo> callback) {
		SequenceScheduler.execute(new DeleteFilesTask(this, query, query, deleteFiles, callback));
	}
	
	public void start(DownloadListener<DownloadInfo> listener,DownloadInfo ... infos) {
		if (CollectionUtils.isEmpty(infos)) {
			return;
		}
		startChecked(new DownloadCheckCallback(this, infos, listener),listener,infos);
		
	}
	private void startChecked(ResultCallback checked,DownloadListener<DownloadInfo> listener, DownloadInfo ...infos) {
		assert(infos != null && infos.length > 0);
		// In each check a null listener, or one returning false, lets the start go on despite the
		// failure.
		if (!NetworkUtils.isNetworkAvailable(HJSdk.getInstance().getApplication())) {
			if (listener != null && listener.onResult(2, infos)) {
				return;
			}
		}
		if (!StorageUtils2.isExternalStorageMounted()) {
			if (listener != null && listener.onResult(8, infos)) {
				return;
			}
		}
		// Free space is checked only for the first record's directory.
		if (StorageUtils2.isLowOnSpace(new File(infos[0].getPath()).getParent())) {
			if (listener != null && listener.onResult(9, infos)) {
				return;
			}
		}
		List<DownloadInfo> broken = new ArrayList<DownloadInfo>();
		for (int i=0; i<infos.length; i++) {
			DownloadInfo info = infos[i];
			if (!URLUtil.isValidUrl(info.getUrl())) {
				broken.add(info);
			}
		}
		// Only the records with invalid URLs are reported, but all of them go on if the listener
		// returns false.
		if (broken != null && !broken.isEmpty()) {
			if (listener != null) {
				DownloadInfo[] errors = new DownloadInfo[broken.size()];
				broken.toArray(errors);
				if (listener.onResult(10,errors )) {
					return;
				}
			}
		}
		if (state == 2) {
			SequenceScheduler.execute(new PruneDownloadsTask(this, infos, listener, checked));
		}else {
			if (checked != null) {
				checked.onResult(true);
			}
		}
	}
	
	/**
	 * Tells the listeners of the running tasks' latest state.
	 */
	void startDownloads(DownloadInfo[] infos) {
		if (infos != null) {
			for (DownloadInfo info : infos) {
				notifyChanged(info);
			}
		}
	}

	public interface ResultCallback {
		void onResult(boolean flag);
	}
	
	/**
	 * Example, if FileUtils splits /d/a.apk as /d, a and apk: with tmp it tries /d/a.apk.tmp, and
	 * while /d/a.apk or that path exists it tries /d/a_1.apk with /d/a_1.apk.tmp, then _2,
	 * returning the tmp path.
	 */
	static String generateUniquePath(String path,String newExtension) {
		String dir = FileUtils.getFileDirectory(path);
		String name = FileUtils.getFileNameNoExtension(path);
		String extension = FileUtils.getFileExtension(path);
		newExtension = extension + "." + newExtension;
		String result = dir + File.separator + name + "." + newExtension;
		File testLocal = new File(path);
		File testNew = new File(result);
		int i = 1;
		while (testLocal.exists() || testNew.exists()) {
			path = dir + File.separator + name + "_" + i +"." + extension;
			result = dir + File.separator + name + "_" + i +"." + newExtension;
			testLocal = new File(path);
			testNew = new File(result);
			i++;
		}
		return result;
	}

}
