/*
 * Background task that extracts a given file with ZipExtractor using a password, then reports true
 * or false to a callback when it finishes.
 */
package app.core;

import java.io.File;

final class UnzipTask extends AsyncJob.Task {
	final String password;
	final WebResourceHelper.ResultCallback callback;

	UnzipTask (File file, String password, WebResourceHelper.ResultCallback
			callback) {
		super(file);
		this.password = password;
		this.callback = callback;
	}

	@Override
	protected void onPostExecute (Object ret) {
		this.notifyResult((Boolean) ret);
	}

	@Override
	protected Object doInBackground (Object file) {
		return this.unzipFile((File) file);
	}

	protected Boolean unzipFile (File file) {
		// Any exception during extraction is logged and turned into false rather than propagated.
		try {
			ZipExtractor.unzip(file.getAbsolutePath(), this.password);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.infoCaller("unzip error");
			return false;
		}
	}

	protected void notifyResult (Boolean status) {
		// With a null callback the result is discarded and nothing is logged.
		if (this.callback != null) {
			LogUtils.infoCaller("unzip success");
			this.callback.onResult(status);
		}
	}
}
