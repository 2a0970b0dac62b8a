/*
 * Runnable that serialises one value into the cache file CacheManager derives from its key. It
 * replaces any existing file and stamps the file's modification time. Failures are only printed,
 * so callers get no signal when a write fails.
 */
package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

class ObjectWriteTask implements Runnable {
	final CacheManager cache;
	final String key;
	final Object value;

	ObjectWriteTask(CacheManager cache, String key, Object value) {
		this.cache = cache;
		this.key = key;
		this.value = value;
	}

	@Override
	public void run() {
		FileOutputStream foutput = null;
		ObjectOutputStream objectOutput = null;
		try {
			File targetFile = new File(cache.getFilePath(key));
			if (targetFile.exists()) {
				// The old file is removed first, so the serialised object is written into a
				// freshly created empty file.
				targetFile.delete();
			}
			targetFile.createNewFile();
			foutput = new FileOutputStream(targetFile);
			objectOutput = new ObjectOutputStream(foutput);
			objectOutput.writeObject(value);
			targetFile.setLastModified(System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (objectOutput != null) {
					objectOutput.close();
				}
				foutput.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
