/*
 * Applies the same progress-to-percentage rule as ClassCatalogProgressListener to the catalog
 * progress bar.
 */
package app.core;

import com.quavivik.box.ui.ClassCatalogActivity;

class ClassCatalogProgressListener2 implements BookDownloadManager.ProgressCallback {

	final ClassCatalogDownloadListener outer;

	ClassCatalogProgressListener2(ClassCatalogDownloadListener outer) {
		this.outer = outer;
	}

	@Override
	public void onProgress(int totalDownloaded, int totalDownloading) {
		// The multiplication happens first, in int, so a totalDownloading above 21474836 overflows
		// before the division, and the division truncates.
		this.outer.activity.getDownloadProgressBar().setProgress(totalDownloading * 100 / totalDownloaded);
    }	
	

}
