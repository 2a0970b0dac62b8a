/*
 * Runs ImageCompressor.compressImage on a background thread, then passes the outcome to the main
 * thread. Only on success does it send the stored path to the handler in Message.obj. On failure
 * no message is sent.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

final class CompressTask extends AsyncTask<Void, Void, Boolean> {
	final Context context;
	final Uri uri;
	final String path;
	final Handler handler;

	CompressTask(Context context, Uri uri, String path, Handler handler) {
		this.context = context;
		this.uri = uri;
		this.path = path;
		this.handler = handler;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return compress(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onCompressed(result);
	}

	protected Boolean compress(Void[] params) {
		return ImageCompressor.compressImage(context, uri, path);
	}

	protected void onCompressed(Boolean result) {
		// onPostExecute routes here. The super call keeps AsyncTask's default post-execute step
		// before the handler message goes out.
		super.onPostExecute(result);

		if (result) {
			Message msg = new Message();
			msg.obj = this.path;
			this.handler.sendMessage(msg);
		}
	}
}
