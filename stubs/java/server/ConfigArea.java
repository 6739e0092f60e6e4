// Stand-in for the app's backend (not part of the app): app status, system settings and deep links.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ConfigArea extends Area {

    public ConfigArea(Store store) {
        super(store);
    }

    @Override
    public void register(Router router) {
        router.get("api/status", call -> Json.ok(store.config.get("status")));
        router.get("api/sysconfig/settings", call -> Json.ok(store.config.get("settings")));
        router.get("api/deeplink", call -> Json.ok(deepLink(call.query.getOrDefault("deep_link_value", ""))));
    }

    /**
     * A site link (full URL or path) as the screen that shows it: a deal page, a category, else a web page.
     * The splash drops its own site base's length from the link; under app.backend.url that base is this
     * server's, so a few characters of the link's host may lead the path: the tail of the path decides.
     */
    JsonObject deepLink(String value) {
        String path = value.replaceFirst("^[a-z]+://[^/]+", "").replaceFirst("[?#].*$", "").replaceAll("^/+|/+$", "");
        String last = path.substring(path.lastIndexOf('/') + 1);
        for (JsonElement e : store.deals()) {
            JsonObject deal = e.getAsJsonObject();
            if (("/" + path).contains("/deals/") && last.equals(Json.str(deal, "url"))) {
                return link("Deal", deal.get("id").getAsInt(), "/deals/" + last);
            }
        }
        for (JsonElement e : store.catalogue.getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject();
            if (("/" + path).endsWith("/" + Json.str(category, "url"))) {
                return link("CategoryListing", category.get("id").getAsInt(), "/" + Json.str(category, "url"));
            }
        }
        return link("Url", 0, "/" + path);
    }

    private static JsonObject link(String type, int id, String url) {
        JsonObject link = new JsonObject();
        link.addProperty("linkType", type);
        link.addProperty("linkID", id);
        link.addProperty("url", url);
        return link;
    }
}
