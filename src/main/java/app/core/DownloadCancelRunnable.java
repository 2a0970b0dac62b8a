/*
 * Runnable that records a cancelled download. It looks the task up by id, and if the record exists
 * and fewer bytes arrived than the total, it saves a new status and both byte counts to the
 * database. It then posts a DownloadStatusRunnable with the updated record to the downloader's
 * handler.
 */
package app.core;

import com.quavivik.download.model.DownloadInfo;

class DownloadCancelRunnable implements Runnable {
	final DownloadEventListener owner;
    final long taskId;
    final long downloadedBytes;
    final long totalBytes;
    

    DownloadCancelRunnable(DownloadEventListener downloadEventListener,
    		long bookid, long downloadedValue, long fileTotalsize){ 
        owner = downloadEventListener; 
        taskId = bookid; 
        downloadedBytes = downloadedValue;
        totalBytes = fileTotalsize;
    }

    @Override
    public void run(){
    	DownloadInfo downInfo = owner.downloader.dbHelper.queryById(taskId);
        // A missing record, or a finished transfer such as 1000 of 1000 bytes, leaves the database
        // untouched and posts nothing.
        if ((downInfo != null) && (downloadedBytes < totalBytes)) {
        	LogUtils.info("DownloadManager", 
        	String.format("oncanceled:%d:%d:%d", new Object[]{Integer.valueOf(downInfo.getStatus()), 
	        Long.valueOf(downInfo.getDownloadedBytes()), Long.valueOf(downInfo.getTotalSize())}));
	        
        	downInfo.setStatus(downloadedBytes == totalBytes ? 197 : 193);
        	downInfo.setDownloadedBytes(downloadedBytes);
        	downInfo.setTotalSize(totalBytes);
        	// The record is saved before the post, so the status runnable sees the stored values.
        	owner.downloader.dbHelper.update(downInfo);
			owner.downloader.handler.post(new DownloadStatusRunnable(this, 
	        	downInfo));
	    }
    }
}
