// Stand-in for the app's backend (not part of the app): the product page (details, price and stock,
// freight, notify me, reviews, add to cart and buy now) and the Bazaarvoice data the SDK stand-in reads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Deals come from the catalogue; a variant sells up to its stock. Freight is the deal's freight per
 * item for a suburb with a postcode, and no postcode beginning with 08 or 09 (the dry zone) is served.
 */
public final class ProductArea extends Area {
    private static final Pattern POSTCODE = Pattern.compile("\\b(\\d{4})\\b");
    private static final int REVIEW_PAGE = 10;

    /** Email and deal id of each notify-me request (the store's set, so tests of the running app can read it). */
    public final Set<String> notifyRequests;

    public ProductArea(Store store) {
        super(store);
        notifyRequests = store.notifyRequests;
    }

    @Override
    public void register(Router router) {
        router.get("api/deal/details/{deal}", call -> Json.ok(details(deal(call.params.get("deal")))));
        router.get("api/deal/pricestock/{deal}", call ->
                Json.ok(priceStock(deal(call.params.get("deal")), call.query.get("variantID"))));
        router.post("api/freight/calculate", call -> Json.ok(freight(call.json())));
        router.post("api/deal/notify", call -> Json.ok(notifyMe(call.json())));
        router.get("api/reviews/product/summary", call -> Json.ok(reviewSummary(dealById(call.query.get("dealId")))));
        router.get("api/reviews/product", call -> Json.ok(reviewPage(dealById(call.query.get("dealId")),
                call.query.get("lastPaginationToken"), call.query.get("rating"))));
        router.post("api/salesforce/dealpage", call -> Json.ok(new JsonObject()));
        router.post("api/cart/add-item", call -> Json.ok(addToCart(call, false)));
        router.post("api/cart/buy-now", call -> Json.ok(addToCart(call, true)));
        router.get("data/reviews.json", call -> Json.raw(bvReviews(call)));
        router.get("data/products.json", call -> Json.raw(bvProducts(call)));
    }

    /* deals */

