// Stand-in for the analytics report server (part of the stub server): reads each report the app's
// reporters post (gunzipping a body sent with Content-Encoding gzip) and answers {"flag":1} once it
// has read a well-formed one, {"flag":0} otherwise.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * POST /analytics/batch: "content=" + {"appkey", "clientData":[..], "activityInfo":[..],
 * "eventInfo":[..], "errorInfo":[..]} (the stored page, scene, event and error rows);
 * /analytics/client (device report) and /analytics/logconfig: one JSON object;
 * /analytics/crash: a multipart form with the crash file.
 */
public class AnalyticsServer implements HttpHandler {

    private static final String[] GROUPS = {"clientData", "activityInfo", "eventInfo", "errorInfo"};

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/analytics/".length());
        byte[] body = StubServer.readBody(exchange);
        String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
        String text = new String(encoding != null && encoding.contains("gzip") ? gunzip(body) : body, StandardCharsets.UTF_8);
        boolean read;
        switch (path) {
            case "batch":
                read = readBatch(text);
                break;
            case "client":
            case "logconfig":
                read = readObject(text) != null;
                break;
            case "crash":
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                read = type != null && type.contains("boundary=")
                        && text.contains("--" + type.substring(type.indexOf("boundary=") + 9))
                        && text.contains("Content-Disposition: form-data");
                break;
            default:
                StubServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        System.out.println("analytics " + path + ": " + (read ? "read" : "not readable") + ", " + text.length() + " chars");
        JsonObject answer = new JsonObject();
        answer.addProperty("flag", read ? 1 : 0);
        StubServer.sendJson(exchange, answer);
    }

    /** A batch is read when it names its app key and holds at least one row. */
    private static boolean readBatch(String text) {
        if (!text.startsWith("content=")) {
            return false;
        }
        JsonObject report = readObject(text.substring("content=".length()));
        if (report == null || !report.has("appkey")) {
            return false;
        }
        int rows = 0;
        StringBuilder counts = new StringBuilder();
        for (String group : GROUPS) {
            JsonElement list = report.get(group);
            if (list != null && list.isJsonArray()) {
                rows += list.getAsJsonArray().size();
                counts.append(' ').append(group).append('=').append(list.getAsJsonArray().size());
            }
        }
        System.out.println("analytics batch from " + report.get("appkey") + ":" + counts);
        return rows > 0;
    }

    private static JsonObject readObject(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException notJson) {
            return null;
        }
    }

    private static byte[] gunzip(byte[] body) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
