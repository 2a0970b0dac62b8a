/*
 * Static helpers for reading, writing, copying, creating and deleting files, and for splitting
 * path strings. The writers call createParentDirs first, so a missing parent directory is made
 * before the output opens. copyFile opens the source and hands it to writeStream, which copies in
 * 1024-byte chunks and closes both streams. readFile, writeFile, writeStream and copyFile wrap I/O
 * failures in RuntimeException, while createFile reports failure by returning null. createFile,
 * createDirs, deleteDirectory and deleteRecursively are synchronized on the class, so none of
 * those four runs while another of them is running.
 */
package app.core;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileUtils {
	/**
	 * Kept in String and char form because getFileDirectory needs a String prefix test and
	 * getFileName a char search.
	 */
	private static String SEPARATOR = File.separator;
	private static char SEPARATOR_CHAR = File.separatorChar;

	/**
	 * 读取文件到字符串中，返回字符串
	 * 
	 * @param filePut
	 *            ：要读取的文件
	 * @return 读取出的文件内容
	 */
	public static StringBuilder readFile(String filePut, String charsetName) {
		File file = new File(filePut);
		BufferedReader reader = null;
		StringBuilder result = new StringBuilder("");
		String tempString = null;
		// A path that is missing or is a directory returns null, while an existing empty file
		// returns an empty builder, so callers must tell the two apart.
		if (file != null && file.isFile()) {
			try {
				InputStreamReader isr = new InputStreamReader(
						new FileInputStream(file), charsetName);
				reader = new BufferedReader(isr);
				while ((tempString = reader.readLine()) != null) {
					// Lines are rejoined with "\r\n" whatever the file used, with the separator
					// put only between lines: "a\nb" gives "a\r\nb". Because the test looks at the
					// text gathered so far, an empty first line adds nothing, so "\nb" gives just
					// "b".
					if (!result.toString().equals("")) {
						result.append("\r\n");
					}
					result.append(tempString);
				}
				reader.close();
			} catch (IOException e) {
				// Read failures reach the caller unchecked rather than as a null or partial
				// result.
				throw new RuntimeException("IOException occurred. ", e);
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						throw new RuntimeException("IOException occurred. ", e);
					}
				}
			}
		} else {
			return null;
		}
		return result;
	}

	/**
	 * 写字符串到文件中
	 * 
	 * @param filePut
	 *            ：文件名
	 * @param content
	 *            ：文件内容
	 * @param appendFlag
	 *            ：是否结尾追加
	 */
	public static boolean writeFile(String filePut, String content,
			boolean appendFlag) {
		// Empty content, as judged by StringUtils.isEmpty, returns false before the file is
		// opened, so an overwrite with empty text leaves an existing file as it was.
		if (StringUtils.isEmpty(content)) {
			return false;
		}
		FileWriter writer = null;
		try {
			// The result is ignored: if the directory cannot be made, the FileWriter constructor
			// fails and the IOException is rethrown below.
			createParentDirs(filePut);
			writer = new FileWriter(filePut, appendFlag);
			writer.write(content);
			writer.close();
		} catch (IOException e) {
			throw new RuntimeException("IOException occurred. ", e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					throw new RuntimeException("IOException occurred. ", e);
				}
			}
		}
		// False is returned only for empty content; every I/O failure throws instead.
		return true;
	}

	/**
	 * Overwrites the file rather than appending.
	 */
	public static boolean writeFile(String filePut, String content) {
		return FileUtils.writeFile(filePut, content, false);
	}

	public static boolean writeStream(String filePath, InputStream inStream) {
		return writeStream(filePath, inStream, false);
	}

	/**
	 * 将输入流写入文件
	 * 
	 */
	public static boolean writeStream(String filePath, InputStream inStream,
			boolean appendFlag) {
		File file = null;
		// A null path passes a null File on to the File overload, which calls getAbsolutePath on
		// it.
		if (filePath != null) {
			file = new File(filePath);
		}
		return writeStream(file, inStream, appendFlag);
	}

	/**
	 * 将输入流写入文件
	 * 
	 */
	public static boolean writeStream(File file, InputStream inputStream,
			boolean appendFlag) {
		// 文件输出流
		OutputStream outputStream = null;
		try {
			// The caller's inputStream is closed here.
			createParentDirs(file.getAbsolutePath());
			// 文件输出流
			outputStream = new FileOutputStream(file, appendFlag);
			// 缓冲数组
			byte[] buffer = new byte[1024];
			int len = -1;
			// Only len bytes of each read are written, so the last partial chunk is not padded: a
			// 2500-byte stream is written as 1024, 1024 and 452 bytes.
			while ((len = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, len);
			}
			outputStream.flush();
		} catch (FileNotFoundException e) {
			throw new RuntimeException("FileNotFoundException occurred. ", e);
		} catch (IOException e) {
			throw new RuntimeException("IOException occurred. ", e);
		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				throw new RuntimeException("IOException occurred. ", e);
			} finally {
				// The nested finally closes the input stream even when closing the output stream
				// throws.
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						throw new RuntimeException("IOException occurred. ", e);
					}
				}
			}
		}
		// Reaching here means the copy finished; failures throw rather than return false.
		return true;
	}

	/**
	 * 复制文件
	 * 
	 * @param srcfileName
	 *            ：源文件名
	 * @param destfileName
	 *            ：目标文件名
	 * @return
	 */
	public static boolean copyFile(String srcfileName, String destfileName) {
		FileInputStream fis = null;
		try {
			// A missing source throws before the destination is created or touched.
			fis = new FileInputStream(srcfileName);
		} catch (FileNotFoundException e) {
			throw new RuntimeException("FileNotFoundException occurred. ", e);
		}
		// The destination is overwritten, and writeStream closes fis.
		return writeStream(destfileName, fis);
	}

	/**
	 * 获取文件的上级目录路径
	 * 
	 * @param strFileNamePath
	 *            ： 文件名
	 * @return 上级目录路径
	 */
	public static String getParentPath(String strFileNamePath) {
		// Null or empty input is returned unchanged.
		if (StringUtils.isEmpty(strFileNamePath)) {
			return strFileNamePath;
		}
		String res = "";
		// "/a/b/c.txt" gives "/a/b", "c.txt" gives "", and "/c.txt" gives "" because the separator
		// sits at index 0.
		int index = strFileNamePath.lastIndexOf(File.separator);
		if (index == -1) {
			res = "";
		} else {
			res = strFileNamePath.substring(0, index);
		}
		return res;
	}

	/**
	 * 获得文件的后缀名称
	 * 
	 * @param strFileNamePath
	 *            ：文件名
	 * @return 后缀名
	 */
	public static String getFileExtension(String strFileNamePath) {
		// Blank input is returned unchanged, null included.
		if (StringUtils.isBlank(strFileNamePath)) {
			return strFileNamePath;
		}
		String extension = "";
		// get file dot
		int index = strFileNamePath.lastIndexOf(".");
		int indexPath = strFileNamePath.lastIndexOf(File.separator);
		// A dot before the last separator belongs to a directory: "dir.v1/file" gives "", while
		// "a/b.tar.gz" gives "gz" and "a." gives "".
		if (index == -1) {
			extension = "";
		} else if (indexPath >= index) {
			extension = "";
		} else {
			extension = strFileNamePath.substring(index + 1);
		}
		return extension;
	}

	/**
	 * Returns false when the path yields no parent, as with "c.txt" or "/c.txt", and also when
	 * mkdirs fails, for example because a regular file holds the parent path.
	 */
	public static boolean createParentDirs(String strFileNamePath) {
		String parentPath = getParentPath(strFileNamePath);
		if (StringUtils.isEmpty(parentPath)) {
			return false;
		}
		File file = new File(parentPath);
		if (file.exists() && file.isDirectory()) {
			return true;
		} else {
			return file.mkdirs();
		}
	}

	/**
	 * 删除文件
	 * 
	 * @param fileName
	 *            ：文件名
	 * @return
	 */
	public static boolean deleteFile(String fileName) {
		// Blank or missing paths count as already deleted.
		if (StringUtils.isBlank(fileName)) {
			return true;
		}
		File file = new File(fileName);
		if (!file.exists()) {
			return true;
		} else if (file.isFile()) {
			return file.delete();
		} else if (file.isDirectory()) {
			// Children go first because File.delete removes a directory only once it is empty.
			// Their results are ignored; the final delete returns false if anything was left
			// behind.
			for (File tmpFile : file.listFiles()) {
				if (tmpFile.isFile()) {
					tmpFile.delete();
				} else if (tmpFile.isDirectory()) {
					deleteFile(tmpFile.getAbsolutePath());
				}
			}
		} else {
			return false;
		}
		return file.delete();
	}

	/**
	 * 
	 * <p>
	 * 创建一个文件
	 * </p>
	 * 
	 * @param filePath
	 * @return
	 */
	public synchronized static File createFile(String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			return null;
		}

		File file = new File(filePath);
		// An existing regular file is returned as it is, without being truncated.
		if (file.isFile()) {
			return file;
		} 

		// 先创建上级目录
		File parentDir = file.getParentFile();
		// A bare name such as "a.txt" has no parent File, so createDirs returns null and so does
		// this method.
		if (createDirs(parentDir) == null) {
			return null;
		}

		// 再创建文件
		try {
			// createNewFile returns false when something, such as a directory, already holds the
			// path, and null is returned then. Exceptions are printed and also end in null.
			if (file.createNewFile()) {
				return file;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 
	 * <p>
	 * 创建一个目录
	 * </p>
	 * 
	 * @param dir
	 * @return
	 */
	public synchronized static File createDirs(File dir) {
		if (dir == null) {
			return null;
		}

		// An existing directory is returned with no changes made.
		if (dir.isDirectory()) {
			return dir;
		} else {
			File parentDir = dir;
			// 如果上级目录有文件，先删除文件
			while (parentDir != null) {
				if (parentDir.isFile()) {
					parentDir.delete();
					break;
				}
				parentDir = parentDir.getParentFile();
			}

			// The mkdirs result is ignored and dir is returned either way, so createFile learns of
			// a failure only when createNewFile fails.
			dir.mkdirs();
		}

		return dir;
	}

	/**
	 * 
	 * <p>
	 * 删除一个目录
	 * </p>
	 * 
	 * @param dirPath
	 * @return
	 */
	public synchronized static boolean deleteDirectory(String dirPath) {
		// An empty path returns false, unlike deleteFile, which treats blank input as success.
		if (TextUtils.isEmpty(dirPath)) {
			return false;
		}

		File dir = new File(dirPath);
		return deleteRecursively(dir);
	}

	/**
	 * 
	 * <p>
	 * 递归删除一个文件或目录
	 * </p>
	 * 
	 * @param file
	 * @return
	 */
	public synchronized static boolean deleteRecursively(File file) {
		// Depth-first. The first child that cannot be removed stops the walk, so later siblings
		// and this directory are left in place.
		if (file.isDirectory()) {
			for (File child : file.listFiles()) {
				if (!deleteRecursively(child)) {
					return false;
				}
			}
		}
		// A path that no longer exists counts as deleted.
		return !file.exists() || file.delete();
	}

	/**
	 * 
	 * <p>
	 * 得到文件名
	 * </p>
	 * 
	 * @param path
	 *            全路径名
	 * @return
	 */
	public static String getFileName(String path) {
		if (TextUtils.isEmpty(path)) {
			return "";
		}

		// Drops a query suffix: "/img/a.png?v=2" gives "a.png". The test is > 0, so a '?' at index
		// 0 is kept.
		int queryIndex = path.lastIndexOf('?');
		if (queryIndex > 0) {
			path = path.substring(0, queryIndex);
		}

		// With no separator the whole path is the name.
		int filenamePos = path.lastIndexOf(SEPARATOR_CHAR);
		return (filenamePos >= 0 ? path.substring(filenamePos + 1) : path);
	}

	/**
	 * 
	 * <p>
	 * 得到文件名，无拓展名
	 * </p>
	 * 
	 * @param path
	 *            全路径名
	 * @return
	 */
	public static String getFileNameNoExtension(String path) {
		String fileName = getFileName(path);
		int extIndex = fileName.lastIndexOf('.');
		// Using > 0 keeps dot-files whole: ".nomedia" stays ".nomedia", while "a.tar.gz" gives
		// "a.tar".
		return (extIndex > 0 ? fileName.substring(0, extIndex) : fileName);
	}

	/**
	 * 
	 * <p>
	 * 得到文件夹路径
	 * </p>
	 * 
	 * 
	 * @param filePath
	 * @return
	 */
	public static String getFileDirectory(String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			return "";
		}

		int filenamePos = -1;
		// Only absolute paths are split: "/a/b.txt" gives "/a" and "/b.txt" gives "", while the
		// relative "a/b.txt" gives the bare separator.
		if (filePath != null && filePath.startsWith(SEPARATOR)) {
			filenamePos = filePath.lastIndexOf(SEPARATOR_CHAR);
		}

		return (filenamePos == -1 ? SEPARATOR : filePath
				.substring(0, filenamePos));
	}

}
