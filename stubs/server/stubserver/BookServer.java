// Stand-in for the book API and CDN (http://app.cdn.example/box/...): the routes app.core.HttpUploader posts
// to and the files BookCacheKeys/PlayerKeys.buildUrl point at, computed from data/books.json and from the
// play counts and listen records it is sent. /box/control?state=up|hold|down is for tests only.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BookServer implements HttpHandler {

    // ---- data/books.json ----
    static class Data { List<Level> levels; List<Book> books; List<Recommend> recommend; Group group; }
    static class Level { String id, name, isshow; List<Grade> grades; }
    static class Grade { String id, tagId, name; }
    static class Book { String id, grade, title, description, version, background, color; int hits; List<Unit> units; }
    static class Unit { String id, title; List<Lesson> lessons; }
    static class Lesson { String id, title; int version; double seconds; List<Page> pages; }
    static class Page { String color; List<Track> tracks; }
    static class Track { double[] box; double start, end; String trans; }
    static class Recommend { String title, description, color; }
    static class Group { String id, qqun, wx, color; }

    private final Data data;
    // What the server is sent: play counts per lesson, listen records per book, the books each user listened to.
    private final Map<String, Integer> playTimes = new HashMap<>();
    private final Map<String, Integer> listens = new HashMap<>();
    private final Map<String, LinkedHashSet<String>> userBooks = new HashMap<>();
    private final Map<String, byte[]> zips = new HashMap<>();

    public BookServer() {
        File file = new File(StubServer.DATA_DIR, "books.json");
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("stub server data missing: " + file.getAbsolutePath(), e);
        }
    }

    // The stand-in's own control (what a slow or a lost connection does): "up" serves, "hold" keeps
    // every request waiting until the next state, "down" closes them unanswered, as a gone server.
    private volatile String state = "up";
    private volatile CountDownLatch held = new CountDownLatch(0);

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().equals("/box/control")) {
            CountDownLatch before = held;
            state = StubServer.params(exchange).getOrDefault("state", "up");
            held = new CountDownLatch("hold".equals(state) ? 1 : 0);
            before.countDown();
            StubServer.sendJson(exchange, ok(new JsonPrimitive(state)));
            return;
        }
        try {
            held.await();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if ("down".equals(state)) {
            exchange.close();
        } else {
            serve(exchange);
        }
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/box/".length());
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "app.cdn.example" : host) + "/box/";
        if (path.startsWith("api/")) {
            StubServer.sendJson(exchange, api(path.substring(4), StubServer.params(exchange), base));
            return;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        String id = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        Book book;
        Lesson lesson;
        if (path.startsWith("files/cover/") && (book = book(id)) != null) {
            StubServer.send(exchange, 200, "image/png", png(120, 160, book.color, null));
        } else if (path.startsWith("files/audio/") && (lesson = lesson(id)) != null) {
            StubServer.send(exchange, 200, "audio/mpeg", mp3(seconds(lesson)));
        } else if (path.startsWith("files/reader/") && (lesson = lesson(id)) != null && lesson.pages != null) {
            StubServer.send(exchange, 200, "application/zip", zip(lesson));
        } else if (path.startsWith("files/recommend/") && recommend(id) != null) {
            StubServer.send(exchange, 200, "image/png", png(96, 96, recommend(id).color, null));
        } else if (path.equals("files/qrcode.png")) {
            StubServer.send(exchange, 200, "image/png", png(160, 160, data.group.color, null));
        } else if (path.startsWith("pages/recommend/") && recommend(id) != null) {
            Recommend r = recommend(id);
            html(exchange, r.title, r.description);
        } else if (path.equals("pages/group/qq.html")) {
            html(exchange, "QQ群", data.group.qqun);
        } else if (path.equals("pages/group/wx.html")) {
            html(exchange, "微信公众号", data.group.wx);
        } else {
            StubServer.send(exchange, 404, "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject api(String route, Map<String, String> p, String base) {
        switch (route) {
            case "grades": {
                JsonArray levels = new JsonArray();
                for (Level level : data.levels) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", level.id);
                    o.addProperty("name", level.name);
                    o.addProperty("isshow", level.isshow);
                    JsonArray tags = new JsonArray();
                    for (int i = 0; i < level.grades.size(); i++) {
                        Grade grade = level.grades.get(i);
                        JsonObject t = new JsonObject();
                        t.addProperty("id", grade.id);
                        t.addProperty("linkId", level.id);
                        t.addProperty("tagId", grade.tagId);
                        t.addProperty("bysort", i + 1);
                        t.addProperty("tagName", grade.name);
                        tags.add(t);
                    }
                    o.add("favoriteTagList", tags);
                    levels.add(o);
                }
                return ok(levels);
            }
            case "books": {
                // gradeType "1": grade is a grade's tagId; "2": a level's id (all its grades)
                List<Book> books = new ArrayList<>();
                for (Book book : data.books) {
                    if ("1".equals(p.get("gradeType")) ? book.grade.equals(p.get("grade"))
                            : "2".equals(p.get("gradeType")) && level(book).id.equals(p.get("grade"))) {
                        books.add(book);
                    }
                }
                return ok(bookList(books));
            }
            case "book": {
                Book book = book(p.get("bookId"));
                return book == null ? gone(p.get("bookId")) : ok(bookJson(book));
            }
            case "userbook": {
                LinkedHashSet<String> ids = userBooks.get(p.get("uid"));
                if (ids == null || ids.isEmpty()) {
                    return StubServer.envelope("300", "还没有收听过课本", new JsonObject());
                }
                Book book = book(new ArrayList<>(ids).get(ids.size() - 1));
                return book == null ? gone(p.get("uid")) : ok(bookJson(book));
            }
            case "lastplay": {
                List<Book> books = new ArrayList<>();
                LinkedHashSet<String> ids = userBooks.get(p.get("uid"));
                if (ids != null) {
                    for (String id : ids) {
                        if (book(id) != null) {
                            books.add(book(id));
                        }
                    }
                }
                Collections.reverse(books);
                return ok(bookList(books));
            }
            case "recommend": {
                JsonArray list = new JsonArray();
                for (int i = 0; i < data.recommend.size(); i++) {
                    Recommend r = data.recommend.get(i);
                    JsonObject o = new JsonObject();
                    o.addProperty("title", r.title);
                    o.addProperty("ftpImage", "files/recommend/" + (i + 1) + ".png");
                    o.addProperty("image", base + "files/recommend/" + (i + 1) + ".png");
                    o.addProperty("description", r.description);
                    o.addProperty("url", base + "pages/recommend/" + (i + 1) + ".html");
                    list.add(o);
                }
                return ok(list);
            }
            case "group": {
                JsonObject o = new JsonObject();
                o.addProperty("id", data.group.id);
                o.addProperty("qqun", data.group.qqun);
                o.addProperty("url", base + "pages/group/qq.html");
                o.addProperty("wx", data.group.wx);
                o.addProperty("qrcodeFtp", "files/qrcode.png");
                o.addProperty("wxurl", base + "pages/group/wx.html");
                return ok(o);
            }
            case "playtimes": {
                String unitId = p.get("unitId");
                if (lesson(unitId) == null) {
                    return StubServer.envelope("300", "没有这一课", new JsonObject());
                }
                playTimes.merge(unitId, Integer.parseInt(p.getOrDefault("times", "0")), Integer::sum);
                JsonObject o = new JsonObject();
                o.addProperty("unitId", unitId);
                o.addProperty("times", playTimes.get(unitId));
                return ok(o);
            }
            case "listen": {
                Book book = book(p.get("bookId"));
                if (book == null) {
                    return gone(p.get("bookId"));
                }
                listens.merge(book.id, 1, Integer::sum);
                LinkedHashSet<String> ids = userBooks.computeIfAbsent(String.valueOf(p.get("uid")), k -> new LinkedHashSet<>());
                ids.remove(book.id);
                ids.add(book.id);
                JsonObject o = new JsonObject();
                o.addProperty("bookId", book.id);
                o.addProperty("unitId", p.get("unitId"));
                o.addProperty("hits", String.valueOf(hits(book)));
                return ok(o);
            }
            default:
                return StubServer.envelope("404", "没有这个接口: " + route, new JsonObject());
        }
    }

    private static JsonObject ok(JsonElement data) {
        return StubServer.envelope("100", "成功", data);
    }

    /** A book that is not (or no longer) on the server; data is not null so the app reads the status. */
    private static JsonObject gone(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return StubServer.envelope("400", "该课本已下架", o);
    }

    // ---- computed values ----
    private Book book(String id) {
        for (Book book : data.books) {
            if (book.id.equals(id)) {
                return book;
            }
        }
        return null;
    }

    private Lesson lesson(String id) {
        for (Book book : data.books) {
            for (Unit unit : book.units) {
                for (Lesson lesson : unit.lessons) {
                    if (lesson.id.equals(id)) {
                        return lesson;
                    }
                }
            }
        }
        return null;
    }

    private Recommend recommend(String number) {
        try {
            return data.recommend.get(Integer.parseInt(number) - 1);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Level level(Book book) {
        for (Level level : data.levels) {
            for (Grade grade : level.grades) {
                if (grade.tagId.equals(book.grade)) {
                    return level;
                }
            }
        }
        throw new IllegalStateException("book " + book.id + " has no grade in books.json");
    }

    private Grade grade(Book book) {
        for (Grade grade : level(book).grades) {
            if (grade.tagId.equals(book.grade)) {
                return grade;
            }
        }
        return null;
    }

    private int hits(Book book) {
        int hits = book.hits + listens.getOrDefault(book.id, 0);
        for (Unit unit : book.units) {
            for (Lesson lesson : unit.lessons) {
                hits += playTimes.getOrDefault(lesson.id, 0);
            }
        }
        return hits;
    }

    private static boolean isDot(Book book) {
        for (Unit unit : book.units) {
            for (Lesson lesson : unit.lessons) {
                if (lesson.pages != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Length of a lesson's audio: its "seconds", or the end of its last track. */
    private static double seconds(Lesson lesson) {
        double seconds = lesson.seconds;
        if (lesson.pages != null) {
            for (Page page : lesson.pages) {
                for (Track track : page.tracks) {
                    seconds = Math.max(seconds, track.end);
                }
            }
        }
        return seconds;
    }

    private JsonArray bookList(List<Book> books) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < books.size(); i++) {
            Book book = books.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("bookId", book.id);
            o.addProperty("bysort", i + 1);
            o.addProperty("image", "files/cover/" + book.id + ".png");
            o.addProperty("title", book.title);
            o.addProperty("description", book.description);
            o.addProperty("version", book.version);
            o.addProperty("background", book.background);
            o.addProperty("hits", String.valueOf(hits(book)));
            o.addProperty("isdot", isDot(book) ? "1" : "0");
            list.add(o);
        }
        return list;
    }

    private JsonObject bookJson(Book book) {
        JsonObject o = new JsonObject();
        o.addProperty("id", book.id);
        o.addProperty("title", book.title);
        o.addProperty("image", "files/cover/" + book.id + ".png");
        o.addProperty("version", book.version);
        o.addProperty("isdot", isDot(book) ? "1" : "0");
        o.addProperty("hits", String.valueOf(hits(book)));
        o.addProperty("description", book.description);
        o.addProperty("background", book.background);
        o.addProperty("favoriteId", level(book).id);
        o.addProperty("favoriteName", level(book).name);
        o.addProperty("tagClassId", book.grade);
        o.addProperty("tagClassName", grade(book).name);
        JsonArray units = new JsonArray();
        for (Unit unit : book.units) {
            JsonObject u = new JsonObject();
            u.addProperty("unitsId", unit.id);
            u.addProperty("unitsTitle", unit.title);
            JsonArray lessons = new JsonArray();
            for (Lesson lesson : unit.lessons) {
                int seconds = (int) Math.ceil(seconds(lesson));
                JsonObject l = new JsonObject();
                l.addProperty("id", lesson.id);
                l.addProperty("ftpPath", "files/audio/" + lesson.id + ".mp3");
                l.addProperty("title", lesson.title);
                l.addProperty("image", "files/cover/" + book.id + ".png");
                l.addProperty("fileTime", seconds / 60 + ":" + String.format("%02d", seconds % 60));
                l.addProperty("fileSize", (mp3(seconds(lesson)).length + 1023) / 1024);
                l.addProperty("version", lesson.version);
                l.addProperty("isdot", lesson.pages != null ? "1" : "0");
                l.addProperty("ddSize", lesson.pages != null ? zip(lesson).length : 0);
                if (lesson.pages != null) {
                    l.addProperty("ddFtp", "files/reader/" + lesson.id + ".zip");
                }
                l.addProperty("ddPageno", lesson.pages != null ? lesson.pages.size() : 0);
                lessons.add(l);
            }
            u.add("units", lessons);
            units.add(u);
        }
        o.add("unitsGroup", units);
        return o;
    }

    // ---- placeholder media ----

    /** A point-read lesson's zip: lesson.json, lesson.mp3 and one PNG per page (tracks drawn lighter). */
    private byte[] zip(Lesson lesson) {
        byte[] cached = zips.get(lesson.id + "/" + lesson.version);
        if (cached != null) {
            return cached;
        }
        JsonObject json = new JsonObject();
        json.addProperty("textId", Integer.parseInt(lesson.id));
        json.addProperty("textTitle", lesson.title);
        json.addProperty("version", lesson.version);
        JsonArray pages = new JsonArray();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < lesson.pages.size(); i++) {
                Page page = lesson.pages.get(i);
                String imageName = "page" + (i + 1) + ".png";
                JsonObject pj = new JsonObject();
                pj.addProperty("imageName", imageName);
                JsonArray reads = new JsonArray();
                boolean trans = false;
                for (Track track : page.tracks) {
                    JsonObject t = new JsonObject();
                    t.addProperty("trackTop", track.box[0]);
                    t.addProperty("trackBottom", track.box[1]);
                    t.addProperty("trackLeft", track.box[2]);
                    t.addProperty("trackRight", track.box[3]);
                    t.addProperty("trackAustart", track.start);
                    t.addProperty("trackAuend", track.end);
                    t.addProperty("trackTrans", track.trans);
                    trans |= track.trans != null && !track.trans.isEmpty();
                    reads.add(t);
                }
                pj.addProperty("trans", trans ? 1 : 0);
                pj.add("readList", reads);
                pages.add(pj);
                entry(zip, imageName, png(300, 400, page.color, page.tracks));
            }
            json.add("page", pages);
            entry(zip, "lesson.json", new GsonBuilder().disableHtmlEscaping().create().toJson(json).getBytes(StandardCharsets.UTF_8));
            entry(zip, "lesson.mp3", mp3(seconds(lesson)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        zips.put(lesson.id + "/" + lesson.version, bytes.toByteArray());
        return bytes.toByteArray();
    }

    private static void entry(ZipOutputStream zip, String name, byte[] content) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(content);
        zip.closeEntry();
    }

    /** Silence as MPEG-1 Layer III frames (32 kbit/s, 32 kHz, mono: 144 bytes = 36 ms each). */
    static byte[] mp3(double seconds) {
        int frames = (int) Math.ceil(seconds * 32000 / 1152);
        byte[] mp3 = new byte[frames * 144];
        for (int i = 0; i < frames; i++) {
            mp3[i * 144] = (byte) 0xFF;
            mp3[i * 144 + 1] = (byte) 0xFB;
            mp3[i * 144 + 2] = (byte) 0x18;
            mp3[i * 144 + 3] = (byte) 0xC0;
        }
        return mp3;
    }

    /** A solid PNG of colour "rrggbb"; each track's box (fractions top, bottom, left, right) drawn lighter. */
    static byte[] png(int width, int height, String color, List<Track> tracks) {
        int rgb = Integer.parseInt(color, 16);
        int light = ((((rgb >> 16) & 255) + 255) / 2) << 16 | ((((rgb >> 8) & 255) + 255) / 2) << 8 | ((rgb & 255) + 255) / 2;
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                int c = rgb;
                if (tracks != null) {
                    for (Track t : tracks) {
                        if (y >= t.box[0] * height && y < t.box[1] * height && x >= t.box[2] * width && x < t.box[3] * width) {
                            c = light;
                        }
                    }
                }
                raw[i++] = (byte) (c >> 16);
                raw[i++] = (byte) (c >> 8);
                raw[i++] = (byte) c;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        byte[] header = new byte[13];
        putInt(header, 0, width);
        putInt(header, 4, height);
        header[8] = 8; // bit depth
        header[9] = 2; // colour type: RGB
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] length = new byte[4];
        putInt(length, 0, body.length);
        out.write(length, 0, 4);
        CRC32 crc = new CRC32();
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        crc.update(name);
        crc.update(body);
        out.write(name, 0, 4);
        out.write(body, 0, body.length);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.write(sum, 0, 4);
    }

    private static void putInt(byte[] into, int at, int value) {
        into[at] = (byte) (value >> 24);
        into[at + 1] = (byte) (value >> 16);
        into[at + 2] = (byte) (value >> 8);
        into[at + 3] = (byte) value;
    }

    private static void html(HttpExchange exchange, String title, String text) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
        StubServer.send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
