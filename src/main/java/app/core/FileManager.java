/*
 * Builds file paths under the app's external cache directory, inside tmp/<dir>, and creates the
 * directory. It returns an empty string when external storage is not mounted writable or when
 * anything throws. appContext is static and must be set before any call.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/** 文件存储的管理器
 */
@SuppressLint("UseValueOf")
public class FileManager {
	private static final String LOGTAG = "FileManager";
	/**
	 * If unset, the NullPointerException is caught and an empty string is returned.
	 */
	public static Context appContext ;

	public FileManager() {
	}

	/**
	 * 返回临时文件的路径名称
	 * @param dir - 要创建的目录
	 * @param fileName - 要创建的文件名
	 * @return String 全路径的文件名称
	 */
	static public String getTmpFilePath(final String dir, final String fileName) {
		String ret = "";
		try {
			final String status = Environment.getExternalStorageState();
			// 判断外部存储是否已挂载
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				/*
				 * Get the external storage directory and append to it our
				 * folder
				 */
				final File cacheDir = appContext.getExternalCacheDir();
				if(cacheDir != null)
				{
					ret = cacheDir.getAbsolutePath();
				}
				else
				{
					// Fallback when getExternalCacheDir returns null: Android/data/<package>/cache
					// under external storage root.
					ret = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"Android"+File.separator+"data"+File.separator+appContext.getPackageName()+File.separator+"cache";
				}
				// 拼入tmp文件夹
				ret += File.separator + "tmp" + File.separator + dir;
				final File parentFile = new File(ret);
				// 创建tmp
				if (!parentFile.exists()) {
					// mkdirs also creates any missing parent directories.
					parentFile.mkdirs();
				}
				// 返回全名
				ret += File.separator + fileName;
			} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(status)) {
				// 判断是否可读
				Log.d(LOGTAG, "external media read only.");
			} else {
				// 其他错误
				Log.d(LOGTAG, "external media unable.");
			}
		} catch (Exception e) {
			// 保存过程中有异常
			Log.e(LOGTAG, "getStorageFilePath error !!!");
		} catch (Throwable e) {
			// 其他错误直接返回当前结果
		}
		return ret;
	}

	/**
	 * 获取unique文件的路径
	 * @param sKey - 关键字
	 * @return String 全路径的文件名称
	 */
	static public String getUniqueFilePath(String sKey) {
		// The file name is the current time in milliseconds, so two calls in one millisecond give
		// one path.
		return getTmpFilePath(sKey, String.valueOf(System.currentTimeMillis()));
	}

	static public String getApkFilePath(String sKey) {
		// A null or blank key gets a timestamp name in the apk folder; key x.apk gives
		// .../tmp/apk/x.apk.
		if (sKey != null && !sKey.trim().equals("")) {
			return getTmpFilePath("apk", sKey);
		} else {
			return getUniqueFilePath("apk");
		}
	}
}
