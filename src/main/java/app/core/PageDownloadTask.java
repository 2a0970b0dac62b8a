/*
 * Runs on the reader thread and produces the pages for a BookPagesLoader. If the unzipped folder
 * is missing, it downloads the archive into a ".tmp" file, resuming from the file's current
 * length. It then renames the file to localPath, unzips it into unzippedDir and deletes the
 * archive. Finally it parses lesson.json with Gson and posts the result. Every outcome reaches the
 * listener through a notifier posted on the loader's mainHandler.
 */
package app.core;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quavivik.box.bean.PagesReaderBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

class PageDownloadTask implements Runnable {
    final BookPagesLoader owner;
    final BookPagesLoader.LoadListener listener;

    PageDownloadTask(BookPagesLoader loader, BookPagesLoader.LoadListener loadListener) {
        owner = loader;
        listener = loadListener;
    }

    @Override
    public void run() {
        // Posted before any check, so the listener sees a start even when loading fails right
        // after.
        owner.mainHandler.post(new PagesLoadStartNotifier(this));
        if (TextUtils.isEmpty(owner.unzippedDir))
        {
            owner.mainHandler.post(new PageLoadErrorNotifier(this));
            return;
        }
        File unzipped = new File(owner.unzippedDir);
        // An existing unzipped folder skips the network entirely, and its lesson.json is read as
        // is.
        if (!unzipped.exists())
        {
            RandomAccessFile output = null;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection)new URL(owner.ftpUrl).openConnection();
                File temp = new File(owner.localPath + ".tmp");
                output = new RandomAccessFile(temp, "rw");
                // The temp file's length is the resume offset. Opening it with "rw" has already
                // created it, so a fresh download starts at 0. With 4096 bytes present, the
                // request sends "Range: bytes=4096-".
                long l = 0L;
                if (temp.exists()) {
                    l = temp.length();
                }
                conn.setRequestProperty("Range", "bytes=" + l + "-");
                conn.setConnectTimeout(5000);
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_PARTIAL) {
                    // The whole body (or an error) is sent, so the temp file starts over.
                    l = 0;
                    output.setLength(0);
                }
                output.seek(l);
                // Any 2xx status (200 to 299) is written out; other codes report a download
                // failure.
                if (code / 100 == 2) {
                    InputStream input = conn.getInputStream();
                    byte[] buffer = new byte[8192];
                    // The response-code variable is reused to hold the byte count of each read.
                    while ((code = input.read(buffer)) != -1) {
                        output.write(buffer, 0, code);
                    }
                    input.close();
                } else {
                    owner.mainHandler.post(new DownloadFailedNotifier(this));
                    return;
                }

                File target = new File(owner.localPath);
                // Any earlier archive is removed before the rename.
                if (target.exists()) {
                    target.delete();
                }

                if (!temp.renameTo(target)) {
                    owner.mainHandler.post(new DownloadFailedNotifier(this));
                    return;
                }

                // After a successful unzip the archive is deleted. If unzipping fails, the archive
                // stays and the error notifier is posted.
                File unzipTarget = new File(owner.localPath);                
                try {
                    ZipUtils.unzip(unzipTarget, owner.unzippedDir);
                    target.delete();
                } catch (IOException e) {
                    owner.mainHandler.post(new PageLoadErrorNotifier(this));
                    e.printStackTrace();
                    return;
                }
            } catch (IOException t) {
                t.printStackTrace();
                owner.mainHandler.post(new DownloadFailedNotifier(this));
                return;
            } finally {
                // The finally block runs on every return above as well, so the file and the
                // connection are always released.
                if (output != null) {
                    try {
                        output.close();                                               
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        try {
            // Reached either when the folder already existed or when the unzip succeeded. Any
            // failure while reading or parsing posts PageLoadErrorNotifier2.
            StringBuilder content = FileUtils.readFile(owner.getLessonJsonPath(), "utf-8");
            PagesReaderBean bean = new Gson().fromJson(content.toString(), PagesReaderBean.class);
            owner.mainHandler.post(new PagesLoadedNotifier(this,bean));
        }catch(Exception e)
        {
            owner.mainHandler.post(new PageLoadErrorNotifier2(this));
            e.printStackTrace();
        }
    }
}
