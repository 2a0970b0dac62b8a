/*
 * Posts a push device registration in the background. The first request's text is written as the
 * body, with content-type and user-agent headers. A 200 response is read, and the same request
 * object is returned.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.apache.http.client.methods.HttpHead;

public class PushDeviceRegistrationTask extends HttpAsyncTask<PushRequest, Integer, PushRequest> {

    @Override
    protected PushRequest doInBackground(PushRequest... payloads) {
        return doRequest(payloads);
    }

    @Override
    protected String getUrl() {
        return "https://notify.push.example/push/v1/device";
    }

    @Override
    protected HttpHead createHeaders() {
        HttpHead head = new HttpHead();
        head.setHeader("Content-Type", "application/json");
        head.setHeader("UserAgent", UserAgent.getUserAgent());

        return head;
    }

    protected void writeBody(final OutputStream out, final PushRequest item) throws IOException {
        final String jsonString = item.toString();
        out.write(jsonString.getBytes("UTF-8"));
    }

    protected PushRequest doRequest(PushRequest... items) {
        // With null or empty arguments nothing is sent and null is returned.
        final PushRequest item = items != null && items.length > 0 ? items[0] : null;
        if (items != null && items.length > 0) {
            int retry = 0;
            // Single attempt; the connection is always closed afterwards.
            if (retry < 3 && openConnection3(getUrl(), createHeaders(), "POST")) {
                try {
                    writeBody(connection.getOutputStream(), item);
                    // The response body is read only for HTTP 200, and its bytes are then
                    // discarded; other codes go straight to cleanup.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        readResponse();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                } finally {
                    // closeAll runs on every outcome, errors included, and releases the connection
                    // and streams.
                    closeAll();
                    retry++;
                }
            }
        }

        return item;
    }
}
