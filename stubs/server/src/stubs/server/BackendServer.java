// Local stand-in for the app's HTTP backend (JDK HttpServer + Gson), data in memory, seeded from stubs/server/seed.json.
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers `{code, msg, data}`: code 1 = success. The caller is the account whose login set the request's `sid` cookie,
 * else the account of the last login on this server.
 */
public class BackendServer {
    /** Paths whose failure answer carries `data: {}` (their bean is an object); the others carry `data: ""`. */
    static final Set<String> OBJECT_DATA = new HashSet<>(Arrays.asList("v1/users/checklogin", "v1/users/toreg", "v1/users/userinfo"));
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final Store db;
    final Map<String, Api> api = new HashMap<>();
    final Map<String, String> sms = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    JsonObject me, current;
    private String newSid;
    private HttpServer http;

    interface Api { Object call(Req q); }

    static class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    public BackendServer() throws IOException { this(seedPath()); }

    public BackendServer(Path seed) throws IOException {
        db = new Store(new JsonParser().parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject());
        Accounts.register(this);
        Hotels.register(this);
        Orders.register(this);
        Travel.register(this);
    }

    static Path seedPath() {
        String p = System.getProperty("backend.seed");
        if (p != null) return Paths.get(p);
        Path d = Paths.get("").toAbsolutePath();
        while (d != null && !Files.exists(d.resolve("stubs/server/seed.json"))) d = d.getParent();
        return (d == null ? Paths.get("") : d).resolve("stubs/server/seed.json");
    }

    /** Binds 127.0.0.1 on {@code port} (0 = a free port) and returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    /** The base URL the app's RetrofitHelper takes (relative ApiService paths resolve under it). */
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/interface.php/api/"; }

    public void stop() { if (http != null) http.stop(0); }

    /** The last verification code "sent" to {@code phone}, or null. */
    public String lastSms(String phone) { return sms.get(phone); }

    void sendSms(String phone, String text, String code) {
        sms.put(phone, code);
        System.out.println("[SMS " + phone + "] " + text + code);
    }

    JsonObject me() {
        if (current == null) throw new Fail("请先登录");
        return current;
    }

    void login(JsonObject u) {
        me = current = u;
        newSid = UUID.randomUUID().toString();
        sessions.put(newSid, u);
    }

    void logout() {
        sessions.values().removeIf(u -> u == current);
        if (me == current) me = null;
        current = null;
    }

    void on(String path, Api a) { api.put(path, a); }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/Upload/") && files.containsKey(path.substring(8))) {
            out = files.get(path.substring(8));
            type = "image/png";
        } else {
            String key = path.replaceFirst("^/(interface\\.php/api/)?", "");
            JsonObject r = new JsonObject();
            Api a = api.get(key);
            synchronized (this) {
                try {
                    if (a == null) throw new Fail("未知接口 " + key);
                    Req q = new Req(ex);
                    current = sessions.getOrDefault(q.sid, me);
                    newSid = null;
                    Object data = a.call(q);
                    if (newSid != null) ex.getResponseHeaders().add("Set-Cookie", "sid=" + newSid + "; Path=/");
                    Store.put(r, "code", 1, "msg", "操作成功");
                    r.add("data", noNulls(data instanceof JsonElement ? ((JsonElement) data).deepCopy() : GSON.toJsonTree(data)));
                } catch (RuntimeException e) {
                    if (!(e instanceof Fail)) e.printStackTrace();
                    Store.put(r, "code", 0, "msg", e instanceof Fail ? e.getMessage() : "服务器错误: " + e);
                    r.add("data", OBJECT_DATA.contains(key) ? new JsonObject() : new JsonPrimitive(""));
                }
            }
            out = GSON.toJson(r).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(out); }
    }

    /** Absent values go out as "" (the beans' String fields are non-null). */
    static JsonElement noNulls(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) noNulls(x);
        if (e.isJsonObject())
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet())
                if (x.getValue().isJsonNull()) x.setValue(new JsonPrimitive(""));
                else noNulls(x.getValue());
        return e;
    }

    /** A request's fields: query string, then a form, JSON or multipart body (read by its bytes, not its header). */
    static class Req {
        final Map<String, List<String>> f = new LinkedHashMap<>();
        final String host;
        String sid = "";
        byte[] file;

        Req(HttpExchange ex) throws IOException {
            host = ex.getRequestHeaders().getFirst("Host");
            for (String c : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList()))
                for (String kv : c.split(";\\s*")) if (kv.startsWith("sid=")) sid = kv.substring(4);
            form(ex.getRequestURI().getRawQuery());
            byte[] b = readAll(ex.getRequestBody());
            String s = new String(b, StandardCharsets.UTF_8).trim();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (s.startsWith("{")) json("", new JsonParser().parse(s));
            else if (s.startsWith("--")) multipart(b, ct, s);
            else form(s);
        }

        static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
            return o.toByteArray();
        }

        /** A JSON body's fields under form names: {"data":{"a":1}} gives data[a]. */
        void json(String k, JsonElement e) {
            if (e.isJsonObject())
                for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) json(k.isEmpty() ? x.getKey() : k + "[" + x.getKey() + "]", x.getValue());
            else if (!e.isJsonNull()) add(k, e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }

        void add(String k, String v) { f.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }

        void form(String s) throws UnsupportedEncodingException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i < 0) add(URLDecoder.decode(kv, "UTF-8"), "");
                else add(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        void multipart(byte[] b, String ct, String s) {
            String boundary = ct.contains("boundary=") ? ct.substring(ct.indexOf("boundary=") + 9) : s.substring(2, s.indexOf("\r\n"));
            String all = new String(b, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), body = part.substring(h + 4);
                if (body.endsWith("\r\n")) body = body.substring(0, body.length() - 2);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (head.contains("filename=")) file = body.getBytes(StandardCharsets.ISO_8859_1);
                else if (m.find()) add(m.group(1), new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        String p(String k) {
            List<String> v = f.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String p(String k, String def) {
            String v = p(k);
            return v == null || v.isEmpty() ? def : v;
        }

        List<String> all(String k) { return f.getOrDefault(k, Collections.emptyList()); }

        String need(String k, String msg) {
            String v = p(k);
            if (v == null || v.trim().isEmpty()) throw new Fail(msg);
            return v.trim();
        }

        int i(String k, int def) {
            try { return Integer.parseInt(p(k).trim()); } catch (RuntimeException e) { return def; }
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend at " + s.baseUrl() + "  (app: -Dldt.base.url=" + s.baseUrl() + ")");
    }
}
