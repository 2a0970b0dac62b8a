package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image helpers for the share tasks. They run on the task's background thread.
 */
public class ShareUtil {

	private static final String ASSETS = "assets://";

	/**
	 * An assets://name image is copied to a local file, whose path is returned; anything else comes
	 * back unchanged.
	 */
	public static String resolveImageUrl(Context context, String imageUrl) {
		if (TextUtils.isEmpty(imageUrl) || !imageUrl.startsWith(ASSETS)) {
			return imageUrl;
		}
		String name = imageUrl.substring(ASSETS.length());
		File file = new File(context.getCacheDir(), "share_" + new File(name).getName());
		if (file.exists()) {
			return file.getAbsolutePath();
		}
		File tmp = new File(file.getPath() + ".tmp");
		try {
			InputStream in = context.getAssets().open(name);
			OutputStream out = new FileOutputStream(tmp);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			if (!tmp.renameTo(file)) {
				tmp.delete();
				return null;
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			tmp.delete();
			return null;
		}
	}

	public static boolean isUrl(String url) {
		return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
	}

	public static boolean isLocalFile(String path) {
		return !TextUtils.isEmpty(path) && !isUrl(path) && new File(path).isFile();
	}

	/**
	 * An image-only share: an image and neither title nor description.
	 */
	public static boolean isImageShare(ShareContent content) {
		return TextUtils.isEmpty(content.shareTitle) && TextUtils.isEmpty(content.description)
				&& !TextUtils.isEmpty(content.imageUrl);
	}

	/**
	 * The image at a local path or URL, or null when it can't be had.
	 */
	public static Bitmap getImageData(Context context, String imageUrl) {
		return loadBitmap(imageUrl, 0, 0);
	}

	/**
	 * The share image scaled to width x height as JPEG bytes, or null without an image.
	 */
	public static byte[] getThumbData(Context context, ShareContent content, int width, int height) {
		Bitmap bitmap = loadBitmap(content.imageUrl, width, height);
		if (bitmap == null) {
			return null;
		}
		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, width, height, true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
		return out.toByteArray();
	}

	public static byte[] createThumbData(Context context, ShareContent content, int width, int height) {
		return getThumbData(context, content, width, height);
	}

	private static Bitmap loadBitmap(String imageUrl, int width, int height) {
		if (TextUtils.isEmpty(imageUrl)) {
			return null;
		}
		if (isLocalFile(imageUrl)) {
			return BitmapFactory.decodeFile(imageUrl);
		}
		try {
			return width > 0 ? ImageLoaderHelper.getInstance().loadImageSync(imageUrl, new ImageSize(width, height))
					: ImageLoaderHelper.getInstance().loadImageSync(imageUrl);
		} catch (Exception e) {
			return null;
		}
	}
}
