package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves the app icon as a local image and makes it ShareManager.appHost, the image a share without
 * one of its own falls back to.
 */
class ShareInitTask extends AsyncJob.Task<Context, String> {

	final ShareManager manager;

	ShareInitTask(ShareManager manager, Context context) {
		super(context.getApplicationContext());
		this.manager = manager;
	}

	@Override
	protected Object produce(Object input) {
		Context context = (Context) input;
		File file = new File(context.getCacheDir(), "share_app_icon.png");
		try {
			if (!file.exists()) {
				Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
				int w = Math.max(icon.getIntrinsicWidth(), 1);
				int h = Math.max(icon.getIntrinsicHeight(), 1);
				Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				icon.setBounds(0, 0, w, h);
				icon.draw(new Canvas(bitmap));
				FileOutputStream out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void consume(Object result) {
		if (result != null) {
			ShareManager.appHost = (String) result;
		}
	}
}
