// Stand-in for the account service (part of the stub server): registers accounts and keeps them
// (names, passwords, bound phones and third-party accounts, avatars) in memory as they are sent;
// hands out login cookies, access and refresh tokens; sends SMS and email codes into an outbox that
// a run reads as a phone or mailbox would; serves the login-page package and the avatar host.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Routes (form or query parameters; answers {"status": 0 or an error code, "message", "data"}):
 * <pre>
 * login page (pass.passport.example):
 *   POST /account/register       user_name, password[, email]  -> {cookie}
 *   POST /account/login          user_name (or phone/email), password -> {cookie}
 *   POST /account/social_login   platform, open_id, access_token -> {cookie}
 * app (passport.example):
 *   POST /account/user/info_by_cookie   cookie        -> user (new tokens)
 *   POST /account/user/info             access_token  -> user; 50000 for an unknown or expired token
 *   POST /account/token/refresh         refresh_token -> {access_token, refresh_token, expire_in}
 *   POST /account/user/check_account    access_token  -> true while the user name may be changed
 *   POST /account/user/check_name       user_name     -> true when free
 *   POST /account/user/modify_name      user_name, email, access_token -> true
 *   POST /account/user/modify_password  access_token, old_password, new_password
 *   POST /account/sms/send              type, mobile  (code "【示例站】NNNNNN" into the outbox)
 *   POST /account/user/bind_phone       access_token, mobile, code
 *   POST /account/bind/info             access_token  -> [{third_party}]
 *   POST /account/bind/bind             third_party, open_id, third_token, access_token
 *   POST /account/bind/unbind           third_party, access_token
 *   POST /account/password/find         account, access_token -> {email, mobile, user_name, valid_token}
 *   POST /account/password/send_sms     valid_token
 *   POST /account/password/send_email   valid_token, access_token
 *   POST /account/password/reset        valid_token, access_token, code, password
 *   GET  /v1.1/getHtmlVersion.json      -> {version, min_version, download_url, online_url}
 *   GET  /loginapp/package/V.zip        the login page package (login.html at its root)
 * avatar host (i2.avatar-cdn.example):
 *   POST /api/upload_avatar_for_api.aspx?userid=N  multipart part "avatar" -> "ok"
 *   GET  /avatar/N.jpg
 * the stand-in's own controls (what a phone, a mailbox or the passing of time would do):
 *   GET  /account/outbox?to=PHONE_OR_EMAIL  -> [texts sent there]
 *   POST /account/expire_tokens             every access token given out so far expires
 * </pre>
 */
public class AccountServer implements HttpHandler {

    static class Config {
        String html_version, html_min_version, html_dir;
        long access_token_seconds;
    }

    static class User {
        long id;
        String name, password, email = "", mobile = "", avatar = "";
        boolean nameChanged;
        byte[] avatarImage;
        final Map<Integer, String> thirdParties = new HashMap<>();
    }

    static class Token {
        final long userId;
        long expiresAt;

