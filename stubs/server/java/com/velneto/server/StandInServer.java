package com.velneto.server;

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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own backend server, which can't be had: a small working replacement on
 * this machine. It keeps its data in memory, seeded at start from seed.json and each area's own
 * seed-*.json, and answers every path the app calls from the request's own values and its store,
 * with the envelope the app's models read: {"state":..., "msg":..., "data":...}. Uploads are
 * stored and served back under /files/.
 */
public class StandInServer {
    /** What a route gets: the form and query parameters, the raw body and the signed-in teacher. */
    public static class Request {
        public final Map<String, String> params;
        public final byte[] body;
        public final Store store;

        Request(Map<String, String> params, byte[] body, Store store) {
            this.params = params;
            this.body = body;
            this.store = store;
        }

        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        /** The teacher the request's token belongs to, or a 401 reply. */
        public JsonObject teacher() {
            JsonObject t = store.teacherByToken(get("token"));
            if (t == null) {
                throw new Reply(401, "登录已过期，请重新登录");
            }
            return t;
        }
    }

    /** A reply other than success, thrown from a route. */
    public static class Reply extends RuntimeException {
        final int state;

        public Reply(int state, String msg) {
            super(msg);
            this.state = state;
        }
    }

    public interface Route {
        JsonObject handle(Request r);
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Gson gson = new Gson();
    private final Store store;
    private HttpServer http;
    private String base;

    public StandInServer(Store store) {
        this.store = store;
        Areas.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public Store store() {
        return store;
    }

    /** Starts on 127.0.0.1 at the given port (0 = any free one) and returns the base URL. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A stored file, by key. */
    public byte[] file(String key) {
        synchronized (files) {
            return files.get(key);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> params = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            if (path.startsWith("/files/")) {
                String key = path.substring("/files/".length());
                byte[] data = file(key);
                if (data == null) {
                    data = store.seededFile(key);
                }
                send(ex, data == null ? 404 : 200, data == null ? new byte[0] : data, contentType(key));
                return;
            }
            if (path.startsWith("/pages/") || path.startsWith("/Html5/")) {
                // /pages/ID and the app's help and about pages /Html5/ID; {name} in a body is the request's value of name.
                JsonObject page = store.byId("pages", path.substring(path.indexOf('/', 1) + 1));
                String text = page == null ? "" : page.get("body").getAsString();
                for (Map.Entry<String, String> p : params.entrySet()) text = text.replace("{" + p.getKey() + "}", p.getValue());
                String html = page == null ? "" : "<html><head><title>" + page.get("title").getAsString() + "</title></head><body><h1>"
                        + page.get("title").getAsString() + "</h1><p>" + text + "</p></body></html>";
                send(ex, page == null ? 404 : 200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                return;
            }
            if (path.equals("/upload")) {
                synchronized (files) {
                    files.put(params.get("key"), body);
                }
                System.out.println("[server] stored " + params.get("bucket") + "/" + params.get("key") + " (" + body.length + " bytes)");
                sendJson(ex, Replies.ok("上传成功", params.get("key")));
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), params);
            }
            Route route = routes.get(path);
            JsonObject reply;
            if (route == null) {
                reply = Replies.fail(404, "接口不存在");
            } else {
                try {
                    synchronized (store) {
                        reply = route.handle(new Request(params, body, store));
                    }
                } catch (Reply r) {
                    reply = Replies.fail(r.state, r.getMessage());
                }
            }
            sendJson(ex, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, Replies.fail(500, "服务器错误"));
        }
    }

    private void sendJson(HttpExchange ex, JsonObject reply) throws IOException {
        // "$server" in stored values stands for this server's own base URL.
        send(ex, 200, gson.toJson(reply).replace("$server", base).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, int code, byte[] data, String type) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static String contentType(String key) {
        if (key.endsWith(".png")) return "image/png";
        if (key.endsWith(".jpg") || key.endsWith(".jpeg")) return "image/jpeg";
        if (key.endsWith(".mp3")) return "audio/mpeg";
        if (key.endsWith(".mp4")) return "video/mp4";
        if (key.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    /** The seeded store from the class path's seed.json. */
    public static Store seeded() {
        InputStream in = StandInServer.class.getResourceAsStream("/seed.json");
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        return new Store(seed);
    }
}
