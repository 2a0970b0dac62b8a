/*
 * Extracts every zip entry under descDir, creating missing directories and overwriting existing
 * files. It rejects any entry whose canonical path would fall outside descDir. The archive is
 * closed on every path.
 */
package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
	public static void unzip(File zipFile, String descDir) throws IOException {
		File pathFile = new File(descDir);
		if (!pathFile.exists()) {
			pathFile.mkdirs();
		}

		// The canonical base resolves symbolic links and "..", so isInside compares it with
		// canonical entry paths on equal terms.
		String basePath = pathFile.getCanonicalPath();

		ZipFile zip = new ZipFile(zipFile);

		try {
		for (Enumeration<?> entries = zip.entries(); entries.hasMoreElements();) {
			ZipEntry entry = (ZipEntry) entries.nextElement();
			InputStream in = zip.getInputStream(entry);
			String outPath = (descDir + File.separator + entry.getName());
			String outputPath = outPath;
			// 判断路径是否存在,不存在则创建文件路径
			File file = new File(outputPath);
			// An entry such as "../x" resolves outside the base. Extraction then stops with an
			// IOException, and entries already written stay on disk.
			if (!isInside(basePath, file)) {
				in.close();
				zip.close();
				throw new IOException("Entry is outside of the target dir: "
						+ entry.getName());
			}
			// Directory entries are only created, never written to.
			if (entry.isDirectory()) {
				in.close();
				file.mkdirs();
				continue;
			}
			if (!file.exists()) {
				File parentFile = file.getParentFile();

				if (!parentFile.exists()) {
					parentFile.mkdirs();
				}

				file.createNewFile();
			}
			OutputStream out = new FileOutputStream(file);
			try {
			byte[] buf = new byte[1024 * 1024];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			} finally {
			in.close();
			out.close();
			}
		}
		} finally {
			zip.close();
		}
	}

	private static boolean isInside(String basePath, File file)
			throws IOException {
		String filePath = file.getCanonicalPath();
		// Appending the separator stops a sibling such as "/data/out2" from matching a base of
		// "/data/out".
		String prefix = basePath.endsWith(File.separator) ? basePath
				: basePath + File.separator;
		return filePath.startsWith(prefix);
	}
}
