/*
 * Runnable that starts downloads for a fixed array of download records through the owner's
 * downloader, so the start can be posted to run elsewhere.
 */
package app.core;

import com.quavivik.download.model.DownloadInfo;

class DownloadStartRunnable implements Runnable {
    final DownloadEventListener owner;
    final DownloadInfo[] infos;

    DownloadStartRunnable(DownloadEventListener downloadEventListener, DownloadInfo[] downloadInfoArray){
       owner = downloadEventListener; 
       infos = downloadInfoArray; 
    }

    @Override
    public void run(){ 
        this.owner.downloader.startDownloads(this.infos); 
    }
}
