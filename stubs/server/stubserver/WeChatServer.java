// Stand-in for WeChat's sign-in service (part of the stub server): HTTPS on 127.0.0.1:443, where
// stubs/hosts points api.weixin.qq.com, with the certificate in data/wechat.p12 (made with keytool;
// the tests' JVM trusts it through -Djavax.net.ssl.trustStore in the pom). It exchanges the code
// that the WeChat app hands the app for tokens computed from that code.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.conscrypt.OpenSSLProvider;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * GET /sns/oauth2/access_token?appid=&secret=&code=&grant_type=authorization_code
 * -> {access_token, expires_in, refresh_token, openid}; the same code gives the same openid. A
 * request without appid, secret or code (or with "null" for one, as a cancelled sign-in sends)
 * gets 400 and an error body.
 */
public class WeChatServer implements HttpHandler {
    public static final int PORT = 443;
    private static final char[] PASSWORD = "stubserver".toCharArray();

    /** Starts serving once per JVM (another class loader's call finds the port taken). */
    static void start() {
        HttpsServer server;
        try {
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 16);
        } catch (BindException e) {
            return;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        try (InputStream in = new FileInputStream(new File(StubServer.DATA_DIR, "wechat.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, PASSWORD);
            // Conscrypt, as on the app's side: Robolectric puts it first among the JVM's providers,
            // where the JDK's own TLS can no longer start (it asks Conscrypt for EC parameters).
            SSLContext ssl = SSLContext.getInstance("TLS", new OpenSSLProvider());
            ssl.init(factory.getKeyManagers(), null, null);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        } catch (Exception e) {
            throw new IllegalStateException("stub server certificate: " + e, e);
        }
        server.createContext("/sns/oauth2/access_token", new WeChatServer());
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver-wechat");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> p = StubServer.params(exchange);
            String appId = p.get("appid");
            String code = p.get("code");
            if (missing(appId) || missing(p.get("secret")) || missing(code)) {
                StubServer.send(exchange, 400, "application/json; charset=utf-8",
                        "{\"errcode\":40029,\"errmsg\":\"invalid code\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", derive("access", appId, code));
            answer.addProperty("expires_in", 7200);
            answer.addProperty("refresh_token", derive("refresh", appId, code));
            answer.addProperty("openid", derive("openid", appId, code));
            StubServer.sendJson(exchange, answer);
        } finally {
            exchange.close();
        }
    }

    private static boolean missing(String value) {
        return value == null || value.isEmpty() || "null".equals(value);
    }

    private static String derive(String what, String appId, String code) {
        return UUID.nameUUIDFromBytes((what + ":" + appId + ":" + code).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
    }
}
