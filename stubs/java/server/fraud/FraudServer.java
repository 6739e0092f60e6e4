// Stand-in for the fraud SDK's server (not to be had): serves a site configuration and keeps the
// events the SDK posts, in memory, on 127.0.0.1. Point the app at it with -Dfraud.sdk.url=<url()>.
package server.fraud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public final class FraudServer {
    /** Each event as posted: {"site": ..., "mid": ..., "event": <payload>}. */
    public final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public FraudServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/conf/", this::conf);
        server.createContext("/events/", this::events);
    }

    public FraudServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Events of one type ("app/track", "app/active", ...) received so far. */
    public List<JSONObject> eventsOfType(String type) {
        List<JSONObject> result = new ArrayList<>();
        synchronized (events) {
            for (JSONObject e : events) {
                if (type.equals(e.optJSONObject("event").optString("type"))) result.add(e);
            }
        }
        return result;
    }

    private void conf(HttpExchange exchange) throws IOException {
        try {
            JSONObject body = new JSONObject();
            JSONArray sections = new JSONArray();
            sections.put(section("analytics", "list", "false", new JSONArray()));
            sections.put(section("app/netstat", "list", "true",
                    new JSONArray().put(new JSONObject().put("name", "lps").put("value", "{}"))));
            sections.put(section("sysFeatures", "list", "true", new JSONArray().put(new JSONObject().put("name", "features")
                    .put("value", new JSONArray().put(new JSONObject().put("name", "android.hardware.camera")).toString()))));
            body.put("sections", sections);
            body.put("settings", new JSONObject().put("NETWORK_SUBMIT_INTERVAL_SECONDS", "5"));
            send(exchange, 200, body.toString());
        } catch (Exception e) {
            send(exchange, 500, "{\"success\":false}");
        }
    }

    private static JSONObject section(String name, String type, String value, JSONArray items) throws Exception {
        return new JSONObject().put("name", name).put("type", type).put("value", value).put("items", items);
    }

    private void events(HttpExchange exchange) throws IOException {
        try {
            String site = exchange.getRequestURI().getPath().substring("/events/".length());
            if ("GET".equals(exchange.getRequestMethod())) {
                JSONArray list = new JSONArray();
                synchronized (events) {
                    for (JSONObject e : events) if (site.equals(e.optString("site"))) list.put(e);
                }
                send(exchange, 200, list.toString());
                return;
            }
            String query = exchange.getRequestURI().getQuery();
            String mid = query != null && query.startsWith("mid=") ? query.substring(4) : "";
            JSONObject payload = new JSONObject(read(exchange.getRequestBody()));
            events.add(new JSONObject().put("site", site).put("mid", mid).put("event", payload));
            send(exchange, 200, "{\"success\":true}");
        } catch (Exception e) {
            send(exchange, 400, "{\"success\":false}");
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
