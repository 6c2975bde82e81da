// Stand-in for the school's servers: one small HTTP server (JDK httpserver + Gson) with in-memory state seeded from seed.json.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SchoolServer {
    /** One endpoint: returns the envelope's data, or throws Fail for code "0" with its message. */
    public interface Route {
        Object handle(Req req) throws Fail;
    }

    public static class Fail extends Exception {
        public Fail(String msg) {
            super(msg);
        }
    }

    /** A request: path, query, and the fields of its JSON or form body merged over the query. */
    public class Req {
        public final String path;
        public final JsonObject in = new JsonObject();
        public final String method;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String str(String key) {
            JsonElement e = in.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public JsonObject obj(String key) {
            JsonElement e = in.get(key);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The signed-in user of the token the call carries. */
        public JsonObject user() throws Fail {
            JsonObject u = users.get(str("token"));
            if (u == null) throw new Fail("请先登录");
            return u;
        }

        /** One page of rows as the app's paged beans read it (all rows when no limit is sent). */
        public JsonObject page(JsonArray rows) {
            int limit = num("limit", 0) > 0 ? num("limit", 0) : Math.max(1, rows.size());
            int page = num("limit", 0) > 0 ? Math.max(1, num("page", 1)) : 1;
            JsonArray part = new JsonArray();
            for (int i = (page - 1) * limit; i < Math.min(rows.size(), page * limit); i++) part.add(rows.get(i));
            JsonObject o = new JsonObject();
            o.addProperty("page_now", page);
            o.addProperty("total_rows", rows.size());
            o.add("page_data", part);
            return o;
        }
    }

    public final JsonObject db;
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** The paths of the requests served, in order. */
    public final List<String> log = new CopyOnWriteArrayList<>();
    final Map<String, Route> routes = new HashMap<>();
    final Gson gson = new Gson();
    private final HttpServer http;

    public SchoolServer(int port) throws IOException {
        try (InputStream in = SchoolServer.class.getResourceAsStream("seed.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Routes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static SchoolServer start(int port) throws IOException {
        return new SchoolServer(port);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public Route routeOf(String path) {
        return routes.get(path);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        users.put(token, user);
        return token;
    }

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** A row's field as text ("" when absent). */
    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    /** The row of a table whose key field holds the value, or null. */
    public JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        Req req = new Req(ex.getRequestMethod(), path);
        parse(ex.getRequestURI().getRawQuery(), req.in);
        byte[] body = readAll(ex.getRequestBody());
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                req.in.add(e.getKey(), e.getValue());
            }
        } else {
            parse(text, req.in);
        }
        if (path.endsWith("index.php")) path = req.str("mod") + "/" + req.str("action") + "/" + req.str("do");
        log.add(path);
        Route route = routes.get(path);
        JsonObject out = new JsonObject();
        int status = 200;
        if (route == null) {
            status = 404;
            out.addProperty("code", "0");
            out.addProperty("msg", "no such page: " + path);
        } else {
            try {
                if (req.in.has("token") && !users.containsKey(req.str("token"))) throw new Fail("登录已失效，请重新登录");
                Object data = route.handle(req);
                if (data instanceof byte[]) {
                    send(ex, 200, "application/octet-stream", (byte[]) data);
                    return;
                }
                if (data instanceof Raw) {
                    send(ex, 200, "application/json; charset=utf-8", ((Raw) data).json.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                out.addProperty("code", "1");
                out.addProperty("msg", "操作成功");
                out.add("data", gson.toJsonTree(data));
            } catch (Fail f) {
                out.addProperty("code", "0");
                out.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                out.addProperty("code", "0");
                out.addProperty("msg", String.valueOf(e));
            }
        }
        send(ex, status, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A reply sent as it is, without the envelope (files the app reads whole). */
    public static class Raw {
        final String json;

        public Raw(String json) {
            this.json = json;
        }
    }

    private static void parse(String query, JsonObject into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.addProperty(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the server alone: argument = port (0 = any free one). */
    public static void main(String[] args) throws IOException {
        SchoolServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("school server at " + server.url());
    }
}
