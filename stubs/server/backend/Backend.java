/*
 * Stand-in for the app's server (which can't be had here): an HTTP server on loopback that answers
 * Api.java's endpoints from stubs/server/seed.json and keeps in memory what users send. It answers
 * {code, msg, data} as BaseObserver reads it, refuses a bad sign (computed as NetworkUtil computes
 * it) and a token it did not issue (code 501).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class Backend {

    /** Key appended to the sorted parameters before hashing, as the app signs them. */
    static final String SIGN_KEY = "key=YOUR_SIGN_KEY";
    static final int AGENCY_ID = 783;

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A request: its parameters (query, form fields, text parts or JSON fields), files, and the user. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public JsonObject json;
        public User user;
        /** The Range header, when a part of a file is asked for. */
        public String range;

        Req(String path) {
            this.path = path;
        }

        public String get(String name) {
            String v = params.get(name);
            if (v == null && json != null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v;
        }

        public String get(String name, String def) {
            String v = get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int getInt(String name, int def) {
            try {
                return (int) Double.parseDouble(get(name));
            } catch (RuntimeException e) {
                return def;
            }
        }

        public String need(String name) {
            String v = get(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError(400, "缺少参数" + name);
            return v.trim();
        }
    }

    /** An answer other than success. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A signed-in account and what it has done. */
    public static class User {
        public String id;
        public String mobile;
        public String password;
        public String user_name = "";
        public String real_name = "";
        public String email = "";
        public String head_pic = "";
        public String exam_id = "";
        public String token;
        public final Map<String, Object> data = new ConcurrentHashMap<>();
        /** The errors the user reported in questions, as user/getCorrectItemList lists them. */
        public final List<Map<String, Object>> reports = Collections.synchronizedList(new ArrayList<>());
    }

    private static Backend instance;

    public JsonObject seed;
    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, User> tokens = new ConcurrentHashMap<>();
    /** Files users sent, served back at their path. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Each request path as it came in, for tests. */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /** What was sent through personal/feedback. */
    public final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Boolean> loginRoutes = new HashMap<>();
    private final Map<String, Boolean> unsignedRoutes = new HashMap<>();
    private static final String SERVER_KEY = "backend.server";
    private static final String HANDLER_KEY = "backend.handler";
    private int nextId = 1000;

    private Backend() throws IOException {
        loadSeed();
        StartRoutes.register(this);
        AccountRoutes.register(this);
        QuestionBankRoutes.register(this);
        CourseRoutes.register(this);
        DiscoverRoutes.register(this);
        MeRoutes.register(this);
        TopicRoutes.register(this);
        OrderRoutes.register(this);
        NotesRoutes.register(this);
        AssessRoutes.register(this);
        LearningRoutes.register(this);
        MyCourseRoutes.register(this);
        DownloadRoutes.register(this);
    }

    private void loadSeed() throws IOException {
        String path = System.getProperty("backend.seed", "stubs/server/seed.json");
        try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
    }

    /**
     * Serves this class loader's backend from now on. The HTTP server is made once per JVM on the
     * port of the app's setting (system property chaosw.domain, default http://localhost:8780/, as
     * Configuration reads it) and hands each request to the backend that started last, so every
     * Robolectric sandbox reaches its own. A later call forgets what users sent and reloads the seed.
     */
    public static synchronized Backend start() throws IOException {
        if (instance == null) {
            instance = new Backend();
        } else {
            instance.loadSeed();
            instance.users.clear();
            instance.tokens.clear();
            instance.calls.clear();
            instance.uploads.clear();
            instance.feedbacks.clear();
        }
        // Each test starts from fresh app state: a click at the end of the previous test may have left
        // ButterKnife's static debounce switch off (its re-enable runs on a looper that was not idled).
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException ignored) {
        }
        Properties jvm = System.getProperties();
        synchronized (jvm) {
            if (jvm.get(SERVER_KEY) == null) {
                URI domain = URI.create(System.getProperty("chaosw.domain", "http://localhost:8780/"));
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", domain.getPort()), 0);
                server.createContext("/", ex -> ((HttpHandler) System.getProperties().get(HANDLER_KEY)).handle(ex));
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
                jvm.put(SERVER_KEY, server);
            }
            jvm.put(HANDLER_KEY, (HttpHandler) instance::serve);
        }
        return instance;
    }

    public static Backend get() {
        return instance;
    }

    /** A route that anyone may call. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A route that needs a valid token. */
    public void loginRoute(String path, Handler handler) {
        routes.put(path, handler);
        loginRoutes.put(path, true);
    }

    /** A route the app sends without agency, token and sign (both marker headers set). */
    public void unsignedRoute(String path, Handler handler) {
        routes.put(path, handler);
        unsignedRoutes.put(path, true);
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "").trim();
        calls.add(path);
        byte[] upload = uploads.get(path);
        if (upload != null) {
            ex.sendResponseHeaders(200, upload.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(upload);
            }
            return;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            Req req = parse(ex, path);
            Handler handler = routes.get(path);
            if (handler == null) throw new ApiError(404, "接口不存在");
            if (!unsignedRoutes.containsKey(path)) checkSign(req);
            String token = req.get("token");
            if (token != null && !token.isEmpty()) {
                req.user = tokens.get(token);
                if (req.user == null) throw new ApiError(501, "登录已失效，请重新登录");
            } else if (loginRoutes.containsKey(path)) {
                throw new ApiError(501, "请先登录");
            }
            Object data = handler.handle(req);
            if (data instanceof byte[]) { // a media file, sent as it is, or the range asked for
                byte[] bytes = (byte[]) data;
                int status = 200;
                java.util.regex.Matcher range = java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(req.range == null ? "" : req.range);
                if (range.matches()) {
                    int from = Integer.parseInt(range.group(1));
                    int to = range.group(2).isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(range.group(2)), bytes.length - 1);
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
                    bytes = java.util.Arrays.copyOfRange(bytes, from, to + 1);
                    status = 206;
                }
                ex.getResponseHeaders().set("Content-Type", "video/mp4");
                ex.sendResponseHeaders(status, bytes.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(bytes);
                }
                return;
            }
            out.put("code", 200);
            out.put("msg", "success");
            out.put("data", data);
        } catch (ApiError e) {
            out.put("code", e.code);
            out.put("msg", e.getMessage());
            out.put("data", null);
        } catch (Exception e) {
            out.put("code", 500);
            out.put("msg", "服务器错误：" + e);
            out.put("data", null);
        }
        byte[] body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The sign the app computes: sorted k=v (trimmed, non-null) pairs and the key, joined by &, MD5. */
    public static String sign(Map<String, String> params) {
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!"sign".equals(e.getKey()) && e.getValue() != null) pairs.add(e.getKey() + "=" + e.getValue().trim());
        }
        Collections.sort(pairs);
        pairs.add(SIGN_KEY);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(String.join("&", pairs).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void checkSign(Req req) {
        Map<String, String> all = new HashMap<>(req.params);
        if (req.json != null) {
            // the values of a JSON body sign as they were sent (a number as written: 5, not 5.0)
            Map<?, ?> map = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create().fromJson(req.json, HashMap.class);
            for (Map.Entry<?, ?> e : map.entrySet()) {
                if (e.getValue() != null) all.put(String.valueOf(e.getKey()), e.getValue().toString());
            }
        }
        String sign = all.get("sign");
        if (sign == null || !sign.equals(sign(all))) throw new ApiError(403, "签名错误");
        if (!String.valueOf(AGENCY_ID).equals(all.get("agency_id"))) throw new ApiError(403, "机构错误");
    }

    private Req parse(HttpExchange ex, String path) throws IOException {
        Req req = new Req(path);
        req.range = ex.getRequestHeaders().getFirst("Range");
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return req;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else if (type.startsWith("application/json")) {
            req.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        return req;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=") || !head.toLowerCase().contains("content-type: text")) {
                String key = name.group(1);
                for (int i = 2; req.files.containsKey(key); i++) key = name.group(1) + i; // several files under one name
                req.files.put(key, bytes);
            } else {
                req.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
