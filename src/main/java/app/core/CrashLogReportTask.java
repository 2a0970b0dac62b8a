/*
 * Builds a multipart/form-data request body with two parts. The first carries the config's text;
 * the second carries the crash file named by the config, gzip-compressed. The other overrides
 * supply the URL and headers, decide whether a config can be sent, and read the JSON reply. Only a
 * 200 status together with flag 1 deletes the local file and counts as success.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.zip.GZIPOutputStream;

import org.apache.http.client.methods.HttpHead;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 崩溃日志上传任务
 *
 */
public class CrashLogReportTask extends AbsHttpReport<CrashLogConfig> {
    /**
     * Multipart delimiter pieces. Each part opens with "--", the boundary and CRLF; the body
     * closes with "--", the boundary and "--".
     */
    public static final byte boundaryPrefix[] = "--".getBytes();
    public static final byte boundary[] = "BoundaryE5vLs0IpESrqJ6YZ".getBytes();
    public static final byte crlf[] = "\r\n".getBytes();
    /**
     * A 4096-byte buffer used to copy the crash file into the gzip stream.
     */
    public static final byte buffer2[] = new byte[4096];

    @Override
    protected String getUrl() {
        // Returns null if RandomUtil.getUrl throws either of the two caught exception types.
        String url = null;
        try {
            url = RandomUtil.getUrl(5);
        } catch (DownloadException e) {
            e.printStackTrace();
        } catch (AppRuntimeException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 自定义请求头
     */
    @Override
    protected HttpHead buildHeaders() {
        HttpHead headers = new HttpHead();
        // The boundary here must stay identical to the bytes in boundary, or the server cannot
        // split the body into parts.
        headers.setHeader("Content-Type",
                "multipart/form-data; boundary=BoundaryE5vLs0IpESrqJ6YZ");
        headers.setHeader("Content-Encoding", "gzip, deflate");
        headers.setHeader("UserAgent", UserAgent.getUserAgent());
        return headers;
    }

    @Override
    protected void writeRequest(OutputStream requestOutputStream, CrashLogConfig request)
            throws IOException {
        // First part, named "content": the config's toString text in UTF-8. The empty line (two
        // CRLFs) before it ends the part headers.
        requestOutputStream.write(boundaryPrefix);
        requestOutputStream.write(boundary);
        requestOutputStream.write(crlf);
        String contentDisposition = "Content-Disposition: form-data; name=";
        requestOutputStream.write(contentDisposition.getBytes("UTF-8"));
        requestOutputStream.write("\"content\"".getBytes("UTF-8"));
        requestOutputStream.write(crlf);
        requestOutputStream.write(crlf);
        requestOutputStream.write(request.toString().getBytes("UTF-8"));
        requestOutputStream.write(crlf);

        requestOutputStream.write(boundaryPrefix);
        requestOutputStream.write(boundary);
        requestOutputStream.write(crlf);
        requestOutputStream.write("Content-Disposition: form-data; name=".getBytes("UTF-8"));
        // MessageFormat puts the config name in {0}. The same name is used below as the path of
        // the file to read, so the filename field carries that full name.
        String filename = "\"crashinfo\"; filename=\"{0}\"";
        String content = MessageFormat.format(filename, request.getName());
        requestOutputStream.write(content.getBytes("UTF-8"));
        requestOutputStream.write(crlf);

        requestOutputStream.write("Content-Type: application/octet-stream".getBytes("UTF-8"));
        requestOutputStream.write(crlf);
        requestOutputStream.write(crlf);

        // A missing file makes FileInputStream throw, and the IOException leaves this method
        // before the closing delimiter is written.
        File sendFile = new File(request.getName());
        InputStream in = new FileInputStream(sendFile);
        try {
            int read2;
            GZIPOutputStream compressOutput;
            // Only the file bytes are compressed. finish writes the gzip trailer without closing
            // requestOutputStream, so the closing delimiter can still be written after it.
            compressOutput = new GZIPOutputStream(requestOutputStream);
            while ((read2 = in.read(buffer2)) != -1) {
                compressOutput.write(buffer2, 0, read2);
            }

            compressOutput.finish();
        } finally {
            // The input file is closed even if reading or compression fails.
            in.close();
        }

        // Closing delimiter: CRLF, "--", the boundary, "--". The request stream is then flushed
        // and closed here, not by the caller.
        requestOutputStream.write(crlf);
        requestOutputStream.write(boundaryPrefix);
        requestOutputStream.write(boundary);
        requestOutputStream.write(boundaryPrefix);
        requestOutputStream.flush();
        requestOutputStream.close();
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isValid(CrashLogConfig value) {
        // An empty or null name is rejected. A directory is accepted if it contains at least one
        // regular file and rejected otherwise. Every other path goes to the base class's check.
        if (TextUtils.isEmpty(value.getName())) {
            // 参数异常
            return false;
        }

        File sendFile = new File(value.getName());

        if (sendFile.isDirectory()) {
            File[] files = sendFile.listFiles();
            for (File f : files) {
                if (f.isFile()) {
                    return true;// 文件夹下存在子文件即可上传
                }
            }
            return false;
        }

        return super.isValid(value);
    }

    @Override
    public boolean onResponse(int responseCode2, byte[] responseBody,
                                 CrashLogConfig mFile) {
        Log.i("CrashLogReport", "code:" + responseCode2 + "  info:" + mFile.toString());
        AnalyticsAgent.sendLog(0,
                "CrashLogReport -- code:" + responseCode2 + "  info:" + mFile.toString());
        boolean result = false;
        try {
            // The body is decoded with the platform default charset. A non-JSON body or a missing
            // "flag" throws JSONException, which is caught, so the method returns false.
            JSONObject jsonObject = new JSONObject(new String(responseBody));
            int flag = jsonObject.getInt("flag");
            // Both conditions are required. For example, status 200 with {"flag":0} logs an error,
            // keeps the file and returns false.
            if (responseCode2 == 200 && flag == 1) {

                File mLocalFile = new File(mFile.getName());
                if (mLocalFile != null && mLocalFile.exists()) {
                    mLocalFile.delete();
                }
                result = true;
                AnalyticsAgent.sendLog(-1, jsonObject.toString());
            } else {
                Log.e("CrashLogReport", "" + jsonObject.toString());
                AnalyticsAgent.sendLog(-1, jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