        Token(long userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    private final Config config;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> cookies = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final Map<String, Long> resetTokens = new HashMap<>();
    /** The last code sent to a phone or mailbox, by "type:address". */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, List<String>> outbox = new HashMap<>();
    private final Random random = new Random();

    /** Registers the account service's routes in the stub server. */
    public static void register() {
        AccountServer server = new AccountServer();
        for (String prefix : new String[] {"/account/", "/v1.1/getHtmlVersion.json", "/loginapp/",
                "/api/upload_avatar_for_api.aspx", "/avatar/"}) {
            StubServer.register(prefix, server);
        }
    }

    public AccountServer() {
        File file = new File(StubServer.DATA_DIR, "account.json");
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            config = new Gson().fromJson(reader, Config.class);
        } catch (IOException e) {
            throw new IllegalStateException("stub server data missing: " + file.getAbsolutePath(), e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String origin = exchange.getRequestHeaders().getFirst("Origin");
        if (origin != null) {
            // the login page (offline package, another origin) calls these routes with its cookie
            exchange.getResponseHeaders().set("Access-Control-Allow-Origin", origin);
            exchange.getResponseHeaders().set("Access-Control-Allow-Credentials", "true");
            exchange.getResponseHeaders().set("Access-Control-Allow-Headers", "Content-Type");
        }
        if ("OPTIONS".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(204, -1);
            return;
        }
        if (path.equals("/api/upload_avatar_for_api.aspx")) {
            uploadAvatar(exchange);
            return;
        }
        if (path.startsWith("/avatar/")) {
            User user = users.get(parseLong(path.substring("/avatar/".length()).replace(".jpg", "")));
            if (user == null || user.avatarImage == null) {
                StubServer.send(exchange, 404, "text/plain", "no avatar".getBytes(StandardCharsets.UTF_8));
            } else {
                StubServer.send(exchange, 200, "image/jpeg", user.avatarImage);
            }
            return;
        }
        if (path.startsWith("/loginapp/package/")) {
            StubServer.send(exchange, 200, "application/zip", loginPackage());
            return;
        }
        Map<String, String> p = StubServer.params(exchange);
        JsonElement answer;
        synchronized (this) {
            answer = answer(exchange, path, p);
        }
        StubServer.sendJson(exchange, answer);
    }

    private JsonElement answer(HttpExchange exchange, String path, Map<String, String> p) {
        switch (path) {
            case "/v1.1/getHtmlVersion.json": {
                JsonObject data = new JsonObject();
                data.addProperty("version", config.html_version);
                data.addProperty("min_version", config.html_min_version);
                data.addProperty("download_url", "http://pass.example/loginapp/package/" + config.html_version + ".zip");
                data.addProperty("online_url", "http://pass.example/loginapp/offlineLogin/" + config.html_version + "/login.html");
                return ok(data);
            }
            case "/account/register": {
                String name = p.getOrDefault("user_name", "").trim();
                String password = p.getOrDefault("password", "");
                if (name.isEmpty()) {
                    return error(1, "请输入用户名");
                }
                if (password.length() < 6) {
                    return error(1, "密码至少6位");
                }
                if (findUser(name) != null) {
                    return error(2, "用户名已存在");
                }
                User user = new User();
                user.id = 100000 + users.size() + 1;
                user.name = name;
                user.password = password;
                user.email = p.getOrDefault("email", "");
                users.put(user.id, user);
                return cookieFor(exchange, user);
            }
            case "/account/login": {
                User user = findUser(p.getOrDefault("user_name", "").trim());
                if (user == null || !user.password.equals(p.get("password"))) {
                    return error(3, "用户名或密码错误");
                }
                return cookieFor(exchange, user);
            }
            case "/account/social_login": {
                int platform = platformValue(p.get("platform"));
                String openId = p.getOrDefault("open_id", "");
                if (platform == 0 || openId.isEmpty()) {
                    return error(1, "第三方账号信息不全");
                }
                for (User user : users.values()) {
                    if (openId.equals(user.thirdParties.get(platform))) {
                        return cookieFor(exchange, user);
                    }
                }
                User user = new User();
                user.id = 100000 + users.size() + 1;
                user.name = p.get("platform") + "_" + user.id;
                user.password = UUID.randomUUID().toString();
                user.thirdParties.put(platform, openId);
                users.put(user.id, user);
                return cookieFor(exchange, user);
            }
            case "/account/user/info_by_cookie": {
                Long id = cookies.get(p.getOrDefault("cookie", ""));
                if (id == null) {
                    return error(50000, "登录信息无效");
                }
                return ok(userJson(users.get(id), true));
            }
            case "/account/token/refresh": {
                Long id = refreshTokens.remove(p.getOrDefault("refresh_token", ""));
                if (id == null) {
                    return error(50001, "refresh token 无效");
                }
                return ok(userJson(users.get(id), true));
            }
            case "/account/user/check_name": {
                String name = p.getOrDefault("user_name", "").trim();
                if (findUser(name) != null) {
                    return error(2, "用户名已存在");
                }
                return ok(new JsonPrimitive(true));
            }
            case "/account/sms/send": {
                String mobile = p.getOrDefault("mobile", "");
                if (!mobile.matches("1\\d{10}")) {
                    return error(1, "手机号不正确");
                }
                if (findUser(mobile) != null) {
                    return error(5, "该手机号已被绑定");
                }
                sendCode(p.getOrDefault("type", ""), mobile);
                return ok(JsonNull.INSTANCE);
            }
            case "/account/password/find": {
                User user = findUser(p.getOrDefault("account", "").trim());
                if (user == null) {
                    return error(7, "账号不存在");
                }
                String validToken = UUID.randomUUID().toString();
                resetTokens.put(validToken, user.id);
                JsonObject data = new JsonObject();
                data.addProperty("email", user.email);
                data.addProperty("mobile", user.mobile);
                data.addProperty("user_name", user.name);
                data.addProperty("valid_token", validToken);
                return ok(data);
            }
            case "/account/password/send_sms":
            case "/account/password/send_email":
            case "/account/password/reset": {
                User user = users.get(resetTokens.get(p.getOrDefault("valid_token", "")));
                if (user == null) {
                    return error(8, "请重新找回密码");
                }
                if (path.endsWith("send_sms")) {
                    if (user.mobile.isEmpty()) {
                        return error(9, "没有绑定手机");
                    }
                    sendCode("reset", user.mobile);
                    return ok(JsonNull.INSTANCE);
                }
                if (path.endsWith("send_email")) {
                    if (user.email.isEmpty()) {
                        return error(9, "没有绑定邮箱");
                    }
                    sendCode("reset", user.email);
                    return ok(JsonNull.INSTANCE);
                }
                String code = p.getOrDefault("code", "");
                if (code.isEmpty() || !(code.equals(codes.get("reset:" + user.mobile)) || code.equals(codes.get("reset:" + user.email)))) {
                    return error(10, "验证码不正确");
                }
                if (p.getOrDefault("password", "").length() < 6) {
                    return error(1, "密码至少6位");
                }
                user.password = p.get("password");
                codes.remove("reset:" + user.mobile);
                codes.remove("reset:" + user.email);
                accessTokens.values().removeIf(token -> token.userId == user.id);
                refreshTokens.values().removeIf(id -> id == user.id);
                return ok(JsonNull.INSTANCE);
            }
            case "/account/outbox": {
                JsonArray texts = new JsonArray();
                for (String text : outbox.getOrDefault(p.getOrDefault("to", ""), new ArrayList<>())) {
                    texts.add(text);
                }
                return ok(texts);
            }
            case "/account/expire_tokens": {
                for (Token token : accessTokens.values()) {
                    token.expiresAt = 0;
                }
                return ok(JsonNull.INSTANCE);
            }
            default:
                break;
        }
        // the routes below act for the user of the access token
        Token token = accessTokens.get(p.getOrDefault("access_token", ""));
        if (token == null || token.expiresAt < System.currentTimeMillis()) {
            return error(50000, "access token 无效或已过期");
        }
        User user = users.get(token.userId);
        switch (path) {
            case "/account/user/info":
                return ok(userJson(user, false));
            case "/account/user/check_account":
                return ok(new JsonPrimitive(!user.nameChanged));
            case "/account/user/modify_name": {
                String name = p.getOrDefault("user_name", "").trim();
                if (user.nameChanged) {
                    return error(4, "用户名只能修改一次");
                }
                if (name.isEmpty() || findUser(name) != null) {
                    return error(2, "用户名已存在");
                }
                user.name = name;
                user.nameChanged = true;
                return ok(new JsonPrimitive(true));
            }
            case "/account/user/modify_password":
                if (!user.password.equals(p.get("old_password"))) {
                    return error(11, "原密码不正确");
                }
                user.password = p.getOrDefault("new_password", "");
                return ok(JsonNull.INSTANCE);
            case "/account/user/bind_phone": {
                String mobile = p.getOrDefault("mobile", "");
                String code = p.getOrDefault("code", "");
                if (code.isEmpty() || !code.equals(codes.get("1004:" + mobile))) {
                    return error(10, "验证码不正确");
                }
                if (findUser(mobile) != null) {
                    return error(5, "该手机号已被绑定");
                }
                codes.remove("1004:" + mobile);
                user.mobile = mobile;
                return ok(JsonNull.INSTANCE);
            }
            case "/account/bind/info": {
                JsonArray list = new JsonArray();
                for (int platform : new TreeSet<>(user.thirdParties.keySet())) {
                    JsonObject item = new JsonObject();
                    item.addProperty("third_party", platform);
                    list.add(item);
                }
                return ok(list);
            }
            case "/account/bind/bind": {
                int platform = (int) parseLong(p.get("third_party"));
                String openId = p.getOrDefault("open_id", "");
                if (openId.isEmpty()) {
                    return error(1, "第三方账号信息不全");
                }
                for (User other : users.values()) {
                    if (other != user && openId.equals(other.thirdParties.get(platform))) {
                        return error(12, "该第三方账号已绑定其他账号");
                    }
                }
                user.thirdParties.put(platform, openId);
                return ok(JsonNull.INSTANCE);
            }
            case "/account/bind/unbind":
                if (user.thirdParties.remove((int) parseLong(p.get("third_party"))) == null) {
                    return error(6, "没有绑定该账号");
                }
                return ok(JsonNull.INSTANCE);
            default:
                return error(404, "unknown route " + path);
        }
    }

    /** A new login cookie for the user, in the answer and as a Set-Cookie header. */
    private JsonElement cookieFor(HttpExchange exchange, User user) {
        String cookie = "pass_" + UUID.randomUUID().toString().replace("-", "");
        cookies.put(cookie, user.id);
        exchange.getResponseHeaders().add("Set-Cookie", "_pass_cookie=" + cookie + "; Domain=.passport.example; Path=/");
        JsonObject data = new JsonObject();
        data.addProperty("cookie", cookie);
        data.addProperty("user_id", user.id);
        return ok(data);
    }

    /** The user as the app reads it (UserInfo); with new tokens when asked. */
    private JsonObject userJson(User user, boolean newTokens) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", user.id);
        o.addProperty("user_name", user.name);
        o.addProperty("avatar", user.avatar);
        o.addProperty("email", user.email);
        o.addProperty("mobile", user.mobile);
        o.addProperty("nick_name", user.name);
        o.addProperty("signature", "");
        o.addProperty("is_guest", false);
        if (newTokens) {
            String access = "at_" + UUID.randomUUID().toString().replace("-", "");
            String refresh = "rt_" + UUID.randomUUID().toString().replace("-", "");
            accessTokens.put(access, new Token(user.id, System.currentTimeMillis() + config.access_token_seconds * 1000));
            refreshTokens.put(refresh, user.id);
            o.addProperty("access_token", access);
            o.addProperty("refresh_token", refresh);
            o.addProperty("expire_in", config.access_token_seconds);
        }
        return o;
    }

    private User findUser(String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (account.equals(user.name) || account.equals(user.mobile) || account.equals(user.email)) {
                return user;
            }
        }
        return null;
    }

