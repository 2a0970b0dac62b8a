/*
 * Turns a progress callback into an integer percentage on the catalog progress bar.
 */
package app.core;

import com.quavivik.box.ui.ClassCatalogActivity;

class ClassCatalogProgressListener implements BookDownloadManager.ProgressCallback {

	final ClassCatalogDownloadListener outer;

	ClassCatalogProgressListener(ClassCatalogDownloadListener outer) {
		this.outer = outer;
	}

	
	@Override
	public void onProgress(int totalDownloaded, int totalDownloading) {
		// Example: totalDownloading 30 and totalDownloaded 120 give 3000 / 120 = 25. A
		// totalDownloaded of 0 throws ArithmeticException.
		this.outer.activity.getDownloadProgressBar().setProgress(totalDownloading * 100 / totalDownloaded);
    }
}
