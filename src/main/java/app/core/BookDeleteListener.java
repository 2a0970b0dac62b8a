/*
 * Completion listener that, whatever the action or items, asks the owning BookDownloadManager to
 * delete this catalog's book asynchronously and returns true.
 */
package app.core;

import com.quavivik.box.bean.ClassCatalogAllBean;
import com.quavivik.download.model.DownloadInfo;

class BookDeleteListener implements DownloadCallbacks.CompletionListener<DownloadInfo> {
    final ClassCatalogAllBean catalogBean;
    final  BookDownloadManager owner;
    BookDeleteListener(BookDownloadManager owner, ClassCatalogAllBean catalogBean){
        this.owner = owner;
        this.catalogBean = catalogBean;
    }

    @Override
    public boolean onResult(int action, DownloadInfo[] items) {
        owner.deleteBookAsync(catalogBean.getId());
        return  true;
    }
}
