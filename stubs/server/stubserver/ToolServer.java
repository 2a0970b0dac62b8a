// Stand-in for the study tools' download server (part of the stub server): GET /tools/<package>.apk
// answers a small zip that names the package it was built for.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ToolServer implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/tools/".length());
        if (!name.matches("[A-Za-z0-9_]+(\\.[A-Za-z0-9_]+)+\\.apk")) {
            StubServer.send(exchange, 404, "text/plain", "no such apk".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("package.txt"));
            zip.write(name.substring(0, name.length() - 4).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        StubServer.send(exchange, 200, "application/vnd.android.package-archive", out.toByteArray());
    }
}