    private void sendCode(String type, String address) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(type + ":" + address, code);
        outbox.computeIfAbsent(address, a -> new ArrayList<>()).add("【示例站】" + code + " 是您的验证码，10分钟内有效。");
    }

    private void uploadAvatar(HttpExchange exchange) throws IOException {
        User user = users.get(parseLong(StubServer.params(exchange).get("userid")));
        byte[] image = multipartPart(exchange, "avatar");
        if (user == null || image == null) {
            StubServer.send(exchange, 200, "text/plain", "fail".getBytes(StandardCharsets.UTF_8));
            return;
        }
        synchronized (this) {
            user.avatarImage = image;
            user.avatar = "http://i2.avatar-cdn.example/avatar/" + user.id + ".jpg?v=" + System.nanoTime();
        }
        StubServer.send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
    }

    /** The bytes of one part of a multipart/form-data body, or null. */
    private static byte[] multipartPart(HttpExchange exchange, String name) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return null;
        }
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = StubServer.readBody(exchange);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headerEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"" + name + "\"")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(body, headerEnd + 4, next - 2 - (headerEnd + 4));
                return out.toByteArray();
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The login page package: the page files that ship with the app, login.html at the root. */
    private byte[] loginPackage() throws IOException {
        File root = StubServer.DATA_DIR.getAbsoluteFile().getParentFile().getParentFile().getParentFile();
        File dir = new File(root, config.html_dir);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            File[] files = dir.listFiles();
            for (File file : files == null ? new File[0] : files) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    private static int platformValue(String name) {
        return "qq".equals(name) ? 1000 : "weibo".equals(name) ? 1001 : "wechat".equals(name) ? 1002 : 0;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", "success");
        o.add("data", data);
        return o;
    }

    private static JsonObject error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }
}
