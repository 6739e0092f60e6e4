// Stand-in for the app's backend (not part of the app): the seller profile and seller review endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/** Sellers, their deals and reviews come from the catalogue. */
public final class SellerArea extends Area {

    /** Reviews in one page of api/reviews/seller. */
    static final int PAGE_SIZE = 10;

    public SellerArea(Store store) {
        super(store);
    }

    @Override
    public void register(Router router) {
        router.get("api/seller/profile/{key}", this::profile);
        router.get("api/reviews/seller", this::reviews);
    }

    /** SellerProfileDTO of the seller named by numeric id or by store url. */
    private Router.Reply profile(Router.Call call) {
        JsonObject seller = seller(call.params.get("key"));
        if (seller == null) throw new Json.Failure(404, "Seller not found");
        long sellerId = seller.get("id").getAsLong();
        List<JsonObject> reviews = reviews(sellerId, 0);
        int[] stars = new int[6];
        double sum = 0;
        for (JsonObject review : reviews) {
            int rating = review.get("rating").getAsInt();
            if (rating >= 1 && rating <= 5) stars[rating]++;
            sum += rating;
        }
        double starRating = reviews.isEmpty() ? seller.get("rating").getAsDouble()
                : Math.round(sum / reviews.size() * 10) / 10.0;

        JsonObject summary = new JsonObject();
        String[] names = {"one", "two", "three", "four", "five"};
        for (int i = 1; i <= 5; i++) summary.addProperty(names[i - 1] + "StarReviewCount", stars[i]);
        summary.add("topTenFiveStarReviews", page(sellerId, reviews(sellerId, 5), 0, 10));

        JsonArray products = new JsonArray();
        for (JsonElement e : store.deals()) {
            JsonObject deal = e.getAsJsonObject();
            if (deal.has("sellerId") && deal.get("sellerId").getAsLong() == sellerId) {
                products.add(WishlistArea.dealItem(store, deal, products.size() + 1));
            }
        }

        JsonArray tabs = new JsonArray();
        JsonObject policies = seller.getAsJsonObject("policies");
        if (policies != null) {
            int order = 1;
            for (String key : policies.keySet()) {
                JsonObject content = new JsonObject();
                content.add("headerName", null);
                content.addProperty("htmlContent", "<p>" + Json.str(policies, key) + "</p>");
                JsonArray contents = new JsonArray();
                contents.add(content);
                JsonObject tab = new JsonObject();
                tab.addProperty("tabTitle", Character.toUpperCase(key.charAt(0)) + key.substring(1));
                tab.add("tabContents", contents);
                tab.addProperty("displayOrder", order++);
                tabs.add(tab);
            }
        }

        JsonObject storeLink = new JsonObject();
        storeLink.addProperty("linkType", "SellerListing");
        storeLink.addProperty("linkID", sellerId);
        storeLink.addProperty("url", Json.str(seller, "url"));

        JsonObject rating = new JsonObject();
        rating.addProperty("badgeType", starRating >= 4.5 ? "Gold" : starRating >= 4.0 ? "Silver" : "Bronze");
        // The score is the share of positive (4 and 5 star) reviews, in percent.
        rating.addProperty("ratingScore", String.valueOf(reviews.isEmpty() ? Math.round(starRating * 20)
                : Math.round((stars[4] + stars[5]) * 100.0 / reviews.size())));

        JsonObject result = new JsonObject();
        result.addProperty("starRating", starRating);
        result.addProperty("totalReviewCount", reviews.size());
        result.addProperty("sellerID", sellerId);
        result.addProperty("sellerName", Json.str(seller, "name"));
        result.addProperty("profileDescription", Json.str(seller, "name") + " sells " + products.size() + " deals.");
        result.add("sellerStoreURL", storeLink);
        result.add("reviewSummary", summary);
        result.add("popularProducts", products);
        result.add("informationTabs", tabs);
        result.add("sellerRating", rating);
        return Json.ok(result);
    }

    /**
     * FetchReviewsByRatingResponseDTO: a page of the seller's reviews, newest first; rating 0 takes
     * every star. The pagination token is the offset of the next page.
     */
    private Router.Reply reviews(Router.Call call) {
        long sellerId = Long.parseLong(call.query.getOrDefault("sellerID", "0"));
        int rating = Integer.parseInt(call.query.getOrDefault("rating", "0"));
        String token = call.query.get("lastPaginationToken");
        int offset = token == null || token.isBlank() ? 0 : Integer.parseInt(token);
        JsonObject result = new JsonObject();
        result.add("ratingReviewsModel", page(sellerId, reviews(sellerId, rating), offset, PAGE_SIZE));
        return Json.ok(result);
    }

    private static JsonObject page(long sellerId, List<JsonObject> reviews, int offset, int size) {
        JsonArray items = new JsonArray();
        int end = Math.min(reviews.size(), offset + size);
        for (int i = offset; i < end; i++) {
            JsonObject review = reviews.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("dealID", review.get("dealId").getAsLong());
            item.addProperty("name", Json.str(review, "author"));
            item.addProperty("isVerifiedBuyer", true);
            item.addProperty("rating", review.get("rating").getAsDouble());
            item.addProperty("description", Json.str(review, "text"));
            item.addProperty("dateCreated", Json.str(review, "date"));
            item.addProperty("dateCreatedFormatted", Json.str(review, "date"));
            items.add(item);
        }
        JsonObject page = new JsonObject();
        page.add("reviews", items);
        page.addProperty("paginationToken", end < reviews.size() ? String.valueOf(end) : "");
        page.addProperty("dealID", 0);
        page.addProperty("sellerID", sellerId);
        page.addProperty("flagViewMore", end < reviews.size());
        return page;
    }

    /** The seller's reviews with the given star rating (0: all), newest first. */
    private List<JsonObject> reviews(long sellerId, int rating) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (JsonElement e : store.catalogue.getAsJsonArray("reviews")) {
                JsonObject review = e.getAsJsonObject();
                if (review.get("sellerId").getAsLong() != sellerId) continue;
                if (rating != 0 && review.get("rating").getAsInt() != rating) continue;
                found.add(review);
            }
        }
        found.sort((a, b) -> Json.str(b, "date").compareTo(Json.str(a, "date")));
        return found;
    }

    private JsonObject seller(String key) {
        if (key == null) return null;
        for (JsonElement e : store.catalogue.getAsJsonArray("sellers")) {
            JsonObject seller = e.getAsJsonObject();
            if (key.equals(seller.get("id").getAsString()) || key.equalsIgnoreCase(Json.str(seller, "url"))) return seller;
        }
        return null;
    }
}
