// Stand-in for the app's servers (book API and CDN, and the routes other files register here):
// one HTTP server on 127.0.0.1:80 that the hosts file (stubs/hosts, -Djdk.net.hosts.file) points the app's
// host names at. Answers are computed from the data files in stubs/server/data and from what it is sent.
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final int PORT = 80;
    /** Data files; -Dstubserver.data overrides the folder (default stubs/server/data under the project). */
    public static final File DATA_DIR = new File(System.getProperty("stubserver.data", "stubs/server/data"));

    private static HttpServer server;
    private static boolean started;

    private StubServer() {
    }

    /**
     * Starts the server once (daemon threads) with every route. Idempotent: a second call, also one
     * from another class loader of the same JVM (another Robolectric sandbox), finds the port taken by
     * the running server, which already serves every route registered below.
     */
    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 64);
        } catch (BindException e) {
            started = true;
            return;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        started = true;
        // Routes: one line each.
        register("/box/", new BookServer());
        register("/update/", new UpdateServer());
        AccountServer.register();
        register("/analytics/", new AnalyticsServer());
        register("/tools/", new ToolServer());
        WeChatServer.start();
    }

    /** Stops serving (a run's "server gone"); start() serves every route again, with fresh data. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        started = false;
    }

    /** Serves every path starting with pathPrefix (the longest registered prefix wins). */
    public static synchronized void register(String pathPrefix, HttpHandler handler) {
        start();
        if (server == null) {
            return; // served by the server of the class loader that started it
        }
        try {
            server.removeContext(pathPrefix);
        } catch (IllegalArgumentException notThere) {
            // first registration
        }
        server.createContext(pathPrefix, exchange -> {
            try {
                handler.handle(exchange);
            } catch (Throwable t) {
                t.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
    }

    /** Query-string and form-body (application/x-www-form-urlencoded) parameters, decoded as UTF-8. */
    public static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(readBody(exchange), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    public static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The book API's envelope: {"status","message","data"}. */
    public static JsonObject envelope(String status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    public static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", new GsonBuilder().disableHtmlEscaping().create().toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /** Sends a body; a GET with "Range: bytes=a-[b]" gets 206 and that slice. */
    public static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        int from = 0;
        int to = body.length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (code == 200 && range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] ends = range.substring(6).split("-", -1);
            if (!ends[0].isEmpty()) {
                from = Integer.parseInt(ends[0].trim());
                if (!ends[1].isEmpty()) {
                    to = Math.min(to, Integer.parseInt(ends[1].trim()));
                }
            } else if (!ends[1].isEmpty()) {
                from = Math.max(0, body.length - Integer.parseInt(ends[1].trim()));
            }
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            code = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        int length = to - from + 1;
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
        }
        exchange.sendResponseHeaders(code, head || length == 0 ? -1 : length);
        if (!head && length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body, from, length);
            out.close();
        }
    }

    /** Starts the server and keeps it running (the README's way to run it on its own). */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stub server on 127.0.0.1:" + PORT + ", data " + DATA_DIR.getAbsolutePath());
        Thread.currentThread().join();
    }
}
