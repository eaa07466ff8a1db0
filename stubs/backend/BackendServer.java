// Stand-in for the app's own backend, a server that can't be had here: a small working replacement that listens on a
// loopback port, keeps its data in memory (starting from the seed data file seed.json beside this file) and answers
// in the app's response envelope (com.sylabex.ofo.network.IResult: result, message, data, success).
// Start it with `BackendServer.main` (prints its base URL) or `BackendServer.start(port)` (0 = any free port).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** An answer with success false: the app reads result and message. */
    /** A web page that the server serves itself (the pages that the config's URLs name). */
    public static final class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    public static final class ApiError extends Exception {
        public final int result;

        public ApiError(int result, String message) {
            super(message);
            this.result = result;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, Object> body;
        public final Map<String, String> pathParams;
        public final byte[] raw;
        public final String contentType;
        final Store store;

        Request(String method, String path, Map<String, String> query, Map<String, Object> body,
                Map<String, String> pathParams, byte[] raw, String contentType, Store store) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.pathParams = pathParams;
            this.raw = raw;
            this.contentType = contentType;
            this.store = store;
        }

        /** A parameter from the path, the query or the body, in that order. */
        public String param(String name) {
            if (pathParams.containsKey(name)) return pathParams.get(name);
            if (query.containsKey(name)) return query.get(name);
            Object value = body.get(name);
            if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
                return String.valueOf(((Double) value).longValue());
            }
            return value == null ? null : String.valueOf(value);
        }

        public String param(String name, String fallback) {
            String value = param(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name, String.valueOf(fallback)));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** A list parameter of the JSON body (a single value gives a list of one). */
        public List<String> list(String name) {
            List<String> out = new ArrayList<>();
            Object value = body.containsKey(name) ? body.get(name) : query.get(name);
            if (value instanceof List) {
                for (Object item : (List<?>) value) {
                    if (item != null) out.add(item instanceof Double ? String.valueOf(((Double) item).longValue()) : String.valueOf(item));
                }
            } else if (value != null && !String.valueOf(value).isEmpty()) {
                out.add(String.valueOf(value));
            }
            return out;
        }

        /** The signed-in user's record. */
        public Map<String, Object> me() throws ApiError {
            return store.user(userId());
        }

        /** The signed-in user's id, from the session (`sid`) that every call carries. */
        public String userId() throws ApiError {
            String sid = query.get("sid");
            String userId = sid == null ? null : store.sessions.get(sid);
            if (userId == null) throw new ApiError(-14, "Please log in again");
            return userId;
        }
    }

    /**
     * Held while a request is handled (and while a delayed task of RoomEvents runs), so the store, whose maps are
     * plain, is changed by one at a time; a route that waits (a long poll) runs outside it.
     */
    static final Object LOCK = new Object();

    /** Whole numbers read as Long, so they are written back as they came. */
    static final Gson GSON = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        boolean waits;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = trim(pattern).split("/");
            this.handler = handler;
        }
    }

    public final Store store;
    final MessageRoutes messages = new MessageRoutes(this);
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private java.net.DatagramSocket sntp;

    public BackendServer(Store store) {
        this.store = store;
        AccountRoutes.register(this);
        SocialRoutes.register(this);
        HomeRoutes.register(this);
        FeatureRoutes.register(this);
        UploadRoutes.register(this);
        BillRoutes.register(this);
        PartyRoutes.register(this);
        PartyGiftRoutes.register(this);
        PartyTaskRoutes.register(this);
        PartyPollRoutes.register(this);
        PartyGroupRoutes.register(this);
        PartyNoticeRoutes.register(this);
        PartyResourceRoutes.register(this);
        PartySocialRoutes.register(this);
        PartyGameRoutes.register(this);
        MessageRoutes.register(this);
        GraphRoutes.register(this);
    }

    public void get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler));
    }

    public void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler));
    }

    /** A GET whose answer waits for what is to come (a long poll): it runs outside LOCK, so other requests go on. */
    public void getWaiting(String pattern, Handler handler) {
        get(pattern, handler);
        routes.get(routes.size() - 1).waits = true;
    }

    /** Starts on 127.0.0.1 at the port (0: a free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(Store.seeded());
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        // the time server answers on the UDP port of the same number (any free one with 0)
        server.sntp = SntpServer.start(port);
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The time server's host:port, for the setting ofo.ntp_server. */
    public String ntpServer() {
        return "127.0.0.1:" + sntp.getLocalPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend listening at " + server.baseUrl() + ", SNTP at " + server.ntpServer());
    }

    private static String trim(String path) {
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = trim(exchange.getRequestURI().getPath());
        byte[] raw = readAll(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        Map<String, Object> body = new LinkedHashMap<>();
        if (contentType.contains("json") && raw.length > 0) {
            Map<String, Object> json = GSON.fromJson(new String(raw, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() {}.getType());
            if (json != null) body.putAll(json);
        } else if (contentType.contains("form-urlencoded")) {
            body.putAll(parseForm(new String(raw, StandardCharsets.UTF_8)));
        }
        Object reply;
        int status = 200;
        try {
            Route route = null;
            Map<String, String> pathParams = new HashMap<>();
            String[] parts = path.split("/");
            // The route with the fewest {params} wins, so follow/batch_follow goes before follow/{other_user_id}.
            for (Route candidate : routes) {
                Map<String, String> params = new HashMap<>();
                if (candidate.method.equals(method) && matches(candidate.parts, parts, params)
                        && (route == null || params.size() < pathParams.size())) {
                    route = candidate;
                    pathParams = params;
                }
            }
            if (route == null) {
                status = 404;
                throw new ApiError(404, "No such endpoint: " + method + " /" + path);
            }
            Request request = new Request(method, path, query, body, pathParams, raw, contentType, store);
            Object data;
            if (route.waits) {
                data = route.handler.handle(request);
            } else {
                synchronized (LOCK) {
                    data = route.handler.handle(request);
                }
            }
            if (data instanceof byte[]) {
                send(exchange, 200, (byte[]) data, "application/octet-stream");
                return;
            }
            if (data instanceof Page) {
                send(exchange, 200, ((Page) data).html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                return;
            }
            // A success with nothing to say is an empty object, as the real server sends: callers read data!!.
            reply = envelope(0, "success", data == null ? new LinkedHashMap<String, Object>() : data, true);
        } catch (ApiError e) {
            // What isn't there (an endpoint or a file) is a 404, as a web server answers.
            if (e.result == 404) status = 404;
            reply = envelope(e.result, e.getMessage(), null, false);
        } catch (RuntimeException e) {
            status = 500;
            reply = envelope(500, String.valueOf(e), null, false);
        }
        send(exchange, status, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static Map<String, Object> envelope(int result, String message, Object data, boolean success) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("result", result);
        map.put("message", message);
        map.put("data", data);
        map.put("success", success);
        return map;
    }

    private static boolean matches(String[] pattern, String[] parts, Map<String, String> pathParams) {
        if (pattern.length != parts.length) return false;
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                pathParams.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
            } else if (!pattern[i].equals(parts[i])) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
