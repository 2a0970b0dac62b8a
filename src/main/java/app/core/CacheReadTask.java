/*
 * Runs on a background thread and loads one cached object. It reads from the file CacheManager
 * maps the key to, using Java deserialization. On success it stores the object in CacheManager's
 * memoryCache and posts it to the listener on the main handler. A missing file or any failure
 * posts null instead, so the listener is always called exactly once.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.lang.ref.SoftReference;

class CacheReadTask implements Runnable {
    final String key;
    final CacheManager owner;

    final CacheManager.CacheListener callback;

    CacheReadTask(CacheManager cache, String cacheKey, CacheManager.CacheListener listener) {
        owner = cache;
        key = cacheKey;
        callback = listener;
    }

    @Override
    public void run() {
        File cacheFile = new File(owner.getFilePath(key));
        if (cacheFile.exists()) {
            ObjectInputStream objectStream = null;
            FileInputStream fileStream = null;
            try {
                fileStream = new FileInputStream(cacheFile);
                objectStream = new ObjectInputStream(fileStream);
                Object cached = objectStream.readObject();
                // Kept behind a SoftReference, so the garbage collector may drop it under memory
                // pressure and later reads then go back to the file.
                owner.memoryCache.put(key, new SoftReference(cached));
                owner.mainHandler.post(new CacheLoadedNotifier(this, cached));
                // The return skips the empty notification below, and the finally block still
                // closes both streams.
                return;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fileStream != null) {
                        fileStream.close();
                    }
                    if (objectStream != null) {
                        objectStream.close();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        owner.mainHandler.post(new CacheEmptyNotifier(this));
    }
}
