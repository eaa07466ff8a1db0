// Part of the stand-in for the app's backend (see BackendServer): the client end of its message relay
// (MessageRoutes), used by the IM and RTM stand-ins. It posts JSON to the server and long-polls the client's
// mailbox on a daemon thread, handing each event to the consumer in order. The server is the one that the
// setting `ofo.base_url` names (the same setting that points the app's Retrofit calls at it).
package backend;

import com.google.gson.reflect.TypeToken;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public final class BackendLink {
    private final String baseUrl;
    public final String client = UUID.randomUUID().toString();
    private Thread poller;

    private BackendLink(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    /** The link to the server that the setting names, or null when none is set. */
    public static BackendLink fromSetting() {
        String url = System.getProperty("ofo.base_url");
        return url == null || url.isEmpty() ? null : new BackendLink(url);
    }

    /** Posts the fields as JSON; returns the answer's data, or throws when the server refused or can't be reached. */
    public Object post(String path, Map<String, Object> fields) throws IOException {
        fields.put("client", client);
        return call(path, BackendServer.GSON.toJson(fields).getBytes(StandardCharsets.UTF_8), 10_000);
    }

    public Object get(String path, String name, String value) throws IOException {
        return call(path + "?" + name + "=" + URLEncoder.encode(value, "UTF-8"), null, 10_000);
    }

    /** Starts handing the mailbox's events to the consumer (once). */
    public synchronized void listen(Consumer<Map<String, Object>> consumer) {
        if (poller != null) return;
        poller = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Object events = call("msg/poll?client=" + client, null, 30_000);
                    if (events instanceof List) {
                        for (Object event : (List<?>) events) consumer.accept(cast(event));
                    }
                } catch (IOException e) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException stop) {
                        return;
                    }
                }
            }
        }, "backend-link");
        poller.setDaemon(true);
        poller.start();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object event) {
        return (Map<String, Object>) event;
    }

    private Object call(String path, byte[] body, int timeout) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        http.setConnectTimeout(timeout);
        http.setReadTimeout(timeout);
        if (body != null) {
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        } finally {
            http.disconnect();
        }
        Map<String, Object> answer = BackendServer.GSON.fromJson(bytes.toString("UTF-8"),
                new TypeToken<Map<String, Object>>() {}.getType());
        if (answer == null || !Boolean.TRUE.equals(answer.get("success"))) {
            throw new IOException(answer == null ? "no answer" : String.valueOf(answer.get("message")));
        }
        return answer.get("data");
    }
}