    private JsonObject deal(String idOrUrl) {
        if (idOrUrl != null && idOrUrl.matches("\\d+")) return dealById(idOrUrl);
        for (JsonElement e : store.deals()) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("url").getAsString().equals(idOrUrl)) return d;
        }
        throw new Json.Failure(404, "Deal not found");
    }

    private JsonObject dealById(String id) {
        JsonObject d = id == null ? null : store.deal(Long.parseLong(id.replaceAll("\\D", "")));
        if (d == null) throw new Json.Failure(404, "Deal not found");
        return d;
    }

    private JsonObject variant(JsonObject deal, long variantId) {
        for (JsonElement e : deal.getAsJsonArray("variants")) {
            if (e.getAsJsonObject().get("id").getAsLong() == variantId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The variant asked for, else the first in stock, else the first. */
    private JsonObject selectedVariant(JsonObject deal, String variantId) {
        JsonObject chosen = variantId == null || variantId.isBlank() ? null : variant(deal, Long.parseLong(variantId));
        if (chosen != null) return chosen;
        for (JsonElement e : deal.getAsJsonArray("variants")) {
            if (e.getAsJsonObject().get("stock").getAsInt() > 0) return e.getAsJsonObject();
        }
        return deal.getAsJsonArray("variants").get(0).getAsJsonObject();
    }

    private JsonObject seller(long sellerId) {
        for (JsonElement e : store.catalogue.getAsJsonArray("sellers")) {
            if (e.getAsJsonObject().get("id").getAsLong() == sellerId) return e.getAsJsonObject();
        }
        return null;
    }

    private List<JsonObject> reviews(long dealId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.catalogue.getAsJsonArray("reviews")) {
            if (e.getAsJsonObject().get("dealId").getAsLong() == dealId) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject price(String type, double amount) {
        JsonObject p = new JsonObject();
        p.addProperty("priceType", type);
        p.addProperty("price", amount);
        return p;
    }

    private JsonObject details(JsonObject deal) {
        long id = deal.get("id").getAsLong();
        double freight = deal.get("freight").getAsDouble();
        JsonObject seller = seller(deal.get("sellerId").getAsLong());
        List<JsonObject> reviews = reviews(id);
        double rating = reviews.stream().mapToInt(r -> r.get("rating").getAsInt()).average().orElse(0);

        JsonObject d = new JsonObject();
        d.addProperty("dealID", id);
        d.addProperty("dealUrl", deal.get("url").getAsString());
        d.addProperty("productTitle", deal.get("title").getAsString());
        d.addProperty("referenceID", "MD" + id);
        JsonObject sellerInfo = new JsonObject();
        if (seller != null) {
            sellerInfo.addProperty("sellerName", seller.get("name").getAsString());
            sellerInfo.add("sellerProfileLink", navLink("Seller", seller.get("id").getAsLong(), seller.get("url").getAsString()));
            JsonObject sellerRating = new JsonObject();
            sellerRating.addProperty("ratingScore", seller.get("rating").getAsString());
            sellerInfo.add("sellerRating", sellerRating);
        }
        d.add("sellerInfo", sellerInfo);
        d.add("brandInfo", new JsonObject());
        d.addProperty("shippingType", freight == 0 ? "free" : "PostCode");
        d.addProperty("flatRateFreightAmount", freight);
        d.addProperty("flagFreightSupportQty", true);
        d.addProperty("flagIsPostedDeal", true);
        d.addProperty("starRating", rating);
        d.addProperty("totalReviewCount", reviews.size());
        JsonArray images = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("url", deal.get("image").getAsString());
        images.add(image);
        d.add("productImages", images);
        d.addProperty("flagIsSaleEventRunning", false);
        // A deal's freight is the same for each of its variants, so it can be worked out before one is chosen.
        d.addProperty("flagCanPrecalculateFreight", true);
        JsonArray tabs = new JsonArray();
        JsonObject tab = new JsonObject();
        tab.addProperty("tabTitle", "Description");
        JsonArray contents = new JsonArray();
        JsonObject content = new JsonObject();
        content.addProperty("htmlContent", "<p>" + deal.get("title").getAsString() + "</p>");
        contents.add(content);
        tab.add("tabContents", contents);
        tab.addProperty("displayOrder", 1);
        tabs.add(tab);
        d.add("informationTabs", tabs);
        d.add("buyNowPayLater", buyNowPayLater());
        d.add("supportedPayments", new JsonArray());
        d.add("shopMoreCategories", new JsonArray());
        d.add("breadCrumbs", new JsonArray());
        d.addProperty("shippingLabelType", freight == 0 ? "FreeShipping" : null);
        d.addProperty("flag48HourDispatch", false);
        return d;
    }

    /** Two pay-later providers: ZipPay for orders up to $1000, AfterPay from $50 to $2000. */
    private static JsonArray buyNowPayLater() {
        JsonArray list = new JsonArray();
        list.add(scheme("ZipPay", null, 1000, "payment-info/zippay"));
        list.add(scheme("AfterPay", 50.0, 2000, "payment-info/afterpay"));
        return list;
    }

    private static JsonObject scheme(String provider, Double min, double max, String page) {
        JsonObject s = new JsonObject();
        s.addProperty("provider", provider);
        s.addProperty("logoImageUrl", "img/" + provider.toLowerCase() + ".png");
        s.addProperty("minimumAmount", min);
        s.addProperty("maximumAmount", max);
        s.add("navLink", navLink("Url", 0, page));
        return s;
    }

    private JsonObject priceStock(JsonObject deal, String variantId) {
        JsonArray variants = deal.getAsJsonArray("variants");
        JsonObject selected = selectedVariant(deal, variantId);
        boolean hasVariants = variants.size() > 1;
        int totalStock = 0;

        JsonArray variantList = new JsonArray();
        JsonArray optionValues = new JsonArray();
        for (JsonElement e : variants) {
            JsonObject v = e.getAsJsonObject();
            int stock = v.get("stock").getAsInt();
            totalStock += stock;
            JsonObject option = new JsonObject();
            option.addProperty("optionValueName", v.get("name").getAsString());
            option.addProperty("inStock", stock > 0);
            optionValues.add(option);
            JsonObject dto = new JsonObject();
            dto.addProperty("variantID", v.get("id").getAsLong());
            dto.addProperty("stockLevel", stock);
            dto.addProperty("availableStock", stock);
            dto.addProperty("inStock", stock > 0);
            dto.addProperty("isSelected", v == selected);
            dto.add("option1", option);
            dto.add("pricing", pricing(deal, v));
            dto.addProperty("imageUrl", deal.get("image").getAsString());
            variantList.add(dto);
        }

        JsonObject ps = new JsonObject();
        ps.addProperty("dealID", deal.get("id").getAsLong());
        ps.addProperty("stockLevel", hasVariants ? totalStock : selected.get("stock").getAsInt());
        ps.addProperty("availableStock", hasVariants ? totalStock : selected.get("stock").getAsInt());
        ps.addProperty("flagIsVariant", hasVariants);
        ps.add("variants", variantList);
        JsonArray variantOptions = new JsonArray();
        if (hasVariants) {
            JsonObject group = new JsonObject();
            group.addProperty("optionName", "Option");
            group.addProperty("displayOrder", 1);
            group.add("optionValues", optionValues);
            variantOptions.add(group);
        }
        ps.add("variantOptions", variantOptions);
        ps.add("pricing", pricing(deal, selected));
        JsonObject sfmc = new JsonObject();
        sfmc.addProperty("name", deal.get("title").getAsString());
        sfmc.addProperty("url", deal.get("url").getAsString());
        sfmc.addProperty("productCode", deal.get("id").getAsString());
        ps.add("sfmcTrackingEventInfo", sfmc);
        ps.add("labels", new JsonArray());
        // A deal taken off sale as a whole carries its status ("Unavailable") in the catalogue.
        ps.addProperty("availabilityStatus", deal.has("availability") ? deal.get("availability").getAsString()
                : totalStock > 0 ? "Available" : "SoldOut");
        return ps;
    }

    private JsonObject pricing(JsonObject deal, JsonObject variant) {
        JsonObject p = new JsonObject();
        p.add("salePrice", price("SellPrice", variant.get("price").getAsDouble()));
        p.add("rrp", price("RRP", variant.get("rrp").getAsDouble()));
        p.add("edrInfo", edrInfo(deal, variant.get("price").getAsDouble()));
        return p;
    }

    /**
     * Everyday Rewards points on a price: one per whole dollar, and the campaigns on the deal's category
     * multiply them (the highest multiplier counts; the extra points are the bonus).
     */
    private JsonObject edrInfo(JsonObject deal, double price) {
        int base = (int) price;
        int multiplier = 1;
        JsonArray campaigns = new JsonArray();
        JsonObject edr = new JsonObject();
        for (JsonElement e : store.catalogue.getAsJsonArray("edrCampaigns")) {
            JsonObject c = e.getAsJsonObject();
            long categoryId = c.get("categoryId").getAsLong();
            if (categoryId != deal.get("categoryId").getAsLong()) continue;
            multiplier = Math.max(multiplier, c.get("multiplier").getAsInt());
            if (!edr.has("campaignText")) edr.addProperty("campaignText", c.get("text").getAsString());
            JsonObject campaign = new JsonObject();
            campaign.addProperty("displayText", c.get("text").getAsString());
            campaign.addProperty("offerID", c.get("offerId").getAsLong());
            campaign.add("navLink", navLink("CategoryListing", categoryId, "/" + category(categoryId).get("url").getAsString()));
            campaigns.add(campaign);
        }
        edr.addProperty("edrBasePoints", base);
        edr.addProperty("edrBonusPoints", base * (multiplier - 1));
        edr.addProperty("edrEarningPoint", base * multiplier);
        edr.addProperty("multiplierNumber", multiplier);
        edr.add("campaigns", campaigns);
        return edr;
    }

    private JsonObject category(long id) {
        for (JsonElement e : store.catalogue.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        throw new Json.Failure(404, "Category not found");
    }

    /* freight, notify */

    /** The postcode in a suburb text such as "Melbourne, VIC 3000", or null. */
    static String postcode(String postalSuburb) {
        if (postalSuburb == null) return null;
        Matcher m = POSTCODE.matcher(postalSuburb);
        return m.find() ? m.group(1) : null;
    }

    /** Postcodes beginning with 08 or 09 (NT) lie in the dry zone no seller delivers to. */
    static boolean isDryZone(String postcode) {
        return postcode.startsWith("08") || postcode.startsWith("09");
    }

    private JsonObject freight(JsonObject request) {
        JsonObject deal = dealById(Json.str(request, "dealID"));
        String postcode = postcode(Json.str(request, "postalSuburb"));
        int quantity = request.has("quantity") && !request.get("quantity").isJsonNull() ? request.get("quantity").getAsInt() : 1;
        String variantId = Json.str(request, "variantId");
        JsonObject variant = selectedVariant(deal, variantId);

        JsonObject f = new JsonObject();
        String error = postcode == null ? "Please enter a valid postcode"
                : isDryZone(postcode) ? "Sorry, this item can't be delivered to your area"
                : quantity > variant.get("stock").getAsInt() ? "Only " + variant.get("stock").getAsInt() + " left in stock"
                : null;
        f.addProperty("isSuccess", error == null);
        f.addProperty("freightAmount", error == null ? Math.round(deal.get("freight").getAsDouble() * quantity * 100) / 100.0 : 0);
        f.addProperty("errorMessage", error == null ? "" : error);
        f.addProperty("errorType", error == null ? null : postcode != null && isDryZone(postcode) ? "DryZone" : "Invalid");
        return f;
    }

    private JsonObject notifyMe(JsonObject request) {
        String email = Json.str(request, "email");
        JsonObject deal = dealById(Json.str(request, "dealId"));
        boolean valid = email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        if (valid) {
            synchronized (notifyRequests) {
                notifyRequests.add(email + "|" + deal.get("id").getAsLong());
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("notificationSubscribed", valid);
        return result;
    }

    /* reviews (the site's own) */

    private JsonObject reviewSummary(JsonObject deal) {
        long id = deal.get("id").getAsLong();
        int[] counts = new int[6];
        List<JsonObject> fiveStar = new ArrayList<>();
        for (JsonObject r : reviews(id)) {
            int rating = r.get("rating").getAsInt();
            counts[rating]++;
            if (rating == 5) fiveStar.add(r);
        }
        JsonObject s = new JsonObject();
        String[] names = {"", "one", "two", "three", "four", "five"};
        for (int i = 1; i <= 5; i++) s.addProperty(names[i] + "StarReviewCount", counts[i]);
        s.add("topTenFiveStarReviews", ratingReviews(deal, fiveStar, 0, 10));
        return s;
    }

    /** Pages of reviews with the given rating (0 is every rating), newest first; the token is the next offset. */
    private JsonObject reviewPage(JsonObject deal, String token, String rating) {
        int stars = rating == null || rating.isBlank() ? 0 : Integer.parseInt(rating);
        int offset = token == null || token.isBlank() ? 0 : Integer.parseInt(token);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : reviews(deal.get("id").getAsLong())) {
            if (stars == 0 || r.get("rating").getAsInt() == stars) list.add(r);
        }
        list.sort(Comparator.comparing((JsonObject r) -> r.get("date").getAsString()).reversed());
        JsonObject page = new JsonObject();
        page.add("ratingReviewsModel", ratingReviews(deal, list, offset, REVIEW_PAGE));
        return page;
    }

    private JsonObject ratingReviews(JsonObject deal, List<JsonObject> list, int offset, int limit) {
        JsonArray reviews = new JsonArray();
        int end = Math.min(list.size(), offset + limit);
        for (int i = offset; i < end; i++) {
            JsonObject r = list.get(i);
            JsonObject dto = new JsonObject();
            dto.addProperty("dealID", deal.get("id").getAsLong());
            dto.addProperty("name", r.get("author").getAsString());
            dto.addProperty("isVerifiedBuyer", true);
            dto.addProperty("rating", r.get("rating").getAsDouble());
            dto.addProperty("description", r.get("text").getAsString());
            dto.addProperty("dateCreated", r.get("date").getAsString());
            dto.addProperty("dateCreatedFormatted", r.get("date").getAsString());
            reviews.add(dto);
        }
        JsonObject rr = new JsonObject();
        rr.add("reviews", reviews);
        rr.addProperty("paginationToken", end < list.size() ? String.valueOf(end) : "");
        rr.addProperty("dealID", deal.get("id").getAsLong());
        rr.addProperty("sellerID", deal.get("sellerId").getAsLong());
        rr.addProperty("flagViewMore", end < list.size());
        return rr;
    }

    /* cart */

    /** Adds the deal's variant to the caller's cart (or, for buy now, to a new cart of its own). */
    private JsonObject addToCart(Router.Call call, boolean buyNow) {
        JsonObject request = call.json();
        JsonObject deal = dealById(Json.str(request, "DealID"));
        JsonObject variant = selectedVariant(deal, Json.str(request, "VariantID"));
        int quantity = request.has("RequestedQuantity") ? request.get("RequestedQuantity").getAsInt() : 1;
        Store.Session session = store.sessionFor(call.bearer());

        Store.Cart cart;
        synchronized (store) {
            if (buyNow) {
                cart = new Store.Cart();
                cart.id = "buynow-" + java.util.UUID.randomUUID();
                if (session != null) cart.customerId = session.customerId;
                store.carts.put(cart.id, cart);
            } else {
                cart = store.cartFor(session, call.header("CartID"));
            }
        }

        JsonObject result = new JsonObject();
        String error = null;
        int inCartBefore = 0;
        synchronized (cart) {
            int inCart = 0;
            JsonObject line = null;
            for (JsonObject l : cart.lines) {
                if (l.get("variantId").getAsLong() == variant.get("id").getAsLong()) {
                    line = l;
                    inCart = l.get("quantity").getAsInt();
                }
            }
            inCartBefore = inCart;
            int stock = variant.get("stock").getAsInt();
            if (quantity < 1) error = "Please choose a quantity";
            else if (inCart + quantity > stock) error = stock == 0 ? "This item is sold out" : "Only " + stock + " left in stock";
            else if (line != null) line.addProperty("quantity", inCart + quantity);
            else {
                line = new JsonObject();
                line.addProperty("dealId", deal.get("id").getAsLong());
                line.addProperty("variantId", variant.get("id").getAsLong());
                line.addProperty("quantity", quantity);
                line.addProperty("postCodeSuburb", Json.str(request, "PostCodeSuburb"));
                cart.lines.add(line);
            }
            result.addProperty("itemCount", cart.lineCount());
        }
        result.addProperty("cartID", cart.id);
        result.addProperty("flagIsSuccess", error == null);
        if (buyNow) result.addProperty("isBuyNowCart", true);
        if (error != null) result.add("errorMessage", standardMessage(error, inCartBefore > 0));
        return result;
    }

    /** An error in the form the app reads ({"standard":{"errorMessage", "args"}}); with the item already in the cart it links to the cart. */
    private static JsonObject standardMessage(String error, boolean linkToCart) {
        JsonObject standard = new JsonObject();
        standard.addProperty("errorMessage", error);
        JsonArray args = new JsonArray();
        JsonObject arg = new JsonObject();
        arg.addProperty("key", linkToCart ? "cart" : "seller");
        arg.add("navLink", navLink(linkToCart ? "Cart" : "Seller", 0, linkToCart ? "cart" : ""));
        args.add(arg);
        standard.add("args", args);
        JsonObject message = new JsonObject();
        message.add("standard", standard);
        return message;
    }

    /* Bazaarvoice data (read by the SDK stand-in) */

    /** Every value of a repeated query parameter (Filter, Sort). */
    private static List<String> queryAll(Router.Call call, String name) {
        List<String> values = new ArrayList<>();
        String raw = call.exchange.getRequestURI().getRawQuery();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                values.add(java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    /** Bazaarvoice product ids carry a prefix before the deal id. */
    private List<JsonObject> bvReviewList(Router.Call call) {
        JsonObject deal = dealById(call.query.get("ProductId"));
        List<JsonObject> list = new ArrayList<>(reviews(deal.get("id").getAsLong()));
        // Only the Rating and HasPhotos filters take effect here, and the middle part of each
        // filter (the operator) is never read, so "Rating:gt:3" keeps just the 3-star reviews. The
        // Bazaarvoice Conversations API applies the operators it names (eq, gt, lt and the rest)
        // and accepts further filter fields.
        for (String f : queryAll(call, "Filter")) {
            String[] parts = f.split(":", 3);
            if (parts.length < 3) continue;
            if (parts[0].equals("Rating")) list.removeIf(r -> !r.get("rating").getAsString().equals(parts[2]));
            if (parts[0].equals("HasPhotos") && parts[2].equals("true")) list.removeIf(r -> !r.has("photos"));
        }
        for (String s : queryAll(call, "Sort")) {
            // Any sort field other than Rating orders by review date in this stub, whereas
            // Bazaarvoice sorts by the field named.
            Comparator<JsonObject> c = s.startsWith("Rating")
                    ? Comparator.comparingInt((JsonObject r) -> r.get("rating").getAsInt())
                    : Comparator.comparing((JsonObject r) -> r.get("date").getAsString());
            list.sort(s.endsWith("desc") ? c.reversed() : c);
        }
        return list;
    }

    private static JsonObject bvReview(JsonObject r) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", r.get("id").getAsString());
        o.addProperty("SubmissionId", "s" + r.get("id").getAsString());
        o.addProperty("SubmissionTime", r.get("date").getAsString() + "T00:00:00.000+00:00");
        o.addProperty("UserNickname", r.get("author").getAsString());
        o.addProperty("Title", r.get("title").getAsString());
        o.addProperty("ReviewText", r.get("text").getAsString());
        o.addProperty("Rating", r.get("rating").getAsInt());
        o.addProperty("IsRecommended", r.get("rating").getAsInt() >= 4);
        o.addProperty("IsSyndicated", false);
        JsonArray photos = new JsonArray();
        if (r.has("photos")) {
            for (JsonElement url : r.getAsJsonArray("photos")) {
                JsonObject photo = new JsonObject();
                photo.addProperty("Id", url.getAsString());
                JsonObject content = new JsonObject();
                content.addProperty("NormalUrl", url.getAsString());
                content.addProperty("ThumbnailUrl", url.getAsString());
                photo.add("Content", content);
                photos.add(photo);
            }
        }
        o.add("Photos", photos);
        return o;
    }

    private JsonObject bvReviews(Router.Call call) {
        List<JsonObject> list = bvReviewList(call);
        // The Limit is used as given here, with no upper bound, while Bazaarvoice rejects a
        // reviews Limit above 100.
        int limit = Integer.parseInt(call.query.getOrDefault("Limit", "10"));
        int offset = Integer.parseInt(call.query.getOrDefault("Offset", "0"));
        JsonArray results = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + limit); i++) results.add(bvReview(list.get(i)));
        JsonObject response = new JsonObject();
        response.add("Results", results);
        response.addProperty("Offset", offset);
        response.addProperty("Limit", limit);
        response.addProperty("TotalResults", list.size());
        return response;
    }

    private JsonObject bvProducts(Router.Call call) {
        JsonObject deal = dealById(call.query.get("ProductId"));
        List<JsonObject> all = reviews(deal.get("id").getAsLong());
        List<JsonObject> list = bvReviewList(call);
        int limit = Integer.parseInt(call.query.getOrDefault("Limit", "3"));
        JsonObject distribution = new JsonObject();
        String[] names = {"", "One", "Two", "Three", "Four", "Five"};
        int[] counts = new int[6];
        int recommended = 0;
        for (JsonObject r : all) {
            counts[r.get("rating").getAsInt()]++;
            if (r.get("rating").getAsInt() >= 4) recommended++;
        }
        for (int i = 1; i <= 5; i++) distribution.addProperty(names[i] + "StarCount", counts[i]);
        JsonObject statistics = new JsonObject();
        statistics.addProperty("TotalReviewCount", all.size());
        statistics.addProperty("RecommendedCount", recommended);
        statistics.add("RatingDistribution", distribution);
        JsonObject product = new JsonObject();
        product.addProperty("Id", call.query.get("ProductId"));
        product.addProperty("AverageRating", all.stream().mapToInt(r -> r.get("rating").getAsInt()).average().orElse(0));
        product.add("ReviewStatistics", statistics);
        JsonArray reviews = new JsonArray();
        for (int i = 0; i < Math.min(list.size(), limit); i++) reviews.add(bvReview(list.get(i)));
        product.add("Reviews", reviews);
        JsonArray results = new JsonArray();
        results.add(product);
        JsonObject response = new JsonObject();
        response.add("Results", results);
        return response;
    }
}
