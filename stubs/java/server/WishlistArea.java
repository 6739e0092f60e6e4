// Stand-in for the app's backend (not part of the app): the wishlist endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/** The signed-in customer's saved deals, kept on the customer in the store. */
public final class WishlistArea extends Area {

    /** How many deals one wishlist holds; an add past it answers flagHasExceedLimit. */
    static final int LIMIT = 100;

    public WishlistArea(Store store) {
        super(store);
    }

    @Override
    public void register(Router router) {
        router.get("api/wishlist", this::wishlist);
        router.get("api/wishlist/deals", this::dealIds);
        router.post("api/wishlist/add-item", this::addItem);
        router.post("api/wishlist/add-items", this::addItems);
        router.post("api/wishlist/remove-item", this::removeItem);
        router.post("api/wishlist/remove-all", this::removeAll);
    }

    /** WishlistResponseDTO: the total and the saved deals as listing items, newest first. */
    private Router.Reply wishlist(Router.Call call) {
        Store.Customer customer = customer(call);
        JsonArray deals = new JsonArray();
        synchronized (store) {
            for (int i = customer.wishlist.size() - 1; i >= 0; i--) {
                JsonObject deal = store.deal(customer.wishlist.get(i));
                if (deal != null) deals.add(dealItem(store, deal, deals.size() + 1));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", deals.size());
        result.add("deals", deals);
        return Json.ok(result);
    }

    /** DealIdWishlistDataResponse: the total and the saved deal ids. */
    private Router.Reply dealIds(Router.Call call) {
        Store.Customer customer = customer(call);
        JsonArray ids = new JsonArray();
        synchronized (store) {
            for (Long id : customer.wishlist) ids.add(id);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", ids.size());
        result.add("deals", ids);
        return Json.ok(result);
    }

    private Router.Reply addItem(Router.Call call) {
        Store.Customer customer = customer(call);
        List<Long> ids = new ArrayList<>();
        JsonElement id = call.json().get("dealID");
        if (id != null && !id.isJsonNull()) ids.add(id.getAsLong());
        return add(customer, ids);
    }

    private Router.Reply addItems(Router.Call call) {
        Store.Customer customer = customer(call);
        List<Long> ids = new ArrayList<>();
        JsonArray array = call.json().getAsJsonArray("dealIDs");
        if (array != null) for (JsonElement e : array) ids.add(e.getAsLong());
        return add(customer, ids);
    }

    /** AddToWishlistDataResponse; unknown deals fail, deals already saved count as added. */
    private Router.Reply add(Store.Customer customer, List<Long> ids) {
        String error = null;
        boolean exceeded = false;
        synchronized (store) {
            for (Long id : ids) {
                if (store.deal(id) == null) {
                    error = "Deal " + id + " not found";
                } else if (!customer.wishlist.contains(id)) {
                    if (customer.wishlist.size() >= LIMIT) {
                        exceeded = true;
                        error = "Your wishlist is full";
                    } else {
                        customer.wishlist.add(id);
                    }
                }
            }
            if (ids.isEmpty()) error = "No deal given";
        }
        JsonObject result = new JsonObject();
        result.addProperty("flagIsSuccess", error == null);
        result.addProperty("flagHasExceedLimit", exceeded);
        result.addProperty("error", error);
        return Json.ok(result);
    }

    private Router.Reply removeItem(Router.Call call) {
        Store.Customer customer = customer(call);
        JsonElement id = call.json().get("dealID");
        boolean removed;
        synchronized (store) {
            removed = id != null && !id.isJsonNull() && customer.wishlist.remove(Long.valueOf(id.getAsLong()));
        }
        return removed(removed, removed ? null : "Deal is not in the wishlist");
    }

    private Router.Reply removeAll(Router.Call call) {
        Store.Customer customer = customer(call);
        synchronized (store) {
            customer.wishlist.clear();
        }
        return removed(true, null);
    }

    private static Router.Reply removed(boolean success, String error) {
        JsonObject result = new JsonObject();
        result.addProperty("flagIsSuccess", success);
        result.addProperty("error", error);
        return Json.ok(result);
    }

    /** A deal of the catalogue as a ListingDealItemDTO: lowest variant price, its RRP, sold out when no stock. */
    static JsonObject dealItem(Store store, JsonObject deal, int position) {
        long id = deal.get("id").getAsLong();
        double price = Double.MAX_VALUE;
        double rrp = 0;
        int stock = 0;
        JsonArray variants = deal.getAsJsonArray("variants");
        for (JsonElement e : variants) {
            JsonObject variant = e.getAsJsonObject();
            stock += variant.get("stock").getAsInt();
            if (variant.get("price").getAsDouble() < price) {
                price = variant.get("price").getAsDouble();
                rrp = variant.get("rrp").getAsDouble();
            }
        }
        int reviews = 0;
        double ratingSum = 0;
        for (JsonElement e : store.catalogue.getAsJsonArray("reviews")) {
            JsonObject review = e.getAsJsonObject();
            if (review.get("dealId").getAsLong() == id) {
                reviews++;
                ratingSum += review.get("rating").getAsDouble();
            }
        }
        JsonObject navLink = new JsonObject();
        navLink.addProperty("linkType", "Deal");
        navLink.addProperty("linkID", id);
        navLink.addProperty("url", Json.str(deal, "url"));
        JsonObject pricing = new JsonObject();
        pricing.add("primaryPricingItem", priceItem(variants.size() > 1 ? "fromSellPrice" : "sellPrice", price));
        if (rrp > price) {
            pricing.add("secondaryPricingItem", priceItem("rrp", rrp));
            pricing.addProperty("saveLabelText", "Save " + Math.round((rrp - price) * 100 / rrp) + "%");
        }
        JsonObject item = new JsonObject();
        item.addProperty("dealID", id);
        item.addProperty("dealTitle", Json.str(deal, "title"));
        item.addProperty("thumbnailImageUrl", Json.str(deal, "image"));
        item.add("navLink", navLink);
        item.add("pricing", pricing);
        item.add("labels", new JsonArray());
        item.addProperty("shippingLabelType", deal.get("freight").getAsDouble() == 0 ? "FreeShipping" : null);
        item.addProperty("flagIsSoldOut", stock == 0);
        item.addProperty("averageRating", reviews == 0 ? 0 : ratingSum / reviews);
        item.addProperty("reviewCount", reviews);
        item.addProperty("position", String.valueOf(position));
        item.addProperty("reviewCountFormatted", "(" + reviews + ")");
        item.addProperty("isVariant", variants.size() > 1);
        return item;
    }

    private static JsonObject priceItem(String type, double price) {
        JsonObject item = new JsonObject();
        item.addProperty("priceType", type);
        item.addProperty("price", price);
        return item;
    }
}
