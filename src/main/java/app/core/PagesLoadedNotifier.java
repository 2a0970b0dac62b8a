/*
 * Runnable that, when run, passes the loaded pages bean and the owning task's unzipped directory
 * to the task's listener through onPagesLoaed.
 */
package app.core;

import com.quavivik.box.bean.PagesReaderBean;

class PagesLoadedNotifier implements Runnable {
    
    final PagesReaderBean readerBean;
    final PageDownloadTask owner;
    
    PagesLoadedNotifier(PageDownloadTask owner, PagesReaderBean readerBean) {
        this.owner = owner;
        this.readerBean = readerBean;
    }

    @Override
    public void run() {
        owner.listener.onPagesLoaed(readerBean, owner.owner.unzippedDir);
    }
}
