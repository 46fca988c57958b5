/*
 * Stand-in for the app's backend server, which cannot be had here (the app names the hosts
 * api.example / app.example / cdn.example and Qiniu's upload host). One HTTP server on one port
 * serves every endpoint the code calls: TTHttpAPI's form posts (token as form field, code 302 for
 * a bad token), the Retrofit APIs (token in the Authorization header, envelope {code,msg,data},
 * code 0 = success), the captcha image, the Qiniu-style upload (multipart file/key/token) and the
 * uploaded files (GET /files/<key>). It works on an in-memory store seeded from seed.json
 * (system property "stub.seed", default stubs/server/seed.json): it checks passwords, captcha
 * answers and tokens, moves device codes between stock, transit, agents and retail, pages and
 * filters lists, and changes work orders and applications. Only the JDK and Gson are used.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** captcha key -> answer, shared by every instance so tests in the same JVM can read it. */
    private static final Map<String, String> CAPTCHAS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new SecureRandom();
    private static volatile String lastCaptcha;

    private final HttpServer server;
    private final JsonObject db;
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final byte[] uploadSecret = new byte[20];
    private int seq = 1000;

    /** A reply with a non-zero code (302 = token not valid). */
    private static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private static Fail fail(String msg) { return new Fail(500, msg); }

    /** the answer of a captcha the server handed out and that was not yet used (tests and the start command read it). */
    public static String captchaAnswer(String key) { return CAPTCHAS.get(key); }

    /** the answer of the captcha handed out last. */
    public static String lastCaptchaAnswer() { return lastCaptcha; }

    /** the push registration id a user's app sent last (/app/jpushCode), "" if none (tests read it). */
    public synchronized String jpushCode(String username) { return s(find("users", "username", username, o -> true, "用户不存在"), "jpushCode"); }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    private StubServer(int port) throws IOException {
        String seed = System.getProperty("stub.seed", "stubs/server/seed.json");
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(seed)), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        }
        // an appointment given in days from the start lies ahead whenever the server runs
        for (JsonObject o : list(arr("workOrders")))
            if (o.has("outletInDays"))
                o.addProperty("outletTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + o.get("outletInDays").getAsLong() * 86_400_000L)));
        for (JsonElement g : db.getAsJsonArray("devices")) {
            JsonObject group = g.getAsJsonObject();
            for (JsonElement c : group.getAsJsonArray("codes")) {
                JsonObject d = group.deepCopy();
                d.remove("codes");
                d.addProperty("number", c.getAsString());
                if (!d.has("equipmentNum")) d.addProperty("equipmentNum", 1);
                if (!d.has("cartonNum")) d.addProperty("cartonNum", 0);
                devices.put(c.getAsString().toUpperCase(), d);
            }
        }
        RANDOM.nextBytes(uploadSecret);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "StubServer");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port(); }

    public void stop() { server.stop(0); }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().trim();
            if (!path.startsWith("/")) path = "/" + path;
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if ("GET".equals(ex.getRequestMethod())) {
                if (path.equals("/app/images/captcha")) {
                    String key = UUID.randomUUID().toString();
                    StringBuilder answer = new StringBuilder();
                    for (int k = 0; k < 4; k++) answer.append("ABCDEFGHJKMNPQRSTUVWXYZ23456789".charAt(RANDOM.nextInt(31)));
                    CAPTCHAS.put(key, answer.toString());
                    lastCaptcha = answer.toString();
                    ex.getResponseHeaders().set("captchaKey", key);
                    send(ex, 200, "image/png", captchaPng(answer.toString()));
                    return;
                }
                byte[] file = files.get(path.startsWith("/files/") ? path.substring(7) : path.substring(1));
                if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, file.length > 3 && file[1] == 'P' && file[2] == 'N' ? "image/png" : "image/jpeg", file);
                return;
            }
            if (type.startsWith("multipart/form-data")) {
                upload(ex, type, body);
                return;
            }
            JsonObject in = new JsonObject();
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.contains("json")) {
                if (!text.isBlank()) in = JsonParser.parseString(text).getAsJsonObject();
            } else {
                for (String kv : text.split("&")) {
                    if (kv.isEmpty()) continue;
                    int eq = kv.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                    in.addProperty(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            JsonObject out = new JsonObject();
            int status = 200;
            try {
                JsonElement data;
                synchronized (this) {
                    data = route(path, in, ex.getRequestHeaders().getFirst("Authorization"));
                }
                out.addProperty("code", 0);
                out.addProperty("msg", "操作成功");
                out.addProperty("message", "操作成功");
                if (data != null) out.add("data", data);
            } catch (Fail f) {
                out.addProperty("code", f.code);
                out.addProperty("msg", f.getMessage());
                out.addProperty("message", f.getMessage());
                if (f.code == 404) status = 404;
            }
            send(ex, status, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static byte[] captchaPng(String text) throws IOException {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        try {
            g.setColor(new Color(0xF2F4F8));
            g.fillRect(0, 0, 120, 44);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            for (int k = 0; k < 6; k++) {
                g.setColor(new Color(RANDOM.nextInt(0xFFFFFF)).brighter());
                g.drawLine(RANDOM.nextInt(120), RANDOM.nextInt(44), RANDOM.nextInt(120), RANDOM.nextInt(44));
            }
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
            for (int k = 0; k < text.length(); k++) {
                g.setColor(new Color(RANDOM.nextInt(0x80), RANDOM.nextInt(0x80), 0x60 + RANDOM.nextInt(0x80)));
                g.drawString(String.valueOf(text.charAt(k)), 10 + k * 26, 33 + RANDOM.nextInt(5) - 2);
            }
        } catch (Throwable fontsMissing) {
            // no fonts on this machine: the picture stays plain; the answer is still kept
        } finally {
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- Qiniu-style upload

    private String uploadToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "stub-bucket");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = b64(GSON.toJson(policy).getBytes(StandardCharsets.UTF_8));
        return "stub-ak:" + sign(encoded) + ":" + encoded;
    }

    private String sign(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(uploadSecret, "HmacSHA1"));
            return b64(mac.doFinal(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) { return Base64.getUrlEncoder().encodeToString(b); }

    private void upload(HttpExchange ex, String type, byte[] body) throws Exception {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] boundary = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int headStart = pos + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            parts.put(name, java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2));
            pos = next;
        }
        JsonObject out = new JsonObject();
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        String[] t = token.split(":");
        long deadline = 0;
        try {
            deadline = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("deadline").getAsLong();
        } catch (Exception ignored) {
            // not a token of ours
        }
        if (t.length != 3 || !sign(t[2]).equals(t[1]) || deadline < System.currentTimeMillis() / 1000) {
            out.addProperty("error", "invalid upload token");
            send(ex, 401, "application/json", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] file = parts.get("file");
        if (file == null) {
            out.addProperty("error", "file is empty");
            send(ex, 400, "application/json", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder hash = new StringBuilder();
        // The hash is the file's SHA-1 in lowercase hex, and keys that default to it take the same
        // form, whereas Qiniu returns its own etag, a URL-safe Base64 string built from SHA-1
        // digests.
        for (byte b : MessageDigest.getInstance("SHA-1").digest(file)) hash.append(String.format("%02x", b));
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "";
        if (key.isEmpty()) key = hash.toString();
        files.put(key, file);
        out.addProperty("key", key);
        out.addProperty("hash", hash.toString());
        send(ex, 200, "application/json", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- store helpers

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int i(JsonObject o, String k) {
        try {
            return Integer.parseInt(s(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** the first non-empty of the given keys (the call sites of some request bodies name fields otherwise). */
    private static String any(JsonObject o, String... keys) {
        for (String k : keys) if (!s(o, k).isEmpty()) return s(o, k);
        return "";
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private static String number(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", RANDOM.nextInt(1000));
    }

    private JsonArray arr(String name) { return db.getAsJsonArray(name); }

    private JsonObject find(String arr, String key, String value, Predicate<JsonObject> mine, String notFound) {
        for (JsonElement e : arr(arr)) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, key).equals(value) && mine.test(o)) return o;
        }
        throw fail(notFound);
    }

    /** sets pairs of name, value (String, Number or JsonElement) on o. */
    private static JsonObject put(JsonObject o, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, src.has(k) && !src.get(k).isJsonNull() ? src.get(k) : new JsonPrimitive(""));
        return o;
    }

    /** newest first, filtered, one page: {rows, total}. */
    private static JsonObject page(JsonObject in, List<JsonObject> list, Predicate<JsonObject> keep, java.util.function.Function<JsonObject, JsonObject> view) {
        List<JsonObject> all = new ArrayList<>();
        for (int k = list.size() - 1; k >= 0; k--) if (keep.test(list.get(k))) all.add(list.get(k));
        all.sort((a, b) -> any(b, "createTime", "applyTime").compareTo(any(a, "createTime", "applyTime")));
        int size = i(in, "pageSize") > 0 ? i(in, "pageSize") : 10, from = (Math.max(i(in, "pageNum"), 1) - 1) * size;
        JsonArray rows = new JsonArray();
        for (int k = from; k < Math.min(all.size(), from + size); k++) rows.add(view.apply(all.get(k)));
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("rows", rows);
        return o;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static boolean day(JsonObject in, String time) { return s(in, "dayTime").isEmpty() || time.startsWith(s(in, "dayTime")); }

    private static boolean status(JsonObject in, JsonObject o) { return s(in, "status").isEmpty() || s(in, "status").equals(s(o, "status")); }

    // ---------------------------------------------------------------- routes

    private JsonElement route(String path, JsonObject in, String auth) {
        if (path.equals("/app/login")) return login(in);
        String token = s(in, "token").isEmpty() ? (auth == null ? "" : auth) : s(in, "token");
        String name = tokens.get(token);
        if (name == null) throw new Fail(302, "登录已失效，请重新登录");
        JsonObject u = find("users", "username", name, o -> true, "用户不存在");
        switch (path) {
            case "/app/logout": tokens.remove(token); return new JsonObject();
            case "/app/jpushCode": u.addProperty("jpushCode", s(in, "jpushCode")); return userBean(u, token);
            case "/app/getUploadToken": return new JsonPrimitive(uploadToken());
            case "/app/password":
                if (!s(u, "password").equals(s(in, "oldPassword"))) throw fail("原密码错误");
                if (s(in, "newPassword").length() < 6) throw fail("新密码至少6位");
                u.addProperty("password", s(in, "newPassword"));
                return new JsonObject();
            case "/app/common/dicts": {
                JsonArray out = new JsonArray();
                for (String key : s(in, "keys").split(",")) {
                    JsonElement v = db.getAsJsonObject("dicts").get(key.trim());
                    if (v == null) continue;
                    JsonObject d = new JsonObject();
                    d.addProperty("key", key.trim());
                    d.addProperty("value", GSON.toJson(v));
                    out.add(d);
                }
                return out;
            }
            case "/app/fault/list": return arr("faults");
            case "/app/house/recoveryHouseList": return arr("houses");
            default:
        }
        if (path.startsWith("/app/")) return local(path, in, u);
        return stock(path, in, u);
    }

    private JsonElement login(JsonObject in) {
        JsonObject u;
        String token = s(in, "token");
        if (!in.has("username") && !token.isEmpty()) {
            String name = tokens.get(token);
            if (name == null) throw new Fail(302, "登录已失效，请重新登录");
            u = find("users", "username", name, o -> true, "用户不存在");
        } else {
            String answer = CAPTCHAS.remove(s(in, "captchaKey"));
            if (answer == null) throw fail("验证码已失效，请刷新验证码");
            if (!answer.equalsIgnoreCase(s(in, "verifyCode").trim())) throw fail("验证码错误");
            u = null;
            for (JsonElement e : arr("users")) if (s(e.getAsJsonObject(), "username").equals(s(in, "username"))) u = e.getAsJsonObject();
            if (u == null || !s(u, "password").equals(s(in, "password"))) throw fail("用户名或密码错误");
            token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, s(u, "username"));
        }
        return userBean(u, token);
    }

    private static JsonObject userBean(JsonObject u, String token) {
        JsonObject o = pick(u, "username", "status", "roleName");
        o.addProperty("token", token);
        return o;
    }

    // ---------------------------------------------------------------- stock (TTHttpAPI)

    private JsonObject device(String code, String place, int holder, String wrong) {
        JsonObject d = devices.get(code.trim().toUpperCase());
        if (d == null) throw fail("编码不存在：" + code);
        if (!s(d, "place").equals(place) || (holder >= 0 && i(d, "holder") != holder)) throw fail(wrong + "：" + code);
        return d;
    }

    private JsonObject checked(JsonObject d, String code) {
        JsonObject o = pick(d, "model", "equipmentNum", "cartonNum");
        o.addProperty("number", code);
        return o;
    }

    private List<JsonObject> codes(String joined, java.util.function.Function<String, JsonObject> check) {
        List<JsonObject> l = new ArrayList<>();
        for (String c : joined.split(",")) {
            if (c.isBlank()) continue;
            JsonObject d = check.apply(c);
            if (l.contains(d)) throw fail("编码重复：" + c);
            l.add(d);
        }
        if (l.isEmpty()) throw fail("请录入编码");
        return l;
    }

    private static int sum(List<JsonObject> l, String k) {
        int n = 0;
        for (JsonObject d : l) n += i(d, k);
        return n;
    }

    private static JsonArray numbers(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject d : l) a.add(s(d, "number"));
        return a;
    }

    private String agentName(int id) {
        return id == 0 ? "工厂" : s(find("agents", "id", String.valueOf(id), o -> true, "经销商不存在"), "name");
    }

    private JsonElement stock(String path, JsonObject in, JsonObject u) {
        if (!path.matches("/(equipment|enter|outbound|agent|retail|return)/app/\\w+")) throw new Fail(404, "接口不存在：" + path);
        int h = "1".equals(s(u, "status")) ? 0 : i(u, "agentId");
        if (h == 0 && !"1".equals(s(u, "status"))) throw fail("当前账号没有库存权限");
        String code = s(in, "number");
        switch (path) {
            case "/equipment/app/selectStock": {
                Map<String, Integer> m = new TreeMap<>();
                for (JsonObject d : devices.values())
                    if (s(d, "place").equals("stock") && i(d, "holder") == h) m.merge(s(d, "model"), i(d, "equipmentNum"), Integer::sum);
                JsonArray a = new JsonArray();
                m.forEach((model, n) -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("productModel", model);
                    o.addProperty("stock", n);
                    a.add(o);
                });
                return a;
            }
            case "/enter/app/list":
                return page(in, list(arr("enters")), o -> i(o, "holder") == h,
                        o -> pick(o, "enterTotal", "cartonNum", "equipmentNum", "enterNumber", "username", "createTime"));
            case "/enter/app/isEnter": return checked(enterable(code, h), code);
            case "/enter/app/enter": {
                if (h != 0) throw fail("只有工厂可以入库");
                List<JsonObject> l = codes(s(in, "enterNumber"), c -> enterable(c, 0));
                for (JsonObject d : l) d.addProperty("place", "stock");
                arr("enters").add(put(new JsonObject(), "id", ++seq, "holder", 0, "enterNumber", number("RK"), "enterTotal", l.size(),
                        "cartonNum", sum(l, "cartonNum"), "equipmentNum", sum(l, "equipmentNum"), "username", s(u, "username"),
                        "createTime", now(), "description", s(in, "description"), "codes", numbers(l)));
                return new JsonObject();
            }
            case "/outbound/app/list":
                return page(in, list(arr("outbounds")), o -> i(o, "from") == h, o -> {
                    JsonObject r = put(pick(o, "id", "taskNum", "outboundNumber", "cartonNum", "outboundTotal", "status", "createTime"), "agentName", agentName(i(o, "agentId")));
                    return i(o, "status") == 4 ? put(r, "outboundTotal", taskTotal(o), "cartonNum", 0) : r;
                });
            case "/outbound/app/task": {
                JsonObject t = find("outbounds", "id", s(in, "id"), o -> i(o, "from") == h && o.has("products"), "出库任务不存在");
                StringBuilder info = new StringBuilder();
                for (JsonElement p : t.getAsJsonArray("products"))
                    info.append(info.length() > 0 ? "，" : "").append(s(p.getAsJsonObject(), "model")).append(" × ").append(s(p.getAsJsonObject(), "num"));
                return put(new JsonObject(), "agentName", agentName(i(t, "agentId")), "productInfo", info, "productList", t.getAsJsonArray("products"));
            }
            case "/outbound/app/isOutbound": return checked(device(code, "stock", h, "该编码不在库存中"), code);
            case "/outbound/app/outbound": {
                List<JsonObject> l = codes(s(in, "outboundNumber"), c -> device(c, "stock", h, "该编码不在库存中"));
                JsonObject r;
                if (!s(in, "id").isEmpty()) {
                    r = find("outbounds", "id", s(in, "id"), o -> i(o, "from") == h && i(o, "status") == 4, "出库任务不存在或已出库");
                    Map<String, Integer> want = new TreeMap<>(), got = new TreeMap<>();
                    for (JsonElement p : r.getAsJsonArray("products")) want.merge(s(p.getAsJsonObject(), "model"), i(p.getAsJsonObject(), "num"), Integer::sum);
                    for (JsonObject d : l) got.merge(s(d, "model"), i(d, "equipmentNum"), Integer::sum);
                    if (!want.equals(got)) throw fail("产品数量和型号与出库任务不符");
                } else {
                    int agent = i(in, "agentId");
                    agentName(agent);
                    if (agent == h) throw fail("不能出库给自己");
                    r = put(new JsonObject(), "id", ++seq, "taskNum", "", "from", h, "agentId", agent, "createTime", now());
                    arr("outbounds").add(r);
                }
                put(r, "outboundNumber", number("CK"), "status", 2, "cartonNum", sum(l, "cartonNum"), "outboundTotal", sum(l, "equipmentNum"),
                        "description", s(in, "description"), "codes", numbers(l));
                for (JsonObject d : l) put(d, "place", "transit", "holder", i(r, "agentId"), "outboundId", i(r, "id"));
                return new JsonObject();
            }
            case "/outbound/app/listReceiving":
                return page(in, list(arr("outbounds")), o -> i(o, "agentId") == h && i(o, "status") != 4 && h != 0, o -> {
                    return put(pick(o, "id", "outboundNumber", "outboundTotal", "status", "createTime"), "agentName", agentName(i(o, "agentId")));
                });
            case "/outbound/app/enter": {
                JsonObject r = find("outbounds", "id", s(in, "id"), o -> i(o, "agentId") == h && i(o, "status") == 2, "收货单不存在或已收货");
                List<JsonObject> l = codes(s(in, "outboundNumber"), c -> {
                    JsonObject d = device(c, "transit", h, "该编码不在待收货清单中");
                    if (i(d, "outboundId") != i(r, "id")) throw fail("该编码不属于此收货单：" + c);
                    return d;
                });
                for (JsonObject d : l) d.addProperty("place", "stock");
                boolean all = true;
                for (JsonObject d : devices.values()) if (s(d, "place").equals("transit") && i(d, "outboundId") == i(r, "id")) all = false;
                if (all) r.addProperty("status", 1);
                else if (i(in, "status") == 1) r.addProperty("status", 0);
                return new JsonObject();
            }
            case "/agent/app/getAgentNameList": {
                JsonArray a = new JsonArray();
                for (JsonElement e : arr("agents")) if (i(e.getAsJsonObject(), "id") != h) a.add(pick(e.getAsJsonObject(), "id", "name"));
                return a;
            }
            case "/retail/app/list":
                return page(in, list(arr("retails")), o -> i(o, "holder") == h && i(o, "type") != 3,
                        o -> pick(o, "retailNumber", "retailTotal", "type", "createTime"));
            case "/retail/app/isRetail": return checked(device(code, "stock", h, "该编码不在库存中"), code);
            case "/return/app/isReturnGoods": return checked(device(code, "retail", h == 0 ? -1 : h, "该编码不是已售产品"), code);
            case "/retail/app/retail":
            case "/return/app/returnGoods": {
                boolean sale = path.startsWith("/retail");
                int type = i(in, "type");
                if (sale ? type != 1 && type != 2 : type != 3) throw fail("销售类型错误");
                List<JsonObject> l = codes(s(in, sale ? "retailNumber" : "returnNumber"),
                        c -> sale ? device(c, "stock", h, "该编码不在库存中") : device(c, "retail", h == 0 ? -1 : h, "该编码不是已售产品"));
                for (JsonObject d : l) put(d, "place", sale ? "retail" : "stock", "holder", h);
                arr("retails").add(put(new JsonObject(), "id", ++seq, "holder", h, "retailNumber", number(sale ? "XS" : "TH"),
                        "retailTotal", sum(l, "equipmentNum"), "type", type, "createTime", now(), "description", s(in, "description"), "codes", numbers(l)));
                return new JsonObject();
            }
            default: throw new Fail(404, "接口不存在：" + path);
        }
    }

    /** a code to take into stock: for the factory a made code not yet in stock, for an agent a code shipped to it. */
    private JsonObject enterable(String code, int h) {
        return h == 0 ? device(code, "new", -1, "该编码已入库") : device(code, "transit", h, "该编码不在待收货清单中");
    }

    private static int taskTotal(JsonObject task) {
        int n = 0;
        for (JsonElement p : task.getAsJsonArray("products")) n += i(p.getAsJsonObject(), "num");
        return n;
    }

    // ---------------------------------------------------------------- local service (Retrofit)

    private JsonObject material(String id) { return find("materials", "materialId", id, o -> true, "物料不存在：" + id); }

    private static JsonObject store(JsonObject p, String which) { return p.getAsJsonObject(which); }

    private String display(JsonArray items) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : items) {
            JsonObject m = e.getAsJsonObject();
            b.append(b.length() > 0 ? "，" : "").append(s(material(s(m, "materialId")), "materialName")).append("×").append(s(m, "total"));
        }
        return b.toString();
    }

    /** materials of a request: [{materialId, total, number}] (also the names the call sites use: id, count, materialNumber). */
    private JsonArray items(JsonObject in) {
        JsonArray out = new JsonArray();
        JsonElement e = in.get("materials");
        if (e == null || !e.isJsonArray()) return out;
        for (JsonElement x : e.getAsJsonArray()) {
            JsonObject m = x.getAsJsonObject(), o = new JsonObject();
            String id = any(m, "materialId", "id");
            JsonObject mat = material(id);
            int total = m.has("total") ? i(m, "total") : i(m, "count");
            if (total <= 0) throw fail("物料数量不正确：" + s(mat, "materialName"));
            o.addProperty("materialId", id);
            o.addProperty("total", total);
            o.addProperty("number", any(m, "number", "materialNumber"));
            out.add(o);
        }
        return out;
    }

    /** takes the materials of a work order from the standby store; parts to recover go to the recycling store. */
    private boolean use(JsonObject p, JsonArray items) {
        Map<String, Integer> need = new HashMap<>();
        for (JsonElement e : items) {
            JsonObject m = e.getAsJsonObject(), mat = material(s(m, "materialId"));
            int max = i(mat, "maxNum");
            if (max > 0 && i(m, "total") > max) throw fail(s(mat, "materialName") + "最多可用" + max + "个");
            if ("1".equals(s(mat, "isCode")) && s(m, "number").isBlank()) throw fail("物料:" + s(mat, "materialName") + ", 编码缺失");
            need.merge(s(m, "materialId"), i(m, "total"), Integer::sum);
        }
        need.forEach((id, n) -> {
            if (i(store(p, "standby"), id) < n) throw fail(s(material(id), "materialName") + "备料库存不足");
        });
        boolean recover = false;
        for (Map.Entry<String, Integer> e : need.entrySet()) {
            store(p, "standby").addProperty(e.getKey(), i(store(p, "standby"), e.getKey()) - e.getValue());
            if (i(material(e.getKey()), "isRecovery") == 1) {
                store(p, "recycle").addProperty(e.getKey(), i(store(p, "recycle"), e.getKey()) + e.getValue());
                recover = true;
            }
        }
        return recover;
    }

    private JsonArray inventory(JsonObject p, String which) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonElement> e : store(p, which).entrySet()) {
            if (e.getValue().getAsInt() <= 0) continue;
            JsonObject mat = material(e.getKey());
            a.add(put(pick(mat, "materialName", "isRecovery", "isWriteOff"), "materialId", Integer.parseInt(e.getKey()), "total", e.getValue().getAsInt()));
        }
        return a;
    }

    /** a work order keeps the codes of fault and device model; the app shows (and matches in edit mode) their names. */
    private String label(String field, String code) {
        if (!field.equals("fault") && !field.equals("deviceName")) return code;
        JsonArray a = field.equals("fault") ? arr("faults") : db.getAsJsonObject("dicts").getAsJsonArray("PRODUCT_KEY");
        for (JsonElement e : a) if (s(e.getAsJsonObject(), "code").equals(code)) return s(e.getAsJsonObject(), "name");
        return code;
    }

    private JsonObject orderView(JsonObject o, boolean detail) {
        JsonObject r = put(pick(o, "id", "state", "type", "outletTime", "deviceNumber", "name", "phone"),
                "fault", label("fault", s(o, "fault")), "deviceName", label("deviceName", s(o, "deviceName")));
        if (!detail) return r;
        JsonArray mats = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("materials")) {
            JsonObject m = e.getAsJsonObject(), mat = material(s(m, "materialId"));
            mats.add(put(pick(mat, "materialName", "isCode", "maxNum"), "materialId", s(mat, "materialId"), "number", s(m, "number"), "total", s(m, "total")));
        }
        for (Map.Entry<String, JsonElement> e : pick(o, "address", "createTime", "updateTime", "faultDetail", "resolvent", "materialImage",
                "expressRecvNum", "expressNum", "sendName", "sendPhone", "sendAddress", "log").entrySet()) r.addProperty(e.getKey(), e.getValue().getAsString());
        return put(r, "materials", mats);
    }

    private static void log(JsonObject o, String line) {
        put(o, "log", (s(o, "log").isEmpty() ? "" : s(o, "log") + "\n") + now() + " " + line, "updateTime", now());
    }

    private JsonElement local(String path, JsonObject in, JsonObject u) {
        JsonObject p = find("points", "id", s(u, "pointId"), o -> true, "当前账号不是同城服务点");
        int pid = i(p, "id");
        Predicate<JsonObject> mine = o -> i(o, "pointId") == pid;
        switch (path) {
            case "/app/network/basicInfo": {
                JsonObject r = pick(p, "agentId", "agentName", "status", "trade");
                int wait = 0, process = 0, all = 0;
                for (JsonObject o : list(arr("workOrders"))) {
                    if (!mine.test(o)) continue;
                    all++;
                    if (s(o, "state").equals("1")) wait++;
                    if (s(o, "state").equals("2")) process++;
                }
                String now = now();
                for (JsonObject c : list(arr("closeStore")))
                    if (mine.test(c) && i(c, "status") == 2 && s(c, "startTime").compareTo(now) <= 0 && s(c, "endTime").compareTo(now) >= 0)
                        r.addProperty("status", "0");
                return put(r, "treatOrder", String.valueOf(wait), "treatHandle", String.valueOf(process), "whole", String.valueOf(all));
            }
            case "/app/network/info": return pick(p, "sendAddress", "sendPhone", "sendName");
            case "/app/workOrder/search":
                return page(in, list(arr("workOrders")), o -> mine.test(o) && day(in, s(o, "createTime"))
                        && (s(in, "state").isEmpty() || s(in, "state").equals(s(o, "state")))
                        && (s(in, "type").isEmpty() || s(in, "type").equals(s(o, "type")))
                        && (s(in, "keyword").isEmpty() || (s(o, "id") + s(o, "name") + s(o, "phone") + s(o, "deviceNumber")).contains(s(in, "keyword"))),
                        o -> orderView(o, false));
            case "/app/workOrder/desc": return orderView(find("workOrders", "id", s(in, "id"), mine, "工单不存在"), true);
            case "/app/network/receivingOrder": {
                JsonObject o = find("workOrders", "id", s(in, "id"), mine, "工单不存在");
                if (!s(o, "state").equals("1")) throw fail("工单状态已变更，请刷新");
                if (!s(in, "status").equals("1") && !s(in, "status").equals("2")) throw fail("操作类型错误");
                if (s(in, "status").equals("2") && s(in, "reason").isBlank()) throw fail("请填写拒单原因");
                o.addProperty("state", s(in, "status").equals("1") ? "2" : "5");
                log(o, s(in, "status").equals("1") ? "接单" : "拒单：" + s(in, "reason"));
                return new JsonObject();
            }
            case "/app/workOrder/save": return saveOrder(in, p, mine);
            case "/app/material/list": {
                int type = i(in, "type");
                JsonArray a = new JsonArray();
                for (JsonObject mat : list(arr("materials"))) {
                    int recycled = i(store(p, "recycle"), s(mat, "materialId"));
                    if (type == 2 ? recycled <= 0 : !mat.getAsJsonArray("types").contains(new JsonPrimitive(type))) continue;
                    a.add(put(pick(mat, "materialName", "isCode", "maxNum"), "materialId", s(mat, "materialId"),
                            "remain", String.valueOf(type == 2 ? recycled : i(store(p, "standby"), s(mat, "materialId")))));
                }
                return a;
            }
            case "/app/logistics/save": {
                for (String k : new String[]{"sendName", "sendPhone", "sendAddress", "receivingName", "receivingPhone", "receivingAddress", "sendType", "articleType", "collectingTime"})
                    if (s(in, k).isBlank()) throw fail("请填写完整的寄件信息（" + k + "）");
                String no = "SF" + System.currentTimeMillis() + (++seq % 10);
                if (!db.has("logistics")) db.add("logistics", new JsonArray());
                arr("logistics").add(put(in.deepCopy(), "logisticsNo", no, "pointId", pid, "createTime", now()));
                return new JsonPrimitive(no);
            }
            case "/app/network/standbyInventory": return inventory(p, "standby");
            case "/app/network/outInventory": return inventory(p, "recycle");
            case "/app/network/standbyPage":
            case "/app/network/recoveryPage":
                return page(in, list(arr(path.endsWith("standbyPage") ? "standby" : "recovery")),
                        o -> mine.test(o) && day(in, s(o, "createTime")) && status(in, o),
                        o -> put(pick(o, "id", "notes", "status", "logisticsNo", "createTime", "houseName", "verifyReason", "applyReason", "username"),
                                "materials", display(o.getAsJsonArray("items"))));
            case "/app/network/materialApply":
            case "/app/network/recoverySave": {
                boolean standby = path.endsWith("materialApply");
                JsonArray items = items(in);
                if (items.isEmpty()) throw fail("请选择物料");
                JsonObject r = put(new JsonObject(), "id", ++seq, "pointId", pid, "status", 1, "items", items, "createTime", now(),
                        "verifyReason", "", "username", s(u, "username"), "applyReason", s(in, "applyReason"), "notes", any(in, "notes", "remark"),
                        "logisticsNo", any(in, "logisticsNo", "expressNumber"), "houseName", "");
                if (standby) {
                    for (JsonElement e : items)
                        if (!material(s(e.getAsJsonObject(), "materialId")).getAsJsonArray("types").contains(new JsonPrimitive(3)))
                            throw fail("该物料不可申请：" + s(e.getAsJsonObject(), "materialId"));
                } else {
                    JsonObject house = find("houses", "id", any(in, "houseId", "warehouseId"), o -> true, "请选择收货仓库");
                    r.addProperty("houseName", s(house, "name"));
                    for (JsonElement e : items) {
                        JsonObject m = e.getAsJsonObject();
                        if (i(store(p, "recycle"), s(m, "materialId")) < i(m, "total")) throw fail(s(material(s(m, "materialId")), "materialName") + "回收仓库存不足");
                    }
                    for (JsonElement e : items) {
                        JsonObject m = e.getAsJsonObject();
                        store(p, "recycle").addProperty(s(m, "materialId"), i(store(p, "recycle"), s(m, "materialId")) - i(m, "total"));
                    }
                }
                arr(standby ? "standby" : "recovery").add(r);
                return new JsonPrimitive(String.valueOf(i(r, "id")));
            }
            case "/app/network/cancelApply": {
                JsonObject r = find("standby", "id", s(in, "id"), mine, "申请不存在");
                if (i(r, "status") != 1) throw fail("只有待审核的申请可以撤回");
                r.addProperty("status", 5);
                return new JsonPrimitive("");
            }
            case "/app/network/receive": {
                JsonObject r = find("standby", "id", s(in, "id"), mine, "申请不存在");
                if (i(r, "status") != 2) throw fail("该申请不是待接收状态");
                r.addProperty("status", 3);
                for (JsonElement e : r.getAsJsonArray("items")) {
                    JsonObject m = e.getAsJsonObject();
                    store(p, "standby").addProperty(s(m, "materialId"), i(store(p, "standby"), s(m, "materialId")) + i(m, "total"));
                }
                return new JsonPrimitive("");
            }
            case "/app/closeStore/list": {
                String now = now();
                for (JsonObject c : list(arr("closeStore")))
                    if (i(c, "status") == 1 && s(c, "startTime").compareTo(now) < 0) c.addProperty("status", 4);
                return page(in, list(arr("closeStore")), o -> mine.test(o) && day(in, s(o, "applyTime")) && status(in, o),
                        o -> pick(o, "id", "applyName", "applyTime", "startTime", "endTime", "status", "applyReason", "verifyReason", "verifyTime", "verifyName"));
            }
            case "/app/closeStore/check":
            case "/app/closeStore/save": {
                String start = s(in, "startTime"), end = s(in, "endTime");
                if (!start.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d") || !end.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"))
                    throw fail("时间格式错误");
                if (start.compareTo(end) >= 0) throw fail("结束时间必须晚于开始时间");
                if (path.endsWith("check")) {
                    int n = 0;
                    for (JsonObject o : list(arr("workOrders")))
                        if (mine.test(o) && (s(o, "state").equals("1") || s(o, "state").equals("2")) && !s(o, "outletTime").isEmpty()
                                && s(o, "outletTime").compareTo(start) >= 0 && s(o, "outletTime").compareTo(end) <= 0) n++;
                    if (n > 0) throw fail("所选时间范围内有" + n + "个工单需处理");
                    return null;
                }
                for (JsonObject c : list(arr("closeStore")))
                    if (mine.test(c) && (i(c, "status") == 1 || i(c, "status") == 2) && s(c, "startTime").compareTo(end) < 0 && s(c, "endTime").compareTo(start) > 0)
                        throw fail("该时间段已有闭店申请");
                arr("closeStore").add(put(new JsonObject(), "id", ++seq, "pointId", pid, "status", 1, "applyName", s(u, "username"), "applyTime", now(),
                        "startTime", start, "endTime", end, "applyReason", s(in, "applyReason"), "verifyReason", "", "verifyTime", "", "verifyName", ""));
                return null;
            }
            default: throw new Fail(404, "接口不存在：" + path);
        }
    }

    /** /app/workOrder/save: create (no id), update own order (fault, no materials), process (materials), courier number ({id, expressNum}). */
    private JsonElement saveOrder(JsonObject in, JsonObject p, Predicate<JsonObject> mine) {
        String[][] fields = {{"fault", "故障类型"}, {"deviceName", "设备型号"}, {"name", "姓名"}, {"deviceNumber", "设备编号"},
                {"phone", "电话"}, {"faultDetail", "问题描述"}, {"resolvent", "解决方案"}, {"materialImage", "图片"}};
        if (s(in, "id").isEmpty()) {
            for (String k : new String[]{"fault", "deviceName", "name", "deviceNumber", "phone"}) if (s(in, k).isBlank()) throw fail("请填写完整的工单信息（" + k + "）");
            JsonArray items = items(in);
            JsonObject o = put(pick(in, "address", "outletTime", "expressRecvNum", "expressNum", "sendName", "sendPhone", "sendAddress", "log"),
                    "id", String.format("AH%019d", ++seq), "pointId", i(p, "id"), "state", "6", "type", "3", "createTime", now(), "updateTime", now(), "materials", items);
            for (String[] f : fields) o.addProperty(f[0], s(in, f[0]));
            use(p, items);
            arr("workOrders").add(o);
            return new JsonObject();
        }
        JsonObject o = find("workOrders", "id", s(in, "id"), mine, "工单不存在");
        if (in.has("fault")) {
            if (!s(o, "type").equals("3")) throw fail("只能修改自建工单");
            StringBuilder changes = new StringBuilder();
            for (String[] f : fields) {
                if (!in.has(f[0]) || s(in, f[0]).equals(s(o, f[0]))) continue;
                changes.append(changes.length() > 0 ? "；" : "").append(f[1]).append("：").append(label(f[0], s(o, f[0]))).append(" -> ").append(label(f[0], s(in, f[0])));
                o.addProperty(f[0], s(in, f[0]));
            }
            if (changes.length() > 0) log(o, "修改 " + changes);
        } else if (in.has("materials")) {
            if (!s(o, "state").equals("2")) throw fail("工单不是待处理状态");
            String express = s(in, "expressNum").isBlank() ? s(o, "expressNum") : s(in, "expressNum");
            if (s(o, "type").equals("2") && express.isBlank()) throw fail("请填写寄回快递单号");
            JsonArray items = items(in);
            boolean recover = use(p, items);
            o.add("materials", items);
            o.addProperty("resolvent", s(in, "resolvent"));
            o.addProperty("materialImage", s(in, "materialImage"));
            o.addProperty("expressNum", express);
            o.addProperty("state", recover ? "3" : "4");
            log(o, "处理完成");
        } else {
            if (s(in, "expressNum").isBlank()) throw fail("快递单号为空");
            o.addProperty("expressNum", s(in, "expressNum"));
            log(o, "寄回快递单号：" + s(in, "expressNum"));
        }
        return new JsonObject();
    }
}
