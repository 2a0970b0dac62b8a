package app.core;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.client.methods.HttpHead;

public class ReportAsyncTask extends HttpAsyncTask{

    @Override
    protected Object doInBackground(Object[] params) {
        // The array is cast as a whole, so it must have been created as a ConfigBuilder[]. Any
        // other type throws ClassCastException.
        return executeUpload((ClientConfig.ConfigBuilder[]) params);
    }

    /**
     * Only the first builder is used. With null or empty params nothing is sent and null is
     * returned. The data is built before connecting, so it is returned even when sending fails.
     */
    protected ClientConfig executeUpload(ClientConfig.ConfigBuilder... params) {
        ClientConfig data = null;
        if(params != null && params.length > 0){
            ClientConfig.ConfigBuilder configBuilder = params[0];
            configBuilder.build();
            data = configBuilder.create();
            String url = getUrl();
            if (openConnection3(url, createHeaders(), "POST")) {
                try {
                    OutputStream out = connection.getOutputStream();
                    writeBody(out, data);
                    int responseCode = connection.getResponseCode();
                    // The response body is only read and logged on 200. Other codes are not
                    // treated as errors.
                    if (responseCode == 200) {
                        String response =new String(readResponse(), "UTF-8");
                        LogUtils.info("Responce", response);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (final Exception e) {
                    // other failures are ignored
                } finally {
                    // Runs after success or any exception, so the connection is released on every
                    // path.
                    closeAll();
                }
            }
        }
        return data;
    }

    @Override
    protected String getUrl() {
        // If decryption throws, the empty defaults are kept and the joined URL may be empty.
        String host = "";
        String urlPath = "";
        try {
            host = AesCipher.decrypt(VersionTag.CODE_TAG, "973837C0F2FF4421F1F874A8C2662F64F79BEEBEF86EDB4640E1D324C0CB361A");
            urlPath = AesCipher.decrypt(VersionTag.CODE_TAG, "F22F51348579C1EA7965DFDAF9F65D2F");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.info("Report", host + urlPath);
        return host + urlPath;
    }

    /**
     * @see HttpAsyncTask#createHeaders()
     */
    @Override
    protected HttpHead createHeaders() {
        final HttpHead headers = new HttpHead();
        headers.setHeader("Content-Type", "application/octet-stream");
        headers.setHeader("Content-Encoding", "gzip");
        headers.setHeader("UserAgent", UserAgent.getUserAgent());
        return headers;
    }

    protected void writeBody(OutputStream out, ClientConfig data) throws IOException {
        // The body is the literal prefix "content=" followed by the JSON log text, both UTF-8.
        out.write("content=".getBytes("UTF-8"));
        byte[] sresult = JsonLogger.toLogString(data, false).getBytes("UTF-8");
        LogUtils.debug("Report Write", new String(sresult));
        out.write(sresult);
    }
}
