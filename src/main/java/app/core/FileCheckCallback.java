/*
 * Checks a file for a ShareController. b reads the whole file, decrypts it with the owner's cipher
 * and scores it, rebuilding the owner's store on code 2 when the store asks for it; c clears that
 * store and a does nothing.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;

class FileCheckCallback implements com.umeng.analytics.h.b {

	final ShareController owner;

	FileCheckCallback(ShareController owner) {
		this.owner = owner;
	}

	@Override
	public void a(File file) {
	}

	@Override
	public boolean b(File file) {
		byte[] result = null;
		try {
			FileInputStream is = null;
			try {
				is = new FileInputStream(file);
				result = StreamUtil.readBytes(is);
			} finally {
				StreamUtil.closeQuietly(is);
			}
			byte[] bytes = owner.cipher.decrypt(result);
			// A null decryption result is treated as code 1, the failing code.
			int invalid = bytes == null ? 1 : ShareController.access$2400(owner, bytes);
			if (invalid == 2 && owner.store.shouldRebuild()) {
				owner.store.rebuild();
			}
			// Example: code 1 with owner.valid false gives false, while any other code, or
			// owner.valid true, gives true; any read or decrypt exception gives false.
			return owner.valid ? true : invalid != 1;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public void c(File file) {
		owner.store.clear();
	}

}
