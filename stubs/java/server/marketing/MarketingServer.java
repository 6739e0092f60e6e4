// Stand-in for the marketing service the MoEngage SDK stand-in talks to: a plain loopback server that
// holds cards, inbox messages and in-app campaigns in memory and takes in events, attributes and stats.
package server.marketing;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MarketingServer {

    private final Map<String, JSONObject> cards = new LinkedHashMap<>();
    private final Map<Long, JSONObject> inbox = new LinkedHashMap<>();
    private final List<JSONObject> campaigns = new ArrayList<>();
    /** Everything posted, in order: {"path": ..., "body": ...}. */
    private final List<JSONObject> received = new ArrayList<>();
    private HttpServer server;

    /** Starts on 127.0.0.1 (port 0: any free port) and returns the base URL for moengage.base.url. */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** A card with one container: an image widget and a navigate action to link. */
    public synchronized void addImageCard(String cardId, String category, String imageUrl, String link) throws JSONException {
        JSONObject action = new JSONObject().put("name", "navigate").put("type", "deeplink").put("value", link);
        JSONObject widget = new JSONObject().put("id", 1).put("type", "image").put("content", imageUrl);
        JSONObject container = new JSONObject().put("id", 1L).put("type", "basic")
                .put("widgets", new JSONArray().put(widget)).put("actions", new JSONArray().put(action));
        JSONObject template = new JSONObject().put("type", "basic").put("containers", new JSONArray().put(container));
        cards.put(cardId, new JSONObject().put("cardId", cardId).put("campaignId", "campaign-" + cardId)
                .put("category", category).put("template", template));
    }

    public synchronized void addInboxMessage(long id, String title, String message, String deepLink, long receivedTime) throws JSONException {
        inbox.put(id, new JSONObject().put("id", id).put("campaignId", "inbox-" + id).put("title", title)
                .put("message", message).put("deepLink", deepLink == null ? JSONObject.NULL : deepLink)
                .put("receivedTime", receivedTime).put("isClicked", false));
    }

    public synchronized void addInAppCampaign(String campaignId, String text) throws JSONException {
        campaigns.add(new JSONObject().put("campaignId", campaignId).put("text", text));
    }

    /** A small set to run the app against. */
    public synchronized MarketingServer withSampleData() throws JSONException {
        addImageCard("home-1", "Homepage", "https://127.0.0.1/cards/home.png", "mydeal://navigate/login");
        addImageCard("cart-1", "Cart", "https://127.0.0.1/cards/cart.png", "https://127.0.0.1/deals/1");
        addImageCard("pdp-1", "PDP", "https://127.0.0.1/cards/pdp.png", "mydeal://navigate/edr");
        addInboxMessage(1, "Welcome", "Thanks for joining", "https://127.0.0.1/deals/1", 1_700_000_000_000L);
        addInboxMessage(2, "Your cart", "Items are waiting", "mydeal://cart", 1_700_000_100_000L);
        addInAppCampaign("welcome-inapp", "Welcome back");
        return this;
    }

    /** The bodies posted to a path, oldest first. */
    public synchronized List<JSONObject> received(String path) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject entry : received) {
            if (entry.getString("path").equals(path)) out.add(entry);
        }
        return out;
    }

    public synchronized JSONObject inboxMessage(long id) {
        return inbox.get(id);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            answer(exchange);
        } catch (JSONException e) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange) throws IOException, JSONException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        int status = 200;
        String answer;
        synchronized (this) {
            if (method.equals("GET") && path.equals("/v1/cards")) {
                answer = new JSONArray(cards.values()).toString();
            } else if (method.equals("GET") && path.equals("/v1/inbox/messages")) {
                answer = new JSONArray(inbox.values()).toString();
            } else if (method.equals("GET") && path.equals("/v1/inapp/campaigns")) {
                answer = new JSONArray(campaigns).toString();
            } else if (method.equals("GET") && path.equals("/v1/inapp/meta")) {
                answer = new JSONObject().put("syncInterval", 900).put("campaigns", new JSONArray(campaigns)).toString();
            } else if (method.equals("GET") && path.startsWith("/v1/inapp/campaigns/")) {
                String id = path.substring("/v1/inapp/campaigns/".length());
                answer = "{}";
                status = 404;
                for (JSONObject campaign : campaigns) {
                    if (campaign.getString("campaignId").equals(id)) {
                        answer = campaign.toString();
                        status = 200;
                    }
                }
            } else if (method.equals("POST") && path.equals("/v1/inbox/clear")) {
                inbox.clear();
                answer = "{}";
            } else if (path.startsWith("/v1/inbox/messages/")) {
                String[] parts = path.substring("/v1/inbox/messages/".length()).split("/");
                JSONObject message = inbox.get(parseId(parts[0]));
                if (message == null) {
                    status = 404;
                } else if (method.equals("DELETE") && parts.length == 1) {
                    inbox.remove(message.getLong("id"));
                } else if (method.equals("POST") && parts.length == 2 && parts[1].equals("clicked")) {
                    message.put("isClicked", true);
                } else {
                    status = 404;
                }
                answer = "{}";
            } else if (method.equals("POST")) {
                received.add(new JSONObject().put("path", path).put("body", body));
                answer = "{}";
            } else {
                status = 404;
                answer = "{}";
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static long parseId(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
