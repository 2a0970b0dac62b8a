// Stand-in for the app-update server (part of the stub server): the newest version of each app
// comes from stubs/server/data/update.json; its APK is a small zip built from that entry.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * GET /update/check?appid=A&ver=N: {"status":0,"message":..,"data":{ver,name,content,url}}, data
 * null when N is already the newest; an unknown app is status 1. GET /update/apk/A-V.apk: the APK.
 */
public class UpdateServer implements HttpHandler {

    static class Data { List<App> apps; }
    static class App { String appid, name, content; int ver; }

    private final Data data;

    public UpdateServer() {
        File file = new File(StubServer.DATA_DIR, "update.json");
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("stub server data missing: " + file.getAbsolutePath(), e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/update/".length());
        String host = exchange.getRequestHeaders().getFirst("Host");
        Map<String, String> params = StubServer.params(exchange);
        if (path.equals("check")) {
            App app = app(params.get("appid"));
            JsonObject answer = new JsonObject();
            if (app == null) {
                answer.addProperty("status", 1);
                answer.addProperty("message", "unknown app");
                answer.add("data", JsonNull.INSTANCE);
            } else {
                int asked = parseInt(params.get("ver"));
                answer.addProperty("status", 0);
                answer.addProperty("message", asked < app.ver ? "new version" : "latest");
                JsonElement info = JsonNull.INSTANCE;
                if (asked < app.ver) {
                    JsonObject o = new JsonObject();
                    o.addProperty("ver", app.ver);
                    o.addProperty("name", app.name);
                    o.addProperty("content", app.content);
                    o.addProperty("url", "http://" + (host == null ? "app.cdn.example" : host)
                            + "/update/apk/" + app.appid + "-" + app.ver + ".apk");
                    info = o;
                }
                answer.add("data", info);
            }
            StubServer.sendJson(exchange, answer);
        } else if (path.startsWith("apk/") && path.endsWith(".apk")) {
            String name = path.substring(4, path.length() - 4);
            int dash = name.lastIndexOf('-');
            App app = dash < 0 ? null : app(name.substring(0, dash));
            if (app == null || parseInt(name.substring(dash + 1)) != app.ver) {
                StubServer.send(exchange, 404, "text/plain", "no such apk".getBytes(StandardCharsets.UTF_8));
                return;
            }
            StubServer.send(exchange, 200, "application/vnd.android.package-archive", apk(app));
        } else {
            StubServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private App app(String appid) {
        for (App app : data.apps) {
            if (app.appid.equals(appid)) {
                return app;
            }
        }
        return null;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private static byte[] apk(App app) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((app.appid + " " + app.name + " (" + app.ver + ")\n" + app.content).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
