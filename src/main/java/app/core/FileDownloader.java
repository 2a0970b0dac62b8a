/*
 * Downloads one URL into a file with resume support. Bytes go into savePath plus ".tmp", a Range
 * request asks only for the bytes that file lacks, and on a 2xx reply the temp file replaces the
 * target. It runs on whatever thread executes it. An IOException is printed and leaves the temp
 * file in place for a later run. clearDownloads empties the audio cache directory.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader implements Runnable {
    private String url;

    private String savePath;

    public FileDownloader(String url, String savePath) {

        this.url = url;
        this.savePath = savePath;
    }

    /**
     * The partial file sits beside the target, so its length is the resume offset.
     */
    private String getTempPath() {
        return savePath + ".tmp";
    }

    @Override
    public void run() {


        RandomAccessFile accessFile = null;
        HttpURLConnection connection = null;
        try {
            URL _url = new URL(url);
            connection = (HttpURLConnection) _url.openConnection();
            long downloadedLength = 0;
            File tempFile = new File(getTempPath());
            accessFile = new RandomAccessFile(tempFile, "rw");
            // Opening in "rw" mode creates the file when it is absent, so the length is 0 for a
            // fresh download and the stored byte count otherwise; for example, 4096 stored bytes
            // give the header "bytes=4096-".
            if (tempFile.exists()) {
                downloadedLength = tempFile.length();
            }
            connection.setRequestProperty("Range", "bytes=" + downloadedLength + "-");
            connection.setConnectTimeout(5000);
            // getResponseCode sends the request, so the Range header and the timeout must be set
            // before this call.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                // The whole body is sent, so the temp file is written from the start.
                downloadedLength = 0;
                accessFile.setLength(0);
            }
            // Writes start after the stored bytes for a 206 reply, or at 0 after the truncation
            // above.
            accessFile.seek(downloadedLength);
            // Only 2xx codes stream a body; any other code skips the copy and the rename and goes
            // straight to finally.
            if (code / 100 == 2) {
                InputStream inputStream = connection.getInputStream();
                try {
                    byte[] buffer = new byte[8 * 1024];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        accessFile.write(buffer, 0, len);

                    }
                } finally {
                    inputStream.close();
                }
                File tempSave = new File(savePath);
                // The old target is deleted first so the rename can take its name.
                if (tempSave.exists()) tempSave.delete();
                tempFile.renameTo(tempSave);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The connection and the file are released on every path, including after an
            // exception.
            if (connection != null) {
                connection.disconnect();
            }
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes each entry directly inside AudioPlayer.CACHE_DIR_PATH; listFiles gives null when the
     * path cannot be listed as a directory, and that case returns without deleting anything.
     */
    public static void clearDownloads() {
        File dir = new File(AudioPlayer.CACHE_DIR_PATH);
        if (!dir.exists())
            return;
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (File f : files)
            f.delete();
    }
}
