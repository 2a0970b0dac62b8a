package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps serialized objects in files under the app's cache folder, with a soft in-memory copy.
 * Reads and writes run on a background thread; results come back on the main thread.
 */
public class CacheManager {

	private static CacheManager instance;

	final Map<String, SoftReference> memoryCache = new ConcurrentHashMap<String, SoftReference>();
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private File cacheDir;

	public static synchronized CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}

	public void init(Context context) {
		cacheDir = new File(context.getCacheDir(), "objcache");
		cacheDir.mkdirs();
	}

	/**
	 * Without an init call the folder is taken from the SDK's application.
	 */
	String getFilePath(String key) {
		if (cacheDir == null) {
			init(HJSdk.getInstance().getApplication());
		}
		return new File(cacheDir, key).getAbsolutePath();
	}

	public void put(String key, Serializable value) {
		memoryCache.put(key, new SoftReference(value));
		executor.execute(new ObjectWriteTask(this, key, value));
	}

	public <T> void get(String key, final CacheListener<T> listener) {
		SoftReference ref = memoryCache.get(key);
		final Object cached = ref == null ? null : ref.get();
		if (cached != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onCacheLoadFinished((T) cached);
				}
			});
			return;
		}
		executor.execute(new CacheReadTask(this, key, listener));
	}

	public interface CacheListener<T> {
		void onCacheLoadFinished(T obj);
	}
}
