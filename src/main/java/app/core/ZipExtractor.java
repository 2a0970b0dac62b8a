package app.core;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

/**
 * Unpacks a zip with the commons-compress streaming reader.
 */
public class ZipExtractor {

    /**
     * 解压zip到指定的路径
     * 
     * @param zipfilepath String ZIP的名称
     * @param path String 要解压缩路径
     * @throws IOException
     */
    public static void unzip(String zipfilepath, String path) throws IOException {
        ZipArchiveInputStream zais = new ZipArchiveInputStream(new BufferedInputStream(new FileInputStream(zipfilepath)));
        ZipArchiveEntry zipEntry = null;
        try {
            File baseDir = new File(path + File.separator);
            while((zipEntry = zais.getNextZipEntry()) != null) {
                String entryName = zipEntry.getName();
                if(zipEntry.isDirectory()) {
                    //文件夹
                    entryName = entryName.substring(0, entryName.length() - 1);
                    File folder = new File(path + File.separator + entryName);
                    // Entries that resolve outside path, such as "../x", are skipped, so output
                    // stays under path.
                    if (!isInside(baseDir, folder)) {
                        continue;
                    }
                    folder.mkdirs();
                }else {
                    File file = new File(path + File.separator + entryName);
                    if (!isInside(baseDir, file)) {
                        continue;
                    }
                    // Creates parent folders for file entries whose folder entry is absent or
                    // comes later in the archive.
                    if(file.getParentFile() != null && !file.exists()) {
                        file.getParentFile().mkdirs();
                    }
                    file.createNewFile();
                    //将ZipArchiveInputStream中的数据写入到file中
                    FileOutputStream fos = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int len;
                    while( ( len = zais.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                    fos.close();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            zais.close();
        }
    }

    private static boolean isInside(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The separator is appended so that "/a/bc" does not count as inside "/a/b".
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }
}
