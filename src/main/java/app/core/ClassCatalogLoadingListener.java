/*
 * Sets the catalog download button's text and left icon from a waiting/paused status callback.
 * Waiting takes precedence over paused, and when both flags are false the button is left
 * unchanged.
 */
package app.core;

import com.quavivik.box.ui.ClassCatalogActivity;

class ClassCatalogLoadingListener implements BookDownloadManager.BooleanResultCallback {

	final ClassCatalogDownloadListener outer;

	ClassCatalogLoadingListener(ClassCatalogDownloadListener outer) {
		this.outer = outer;
	}

	@Override
	public void onChanged(boolean waiting, boolean paused) {
        if(waiting) {
            this.outer.activity.getDownloadButton().setText("等待中...");
            // Only the left slot gets an icon; the top, right and bottom slots are cleared with
            // null.
            this.outer.activity.getDownloadButton().setCompoundDrawables(this.outer.pausedIcon, null, null, null);
        }
        else if(paused) {
            this.outer.activity.getDownloadButton().setText("暂停");
            this.outer.activity.getDownloadButton().setCompoundDrawables(this.outer.downloadIcon, null, null, null);
        }
    }
}
