// Stand-in for the app's backend (HttpMethods.BASE + "Home/ApiTeacher/<name>"): a small working HTTP
// server on 127.0.0.1 that answers every RetrofitService call the app makes with BaseEntity JSON
// ({"code":200,"data":...} or {"code":400,"detail":"..."}), working on the data of seed.json, and
// serving images, uploaded heads and the update file under /files/.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    private static final String API = "/Home/ApiTeacher/";
    private final HttpServer server;
    private final ExecutorService pool;
    private final JsonObject db;
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> last = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int uploads;

    /** A refused call: answered with this code and detail, which the app shows. */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String detail) { super(detail); this.code = code; }
    }

    private StubServer(JsonObject seed) throws IOException {
        db = seed;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with a fresh copy of seed.json on a free port of 127.0.0.1. */
    public static StubServer start() {
        try {
            return new StubServer(seed());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the data back to seed.json and forgets codes, uploads and recorded parameters. */
    public synchronized void reset() {
        JsonObject seed = seed();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) db.add(e.getKey(), e.getValue());
        codes.clear();
        files.clear();
        last.clear();
    }

    private static JsonObject seed() {
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream("seed.json")) {
            return new JsonParser().parse(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    // ---- state, for tests ----
    /** The whole live data (teachers, classes, students, records, cancellations, messages, version). */
    public JsonObject db() { return db; }
    public synchronized JsonObject teacher(String tel) { return find("teachers", "tel", tel); }
    public synchronized JsonObject student(String id) { return find("students", "student_id", id); }
    public String verifyCode(String tel) { return codes.get(tel); }
    public JsonArray records() { return db.getAsJsonArray("records"); }
    public JsonArray cancellations() { return db.getAsJsonArray("cancellations"); }
    /** Bytes served for a URL (or file name) under /files/, e.g. an uploaded head. */
    public byte[] file(String url) { return fileBytes(url.substring(url.lastIndexOf('/') + 1)); }
    /** The parameters (query, form or multipart text fields) of the last call to that API name. */
    public Map<String, String> lastParams(String api) { return last.get(api); }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            byte[] b = fileBytes(path.substring(7));
            String type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
            ex.getResponseHeaders().set("Content-Type", b == null ? "text/plain" : type);
            send(ex, b == null ? 404 : 200, b == null ? "not found".getBytes(UTF_8) : b);
            return;
        }
        JsonObject out = new JsonObject();
        try {
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> parts = new HashMap<>();
            readParams(ex, p, parts);
            String api = path.startsWith(API) ? path.substring(API.length()) : path;
            last.put(api, p);
            JsonElement data;
            synchronized (this) { data = call(api, p, parts); }
            out.addProperty("code", 200);
            out.add("data", data);
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("error", true);
            out.addProperty("detail", f.getMessage());
        } catch (RuntimeException e) {
            out.addProperty("code", 500);
            out.addProperty("error", true);
            out.addProperty("detail", "服务器错误：" + e);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, 200, new Gson().toJson(out).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static void readParams(HttpExchange ex, Map<String, String> p, Map<String, byte[]> parts) throws IOException {
        decode(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        if (!type.startsWith("multipart/")) { decode(new String(body, UTF_8), p); return; }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!name.find()) continue;
            String content = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
            if (file.find()) {
                parts.put(name.group(1), content.getBytes(ISO_8859_1));
                p.put(name.group(1) + ".filename", file.group(1));
            } else {
                p.put(name.group(1), new String(content.getBytes(ISO_8859_1), UTF_8));
            }
        }
    }

    private static void decode(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8);
            p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private byte[] fileBytes(String name) {
        byte[] b = files.get(name);
        if (b != null) return b;
        if (name.equals("app.apk")) {
            b = new byte[256 * 1024];
            new Random(7).nextBytes(b);
            b[0] = 'P'; b[1] = 'K'; b[2] = 3; b[3] = 4;
        } else if (name.endsWith(".png")) {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
            for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
            b = out.toByteArray();
        } else {
            return null;
        }
        files.put(name, b);
        return b;
    }

    // ---- the API ----
    private JsonElement call(String api, Map<String, String> p, Map<String, byte[]> parts) {
        switch (api) {
            case "login": {
                JsonObject t = find("teachers", "tel", p.get("tel"));
                if (t == null) throw new Fail(400, "账号不存在");
                if (!str(t, "password").equals(p.get("password"))) throw new Fail(400, "密码错误");
                return user(t);
            }
            case "getVerifyCode": {
                String tel = p.getOrDefault("tel", "");
                if (!tel.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
                if (!"1".equals(p.get("is_register")) && find("teachers", "tel", tel) == null)
                    throw new Fail(400, "该手机号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(tel, code);
                System.out.println("[SMS " + tel + "] 您的验证码是" + code + "，用于找回密码。");
                return new JsonObject();
            }
            case "passwdForget": {
                JsonObject t = find("teachers", "tel", p.get("tel"));
                if (t == null) throw new Fail(400, "该手机号未注册");
                String code = codes.get(str(t, "tel"));
                if (code == null || !code.equals(p.get("code"))) throw new Fail(400, "验证码错误");
                t.addProperty("password", required(p, "passwd", "密码不能为空"));
                codes.remove(str(t, "tel"));
                return user(t);
            }
            case "passwdUpdate": {
                JsonObject t = teacherOf(p);
                if (!str(t, "password").equals(p.get("passwd"))) throw new Fail(400, "原密码错误");
                t.addProperty("password", required(p, "new_passwd", "新密码不能为空"));
                return new JsonObject();
            }
            case "nickNameUpdate": {
                JsonObject t = teacherOf(p);
                t.addProperty("nickname", required(p, "nickname", "昵称不能为空"));
                return new JsonObject();
            }
            case "setHead": {
                JsonObject t = teacherOf(p);
                byte[] img = parts.get("head_img");
                if (img == null || img.length == 0) throw new Fail(400, "请选择头像");
                String fileName = p.getOrDefault("head_img.filename", "");
                String name = "head_" + str(t, "user_id") + "_" + (++uploads)
                        + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".png");
                files.put(name, img);
                t.addProperty("head_img", name);
                return new Gson().toJsonTree(url(name));
            }
            case "getTokenByRongCloud": {
                JsonObject token = new JsonObject();
                token.addProperty("token", "rongtoken-" + str(teacherOf(p), "user_id"));
                return token;
            }
            case "setJPushRid":
                teacherOf(p).addProperty("rid", p.getOrDefault("rid", ""));
                return new JsonObject();
            case "classList":
            case "getClass": {
                JsonArray out = new JsonArray();
                String uid = str(teacherOf(p), "user_id");
                for (JsonObject c : all("classes", "teacher_id", uid)) {
                    out.add(api.equals("getClass") ? obj("class_id", str(c, "class_id"), "class_name", str(c, "class_name"))
                            : obj("group_id", str(c, "class_id"), "group_img", url(str(c, "class_img")),
                            "group_name", str(c, "class_name"), "group_count", "" + all("students", "class_id", str(c, "class_id")).size()));
                }
                return out;
            }
            case "classInfo": {
                JsonObject c = classOf(p, false);
                return obj("group_name", str(c, "class_name"), "group_img", url(str(c, "class_img")));
            }
            case "getDefaultNumber":
                return obj("default_hour", str(classOf(p, true), "default_hour"));
            case "studentList":
            case "getStudentList":
            case "classStudentList": {
                JsonArray out = new JsonArray();
                for (JsonObject s : all("students", "class_id", str(classOf(p, !api.equals("classStudentList")), "class_id"))) {
                    String avatar = url(str(s, "avatar"));
                    if (api.equals("studentList")) out.add(obj("student_name", str(s, "student_name"), "avatar", avatar));
                    else if (api.equals("getStudentList")) out.add(obj("student_id", str(s, "student_id"),
                            "student_name", str(s, "student_name"), "head_img", avatar, "class_total", str(s, "hour_in"),
                            "class_have", str(s, "hour_out"), "is_stop", str(s, "is_stop"), "is_leave", str(s, "is_leave"),
                            "is_cancel", str(s, "is_cancel"), "is_pujike", str(s, "is_pujike")));
                    else out.add(obj("student_id", str(s, "student_id"), "student_name", str(s, "student_name"),
                            "avatar", avatar, "hour_balance", str(s, "hour_balance"), "hour_in", str(s, "hour_in"),
                            "hour_out", str(s, "hour_out"), "telephone", str(s, "telephone"), "leave_hour", str(s, "leave_hour")));
                }
                return api.equals("classStudentList") ? page(out, p) : out;
            }
            case "dealClass": {
                JsonObject c = classOf(p, true);
                String type = p.getOrDefault("type", "");
                if (!type.equals("1") && !type.equals("3")) throw new Fail(400, "处理类型错误");
                double hour = type.equals("1") ? hours(p.get("cancel_hour")) : Double.parseDouble(str(c, "default_hour"));
                List<JsonObject> studs = students(c, p.get("students"), type.equals("1") ? hour : 0);
                String now = now();
                for (JsonObject s : studs) {
                    if (type.equals("1")) deduct(s, hour);
                    records().add(obj("class_id", str(c, "class_id"), "student_id", str(s, "student_id"),
                            "type", type, "hour", fmt(hour), "addtime", now));
                }
                return new JsonObject();
            }
            case "dealHourList": {
                String uid = str(teacherOf(p), "user_id");
                String classId = p.getOrDefault("class_id", "");
                Map<String, JsonArray> byDate = new LinkedHashMap<>();
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : records()) list.add(0, e.getAsJsonObject());
                list.sort(Comparator.comparing((JsonObject r) -> str(r, "addtime")).reversed());
                for (JsonObject r : list) {
                    JsonObject c = find("classes", "class_id", str(r, "class_id"));
                    if (!str(c, "teacher_id").equals(uid) || !(classId.isEmpty() || classId.equals(str(c, "class_id")))) continue;
                    JsonObject s = student(str(r, "student_id"));
                    byDate.computeIfAbsent(str(r, "addtime").substring(0, 10), d -> new JsonArray())
                            .add(obj("type", str(r, "type"), "hour", str(r, "hour"), "addtime", str(r, "addtime").substring(11),
                                    "avatar", url(str(s, "avatar")), "student_name", str(s, "student_name")));
                }
                JsonArray out = new JsonArray();
                for (Map.Entry<String, JsonArray> d : byDate.entrySet()) {
                    JsonObject item = obj("date_str", d.getKey());
                    item.add("data", d.getValue());
                    out.add(item);
                }
                return page(out, p);
            }
            case "clearClass": {
                // Reset: the class's attendance records are undone, and the hours they took are given back.
                String classId = str(classOf(p, false), "class_id");
                for (int i = records().size() - 1; i >= 0; i--) {
                    JsonObject r = records().get(i).getAsJsonObject();
                    if (!str(r, "class_id").equals(classId)) continue;
                    if (str(r, "type").equals("1")) deduct(student(str(r, "student_id")), -Double.parseDouble(str(r, "hour")));
                    records().remove(i);
                }
                return new JsonObject();
            }
            case "cannelClassHour": {
                JsonObject c = classOf(p, true);
                double hour = hours(p.get("cancel_hour"));
                List<JsonObject> studs = students(c, p.get("students"), hour);
                JsonArray rows = new JsonArray();
                for (JsonObject s : all("students", "class_id", str(c, "class_id"))) {
                    String type = studs.contains(s) ? "1" : str(s, "is_leave").equals("1") ? "2" : str(s, "is_stop").equals("1") ? "4" : "3";
                    rows.add(obj("student_id", str(s, "student_id"), "type", type));
                }
                for (JsonObject s : studs) deduct(s, hour);
                int id = 0;
                for (JsonElement e : cancellations()) id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), "list_id")));
                JsonObject k = obj("list_id", "" + (id + 1), "class_id", str(c, "class_id"), "hour", fmt(hour), "addtime", now());
                k.add("rows", rows);
                cancellations().add(k);
                return new JsonObject();
            }
            case "cancelClassList": {
                String uid = str(teacherOf(p), "user_id");
                JsonArray out = new JsonArray();
                for (int i = cancellations().size() - 1; i >= 0; i--) {
                    JsonObject k = cancellations().get(i).getAsJsonObject(), c = find("classes", "class_id", str(k, "class_id"));
                    if (!str(c, "teacher_id").equals(uid)) continue;
                    out.add(obj("list_id", str(k, "list_id"), "class_img", url(str(c, "class_img")), "class_name", str(c, "class_name"),
                            "addtime", str(k, "addtime"), "class_hour", str(k, "hour"), "student_count", "" + rows(k, "1").size()));
                }
                return page(out, p);
            }
            case "cancelClassDetail": {
                JsonObject k = cancellationOf(p), c = find("classes", "class_id", str(k, "class_id"));
                JsonObject out = obj("class_name", str(c, "class_name"), "class_count", str(k, "hour"), "avatar", url(str(c, "class_img")));
                String[] groups = {"signed", "leave", "skip", "stop"};
                for (int i = 0; i < groups.length; i++) {
                    JsonArray rows = rows(k, "" + (i + 1));
                    JsonObject g = obj("count", "" + rows.size());
                    g.add("data", rows);
                    out.add(groups[i], g);
                }
                return out;
            }
            case "classStudentByType": {
                JsonObject k = cancellationOf(p);
                JsonArray out = new JsonArray();
                for (String type : new String[]{"1", "2", "3", "4"}) out.addAll(rows(k, type));
                return out;
            }
            case "getMessageList": {
                JsonArray out = new JsonArray();
                for (JsonObject m : all("messages", "user_id", str(teacherOf(p), "user_id"))) out.add(m);
                return page(out, p);
            }
            case "updateVersion": {
                JsonObject v = copy(db.getAsJsonObject("version"));
                v.addProperty("url", url(str(v, "url")));
                return v;
            }
            default:
                throw new Fail(404, "接口不存在：" + api);
        }
    }

    // ---- helpers ----
    private JsonObject user(JsonObject t) {
        JsonObject u = copy(t);
        u.remove("password");
        u.remove("rid");
        u.addProperty("head_img", url(str(t, "head_img")));
        u.addProperty("token", "tk-" + str(t, "user_id"));
        u.addProperty("rong_id", str(t, "user_id"));
        return u;
    }

    private JsonObject teacherOf(Map<String, String> p) {
        JsonObject t = find("teachers", "user_id", p.get("user_id"));
        if (t == null) throw new Fail(401, "用户不存在，请重新登录");
        return t;
    }

    /** The class of class_id; with ownCheck it must also belong to the teacher of user_id. */
    private JsonObject classOf(Map<String, String> p, boolean ownCheck) {
        JsonObject c = find("classes", "class_id", p.get("class_id"));
        if (c == null || ownCheck && !str(c, "teacher_id").equals(str(teacherOf(p), "user_id")))
            throw new Fail(400, "班级不存在");
        return c;
    }

    private JsonObject cancellationOf(Map<String, String> p) {
        JsonObject k = find("cancellations", "list_id", p.get("list_id"));
        if (k == null) throw new Fail(400, "消课记录不存在");
        return k;
    }

    /** The students of a comma-separated id list, each in class c with at least `need` hours left. */
    private List<JsonObject> students(JsonObject c, String ids, double need) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : (ids == null ? "" : ids).split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject s = student(id.trim());
            if (s == null || !str(s, "class_id").equals(str(c, "class_id"))) throw new Fail(400, "学生不存在：" + id);
            if (Double.parseDouble(str(s, "hour_balance")) < need) throw new Fail(400, str(s, "student_name") + "剩余课时不足");
            if (!out.contains(s)) out.add(s);
        }
        if (out.isEmpty()) throw new Fail(400, "请选择学生");
        return out;
    }

    private static double hours(String s) {
        try {
            double d = Double.parseDouble(s);
            if (d > 0) return d;
        } catch (RuntimeException ignored) {
        }
        throw new Fail(400, "课时数不正确");
    }

    private static void deduct(JsonObject s, double hour) {
        s.addProperty("hour_balance", fmt(Double.parseDouble(str(s, "hour_balance")) - hour));
        s.addProperty("hour_out", fmt(Double.parseDouble(str(s, "hour_out")) + hour));
    }

    /** CancelClassStudent rows of one cancellation's group type (1 signed, 2 leave, 3 skip, 4 stop). */
    private JsonArray rows(JsonObject k, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : k.getAsJsonArray("rows")) {
            if (!str(e.getAsJsonObject(), "type").equals(type)) continue;
            JsonObject s = student(str(e.getAsJsonObject(), "student_id"));
            out.add(obj("avatar", url(str(s, "avatar")), "student_name", str(s, "student_name"),
                    "hour", type.equals("1") ? str(k, "hour") : "0", "type", type,
                    "hour_balance", str(s, "hour_balance"), "hour_in", str(s, "hour_in")));
        }
        return out;
    }

    private static JsonArray page(JsonArray all, Map<String, String> p) {
        int page = intOr(p.get("page"), 1), size = intOr(p.get("pageSize"), 10);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < all.size() && i < page * size; i++) out.add(all.get(i));
        return out;
    }

    private static int intOr(String s, int def) {
        try {
            int i = Integer.parseInt(s);
            return i > 0 ? i : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String required(Map<String, String> p, String key, String detail) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail(400, detail);
        return v;
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> l = all(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    private List<JsonObject> all(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table))
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) out.add(e.getAsJsonObject());
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static JsonObject copy(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) c.add(e.getKey(), e.getValue());
        return c;
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private String url(String name) {
        return name.startsWith("http") || name.isEmpty() ? name : baseUrl() + "files/" + name;
    }

    private static String fmt(double d) {
        return new BigDecimal(Double.toString(d)).stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
