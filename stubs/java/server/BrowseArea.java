// Stand-in for the app's backend (not part of the app): home, sale, search, listing and shop-by pages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Browse endpoints over the store's catalogue (deals, categories, rooms, sellers, reviews) and the
 * CMS pages of browse.json. The listing sorts, filters and pages the catalogue itself.
 */
public final class BrowseArea extends Area {

    static final int PAGE_SIZE = 48;
    private static final String[][] SORT_OPTIONS = {
            {"relevance", "Best match"}, {"price-asc", "Price: low to high"}, {"price-desc", "Price: high to low"},
            {"rating", "Top rated"}, {"newest", "Newest"}
    };
    private static final int[] RATING_STEPS = {4, 3, 2, 1};

    private final JsonObject cms;
    /** Bodies of the tracking posts, by path (the store's list, so tests of the running app can read it). */
    public final List<String> trackingCalls = store.trackingCalls;

    public BrowseArea(Store store) {
        super(store);
        try (InputStream in = BrowseArea.class.getResourceAsStream("browse.json")) {
            if (in == null) throw new IllegalStateException("server/browse.json is not on the class path");
            cms = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void register(Router router) {
        router.get("api/cms/homepage", call -> Json.ok(page(cms.getAsJsonObject("home"), "api/cms/homepage/section/", true)));
        router.get("api/cms/homepage/section/{bannerId}", call -> Json.ok(section(cms.getAsJsonObject("home"), call)));
        router.get("api/cms/sale", call -> Json.ok(page(cms.getAsJsonObject("sale"), "api/cms/sale/section/", false)));
        router.get("api/cms/sale/section/{bannerId}", call -> Json.ok(section(cms.getAsJsonObject("sale"), call)));
        router.get("api/search/validate-postalsuburb", call -> Json.ok(validSuburb(call.query.get("postCode"), call.query.get("suburb"))));
        router.get("api/shopbycategory", call -> Json.ok(topCategories()));
        router.get("api/shopbycategory/{categoryId}", call -> Json.ok(categoryTree(Long.parseLong(call.params.get("categoryId")))));
        router.get("api/soltavel", call -> Json.ok(rooms()));
        router.get("api/soltavel/{roomName}", call -> Json.ok(roomSections(call.params.get("roomName"))));
        router.get("api/search/product-suggestions", call -> Json.ok(productSuggestions(call.query.get("q"))));
        router.get("api/search/empty-suggestions-fallback", call -> Json.ok(emptySuggestions()));
        router.get("api/search/empty-results-fallback", call -> Json.ok(trendingDeals()));
        router.get("api/search/product-listing", call -> Json.ok(listing(call.query)));
        router.get("api/product-listing", call -> Json.ok(listing(call.query)));
        for (String path : new String[]{"homepage", "categorylisting", "searchlisting"}) {
            router.post("api/salesforce/" + path, call -> {
                synchronized (trackingCalls) {
                    trackingCalls.add(path + " " + call.body());
                }
                return Json.ok(Boolean.TRUE);
            });
        }
    }

    /* CMS pages */

    /** A CMS page in its configured order; lazy sections name the path that fills them. */
    private JsonObject page(JsonObject source, String sectionPath, boolean home) {
        JsonArray banners = new JsonArray();
        for (JsonElement e : source.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            boolean lazy = b.has("lazy") && b.get("lazy").getAsBoolean();
            JsonObject banner = new JsonObject();
            banner.addProperty("bannerID", b.get("bannerID").getAsLong());
            banner.addProperty("bannerType", b.get("bannerType").getAsString());
            banner.addProperty("targetClientType", "App");
            banner.addProperty("headerText", Json.str(b, "headerText"));
            banner.add("description", null);
            banner.addProperty("sortOrder", b.get("sortOrder").getAsInt());
            banner.addProperty("createdDate", "2026-12-01T00:00:00");
            banner.addProperty("endDate", "2026-12-31T23:59:59");
            banner.addProperty("backgroundColor", "#FFFFFF");
            banner.addProperty("textColor", "#222222");
            banner.addProperty("flagShowSeeAll", false);
            banner.addProperty("flagShowRandomly", false);
            banner.addProperty("flagIsLazyLoad", lazy);
            banner.addProperty("lazyLoadUrl", lazy ? sectionPath + b.get("bannerID").getAsLong() : null);
            JsonArray subBanners = new JsonArray();
            if (b.has("subBanners")) {
                for (JsonElement s : b.getAsJsonArray("subBanners")) {
                    JsonObject sb = s.getAsJsonObject();
                    JsonObject sub = new JsonObject();
                    sub.addProperty("subBannerID", sb.get("subBannerID").getAsLong());
                    sub.addProperty("displayText", Json.str(sb, "displayText"));
                    sub.add("description", null);
                    sub.addProperty("mobileImagePath", "");
                    sub.addProperty("imagePath", "");
                    sub.addProperty("sortOrder", sb.get("sortOrder").getAsInt());
                    sub.addProperty("createdDate", "2026-12-01T00:00:00");
                    sub.add("promotionalEventID", null);
                    sub.add("promotionalEventEndDate", null);
                    sub.add("navLink", navLink(sb.getAsJsonObject("navLink")));
                    subBanners.add(sub);
                }
            }
            banner.add("subBanners", subBanners);
            banner.add("products", lazy ? new JsonArray() : deals(b));
            banners.add(banner);
        }
        JsonObject result = new JsonObject();
        if (home) {
            result.addProperty("myDealLogoImageUrl", source.get("myDealLogoImageUrl").getAsString());
            result.add("homePageBanners", banners);
            result.add("countryAcknowledgement", source.get("acknowledgement"));
        } else {
            result.addProperty("salePageTitle", source.get("title").getAsString());
            result.add("salePageBanners", banners);
        }
        return result;
    }

    /** The deals of one lazy section; an unknown banner answers 404. */
    private JsonArray section(JsonObject source, Router.Call call) {
        long id = Long.parseLong(call.params.get("bannerId"));
        for (JsonElement e : source.getAsJsonArray("banners")) {
            if (e.getAsJsonObject().get("bannerID").getAsLong() == id) return deals(e.getAsJsonObject());
        }
        throw new Json.Failure(404, "No section " + id);
    }

    private JsonArray deals(JsonObject banner) {
        JsonArray out = new JsonArray();
        if (!banner.has("dealIds")) return out;
        int position = 1;
        for (JsonElement id : banner.getAsJsonArray("dealIds")) {
            JsonObject deal = store.deal(id.getAsLong());
            if (deal != null) out.add(dealItem(deal, position++));
        }
        return out;
    }

    /* suburbs (the suggestions themselves are AccountArea's) */

    /** A postcode and suburb pair that one of the customers holds (the places AccountArea suggests). */
    private JsonObject validSuburb(String postCode, String suburb) {
        synchronized (store) {
            for (Store.Customer customer : store.customers.values()) {
                List<JsonObject> places = new ArrayList<>(customer.addresses);
                if (customer.postalSuburb != null) places.add(customer.postalSuburb);
                for (JsonObject place : places) {
                    if (String.valueOf(Json.str(place, "postcode")).equals(postCode)
                            && String.valueOf(Json.str(place, "suburb")).equalsIgnoreCase(suburb)) {
                        return suburb(place, 1);
                    }
                }
            }
        }
        throw new Json.Failure(400, "Unknown postcode and suburb");
    }

    private static JsonObject suburb(JsonObject place, int sortOrder) {
        String label = Json.str(place, "suburb") + ", " + Json.str(place, "state") + " " + Json.str(place, "postcode");
        JsonObject o = new JsonObject();
        o.addProperty("postalSuburbID", sortOrder);
        o.addProperty("id", Json.str(place, "postcode") + ";" + Json.str(place, "suburb").toUpperCase(Locale.ROOT));
        o.addProperty("value", label);
        o.addProperty("label", label);
        o.addProperty("sortOrder", sortOrder);
        o.addProperty("postCode", Json.str(place, "postcode"));
        o.addProperty("suburb", Json.str(place, "suburb"));
        o.addProperty("state", Json.str(place, "state"));
        return o;
    }

    /* shop by category and room */

    private JsonArray categories() {
        return store.catalogue.getAsJsonArray("categories");
    }

    private JsonObject category(long id) {
        for (JsonElement e : categories()) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private List<JsonObject> children(long parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : categories()) {
            if (e.getAsJsonObject().get("parentId").getAsLong() == parentId) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A category and every category below it. */
    private Set<Long> subtree(long id) {
        Set<Long> ids = new HashSet<>();
        ids.add(id);
        for (JsonObject child : children(id)) ids.addAll(subtree(child.get("id").getAsLong()));
        return ids;
    }

    private JsonObject topCategories() {
        JsonArray list = new JsonArray();
        for (JsonObject c : children(0)) {
            JsonObject o = new JsonObject();
            o.addProperty("categoryID", c.get("id").getAsLong());
            o.addProperty("categoryName", c.get("name").getAsString());
            o.addProperty("thumbnailImageUrl", "");
            o.addProperty("level", 1);
            o.add("navLink", link("CategoryListing", c.get("id").getAsInt(), "/" + c.get("url").getAsString(), null));
            o.addProperty("webUrl", "/" + c.get("url").getAsString());
            list.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("categories", list);
        return result;
    }

    private JsonObject categoryTree(long id) {
        JsonObject c = category(id);
        if (c == null) throw new Json.Failure(404, "No category " + id);
        JsonObject o = new JsonObject();
        o.addProperty("categoryID", id);
        o.addProperty("categoryTitle", c.get("name").getAsString());
        o.add("navLink", link("CategoryListing", (int) id, "/" + c.get("url").getAsString(), null));
        List<JsonObject> kids = children(id);
        if (kids.isEmpty()) {
            o.add("childCategories", null);
        } else {
            JsonArray list = new JsonArray();
            for (JsonObject kid : kids) list.add(categoryTree(kid.get("id").getAsLong()));
            o.add("childCategories", list);
        }
        long parent = c.get("parentId").getAsLong();
        if (parent == 0) o.add("parentID", null); else o.addProperty("parentID", parent);
        o.addProperty("webUrl", "/" + c.get("url").getAsString());
        o.addProperty("thumbnailImageUrl", "");
        return o;
    }

    private JsonObject rooms() {
        JsonArray list = new JsonArray();
        int order = 1;
        for (JsonElement e : store.catalogue.getAsJsonArray("rooms")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("roomName", r.get("title").getAsString());
            o.addProperty("room", r.get("name").getAsString());
            o.addProperty("thumbnailImageURL", "");
            o.addProperty("bannerImageURL", "");
            o.addProperty("sortOrder", order++);
            list.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("rooms", list);
        return result;
    }

    private JsonObject roomSections(String roomName) {
        for (JsonElement e : store.catalogue.getAsJsonArray("rooms")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("name").getAsString().equalsIgnoreCase(roomName)) continue;
            JsonArray content = new JsonArray();
            int order = 1;
            for (JsonElement id : r.getAsJsonArray("categoryIds")) {
                JsonObject c = category(id.getAsLong());
                if (c == null) continue;
                JsonObject item = new JsonObject();
                item.addProperty("title", c.get("name").getAsString());
                item.addProperty("imageURL", "");
                item.addProperty("sortOrder", order++);
                item.add("navLink", link("CategoryListing", c.get("id").getAsInt(), "/" + c.get("url").getAsString(), null));
                content.add(item);
            }
            JsonObject section = new JsonObject();
            section.addProperty("sectionName", "Shop " + r.get("title").getAsString());
            section.add("content", content);
            JsonArray sections = new JsonArray();
            sections.add(section);
            JsonObject listing = new JsonObject();
            listing.addProperty("roomName", r.get("title").getAsString());
            listing.addProperty("bannerImageURL", "");
            listing.addProperty("room", r.get("name").getAsString());
            listing.add("sections", sections);
            JsonObject result = new JsonObject();
            result.add("roomListing", listing);
            return result;
        }
        throw new Json.Failure(404, "No room " + roomName);
    }

    /* search */

    /** Deals, categories and sellers whose name contains every word of the query, ignoring case. */
    private JsonObject productSuggestions(String q) {
        String[] words = words(q);
        JsonArray deals = new JsonArray();
        JsonArray cats = new JsonArray();
        JsonArray brands = new JsonArray();
        if (words.length > 0) {
            for (JsonElement e : store.deals()) {
                JsonObject d = e.getAsJsonObject();
                String title = d.get("title").getAsString();
                if (matches(title, words)) deals.add(suggestion(title, link("SearchListing", 0, null, null), title));
            }
            for (JsonElement e : categories()) {
                JsonObject c = e.getAsJsonObject();
                String name = c.get("name").getAsString();
                if (matches(name, words)) {
                    cats.add(suggestion(name, link("CategoryListing", c.get("id").getAsInt(), "/" + c.get("url").getAsString(), null), name));
                }
            }
            for (JsonElement e : store.catalogue.getAsJsonArray("sellers")) {
                JsonObject s = e.getAsJsonObject();
                String name = s.get("name").getAsString();
                if (matches(name, words)) {
                    brands.add(suggestion(name, link("SellerListing", s.get("id").getAsInt(), "/" + s.get("url").getAsString(), null), name));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("searchSuggestions", deals);
        result.add("categorySuggestions", cats);
        result.add("brandSuggestions", brands);
        return result;
    }

    private static JsonObject suggestion(String label, JsonObject navLink, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("value", value);
        o.add("navLink", navLink);
        return o;
    }

    private JsonObject emptySuggestions() {
        JsonArray cats = new JsonArray();
        for (JsonObject c : children(0)) {
            JsonObject o = new JsonObject();
            o.addProperty("title", c.get("name").getAsString());
            o.add("navLink", link("CategoryListing", c.get("id").getAsInt(), "/" + c.get("url").getAsString(), null));
            cats.add(o);
        }
        JsonArray rooms = new JsonArray();
        for (JsonElement e : store.catalogue.getAsJsonArray("rooms")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("title", r.get("title").getAsString());
            o.add("navLink", link("SoltaVel", 0, null, r.get("name").getAsString()));
            rooms.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("trendingCategories", cats);
        result.add("shopByRooms", rooms);
        return result;
    }

    /** The best rated deals first, ties by review count. */
    private JsonObject trendingDeals() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : store.deals()) all.add(e.getAsJsonObject());
        all.sort(Comparator.comparingDouble((JsonObject d) -> -rating(d)).thenComparingInt(d -> -reviewCount(d)));
        JsonArray list = new JsonArray();
        int position = 1;
        for (JsonObject d : all.subList(0, Math.min(4, all.size()))) list.add(dealItem(d, position++));
        JsonObject result = new JsonObject();
        result.add("trendingDeals", list);
        return result;
    }

    /* listing */

    /**
     * One page of a category, brand, seller or search listing. The base set is filtered by the
     * category refinement, the price range and the selected refinements ("key:opt|opt,key:opt"),
     * then sorted by the sort key and cut into pages of {@link #PAGE_SIZE}. The app asks for page 0 first
     * and keeps the answer's pageNumber as the page to ask for next, so pageNumber is the served page + 1.
     * Facet counts are taken from the base set.
     */
    JsonObject listing(Map<String, String> query) {
        int linkId = intParam(query, "linkid", 0);
        int linkType = intParam(query, "linktype", 2);
        String q = query.get("q");
        String sortKey = query.getOrDefault("sortkey", "");
        int page = Math.max(0, intParam(query, "currentpagenumber", 0));
        int categoryRefinement = intParam(query, "categoryidrefinement", 0);
        BigDecimal from = decimal(query.get("fromprice"));
        BigDecimal to = decimal(query.get("toprice"));
        Map<String, List<String>> selected = refinements(query.get("selectedrefinements"));

        List<JsonObject> base = new ArrayList<>();
        String title;
        String linkName;
        JsonObject saleEvent = null;
        switch (linkType) {
            case 3:
            case 5: {
                JsonObject seller = seller(linkId);
                title = seller == null ? "" : seller.get("name").getAsString();
                linkName = linkType == 3 ? "BrandListing" : "SellerListing";
                for (JsonElement e : store.deals()) {
                    if (e.getAsJsonObject().get("sellerId").getAsLong() == linkId) base.add(e.getAsJsonObject());
                }
                break;
            }
            case 4: {
                String[] words = words(q);
                title = "Results for \"" + (q == null ? "" : q.trim()) + "\"";
                linkName = "SearchListing";
                for (JsonElement e : store.deals()) {
                    if (words.length > 0 && matches(e.getAsJsonObject().get("title").getAsString(), words)) base.add(e.getAsJsonObject());
                }
                break;
            }
            default: {
                JsonObject c = category(linkId);
                title = c == null ? "All deals" : c.get("name").getAsString();
                linkName = "CategoryListing";
                saleEvent = c == null ? null : c.getAsJsonObject("saleEvent");
                Set<Long> ids = c == null ? null : subtree(linkId);
                for (JsonElement e : store.deals()) {
                    if (ids == null || ids.contains(e.getAsJsonObject().get("categoryId").getAsLong())) base.add(e.getAsJsonObject());
                }
            }
        }

        List<JsonObject> hits = new ArrayList<>();
        Set<Long> refined = categoryRefinement > 0 ? subtree(categoryRefinement) : null;
        for (JsonObject d : base) {
            if (refined != null && !refined.contains(d.get("categoryId").getAsLong())) continue;
            BigDecimal price = price(d);
            if (from != null && price.compareTo(from) < 0) continue;
            if (to != null && price.compareTo(to) > 0) continue;
            if (!passes(d, selected)) continue;
            hits.add(d);
        }
        hits.sort(sorter(sortKey));

        int start = Math.min(page * PAGE_SIZE, hits.size());
        int end = Math.min(start + PAGE_SIZE, hits.size());
        JsonArray deals = new JsonArray();
        for (int i = start; i < end; i++) deals.add(dealItem(hits.get(i), i + 1));

        JsonObject result = new JsonObject();
        result.addProperty("listingTitle", title);
        result.add("navLink", link(linkName, linkId, null, null));
        result.addProperty("total", hits.size());
        result.add("sortOptions", sortOptions(sortKey));
        result.addProperty("pageNumber", page + 1);
        result.addProperty("flagShowMore", end < hits.size());
        result.add("deals", deals);
        result.add("subCategories", boolParam(query, "flagfetchsubcategories") && linkType == 2 ? subCategories(linkId) : new JsonArray());
        result.add("fromPrice", from == null ? null : Json.GSON.toJsonTree(from));
        result.add("toPrice", to == null ? null : Json.GSON.toJsonTree(to));
        result.add("refinements", boolParam(query, "flagfetchrefinements") ? facets(base, selected) : new JsonArray());
        int applied = from != null || to != null ? 1 : 0;
        for (List<String> options : selected.values()) applied += options.size();
        result.addProperty("appliedRefinementCount", applied);
        result.addProperty("flagShowCategoryRefinement", linkType != 2);
        result.add("categoryRefinement", categoryFacets(base, categoryRefinement));
        result.add("categorySuggestions", new JsonArray());
        result.add("saleEventInfo", saleEvent);
        // A category's sale runs until its end time.
        result.addProperty("flagIsSaleEventRunning", saleEvent != null
                && java.time.Instant.parse(saleEvent.get("saleEndTime").getAsString()).isAfter(java.time.Instant.now()));
        result.addProperty("flagIsRedirect", false);
        result.add("sfmcTrackingEventInfo", null);
        result.add("searchEventTrackingInfo", null);
        result.add("recommendedDealsSectionTitle", null);
        result.add("recommendedDeals", null);
        result.add("shippingOfferInfo", null);
        result.add("sellerRating", null);
        result.addProperty("q", q);
        result.addProperty("isTotalRounded", false);
        result.add("listingTooltip", null);
        return result;
    }

    private JsonObject seller(long id) {
        for (JsonElement e : store.catalogue.getAsJsonArray("sellers")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** Each key must match one of its chosen options: brand, rating (at least n stars) or shipping. */
    private boolean passes(JsonObject deal, Map<String, List<String>> selected) {
        for (Map.Entry<String, List<String>> entry : selected.entrySet()) {
            List<String> options = entry.getValue();
            switch (entry.getKey()) {
                case "brand": {
                    JsonObject seller = seller(deal.get("sellerId").getAsLong());
                    if (seller == null || !options.contains(seller.get("name").getAsString())) return false;
                    break;
                }
                case "rating": {
                    boolean any = false;
                    for (String option : options) any |= rating(deal) >= Integer.parseInt(option);
                    if (!any) return false;
                    break;
                }
                case "shipping":
                    if (options.contains("FreeShipping") && deal.get("freight").getAsDouble() > 0) return false;
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    Comparator<JsonObject> sorter(String sortKey) {
        switch (sortKey == null ? "" : sortKey) {
            case "price-asc":
                return Comparator.comparing(BrowseArea::price);
            case "price-desc":
                return Comparator.comparing(BrowseArea::price).reversed();
            case "rating":
                return Comparator.comparingDouble((JsonObject d) -> -rating(d)).thenComparingInt(d -> -reviewCount(d));
            case "newest":
                return Comparator.comparingLong((JsonObject d) -> d.get("id").getAsLong()).reversed();
            default:
                return (a, b) -> 0;
        }
    }

    private static JsonArray sortOptions(String sortKey) {
        JsonArray list = new JsonArray();
        String chosen = sortKey == null || sortKey.isEmpty() ? "relevance" : sortKey;
        for (int i = 0; i < SORT_OPTIONS.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("sortKey", SORT_OPTIONS[i][0]);
            o.addProperty("displayTitle", SORT_OPTIONS[i][1]);
            o.addProperty("displayOrder", i + 1);
            o.addProperty("selected", SORT_OPTIONS[i][0].equals(chosen));
            list.add(o);
        }
        return list;
    }

    /** Price, brand, rating and shipping facets over the base set, with the chosen options marked. */
    private JsonArray facets(List<JsonObject> base, Map<String, List<String>> selected) {
        JsonArray list = new JsonArray();
        list.add(facet("price", "Price", 1, "Price", new LinkedHashMap<>(), selected));
        Map<String, Integer> brands = new LinkedHashMap<>();
        Map<String, Integer> ratings = new LinkedHashMap<>();
        Map<String, Integer> shipping = new LinkedHashMap<>();
        for (int step : RATING_STEPS) ratings.put(String.valueOf(step), 0);
        for (JsonObject d : base) {
            JsonObject seller = seller(d.get("sellerId").getAsLong());
            if (seller != null) brands.merge(seller.get("name").getAsString(), 1, Integer::sum);
            for (int step : RATING_STEPS) if (rating(d) >= step) ratings.merge(String.valueOf(step), 1, Integer::sum);
            if (d.get("freight").getAsDouble() == 0) shipping.merge("FreeShipping", 1, Integer::sum);
        }
        list.add(facet("brand", "Brand", 2, "Brand", brands, selected));
        list.add(facet("rating", "Customer rating", 3, "CustomerRating", ratings, selected));
        list.add(facet("shipping", "Delivery options", 4, "ShippingOption", shipping, selected));
        return list;
    }

    private static JsonObject facet(String key, String title, int order, String type, Map<String, Integer> counts,
                                    Map<String, List<String>> selected) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("title", title);
        o.addProperty("displayOrder", order);
        o.addProperty("refinementType", type);
        o.addProperty("flagIsDynamic", false);
        JsonArray options = new JsonArray();
        int i = 1;
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            JsonObject option = new JsonObject();
            option.addProperty("optionKey", entry.getKey());
            option.addProperty("optionCount", entry.getValue());
            option.addProperty("filtered", selected.getOrDefault(key, List.of()).contains(entry.getKey()));
            option.addProperty("displayOrder", i++);
            options.add(option);
        }
        o.add("options", options);
        return o;
    }

    /** The top categories holding deals of the base set, with their live deal counts. */
    private JsonArray categoryFacets(List<JsonObject> base, int chosen) {
        JsonArray list = new JsonArray();
        for (JsonObject c : children(0)) {
            long id = c.get("id").getAsLong();
            Set<Long> ids = subtree(id);
            int live = 0;
            for (JsonObject d : base) if (ids.contains(d.get("categoryId").getAsLong())) live++;
            if (live == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("categoryID", id);
            o.addProperty("categoryName", c.get("name").getAsString());
            o.addProperty("thumbnailImageUrl", "");
            o.add("navLink", link("CategoryListing", (int) id, "/" + c.get("url").getAsString(), null));
            o.addProperty("parentID", 0);
            o.addProperty("searchSignature", c.get("url").getAsString());
            o.addProperty("liveDeals", live);
            o.addProperty("level", 1);
            o.addProperty("userSelected", id == chosen);
            o.add("childCategories", null);
            list.add(o);
        }
        return list;
    }

    private JsonArray subCategories(long categoryId) {
        JsonArray list = new JsonArray();
        for (JsonObject c : children(categoryId)) {
            JsonObject o = new JsonObject();
            o.addProperty("categoryID", c.get("id").getAsLong());
            o.addProperty("categoryName", c.get("name").getAsString());
            o.addProperty("thumbnailImageUrl", "");
            o.add("navLink", link("CategoryListing", c.get("id").getAsInt(), "/" + c.get("url").getAsString(), null));
            o.addProperty("parentID", categoryId);
            o.addProperty("searchSignature", c.get("url").getAsString());
            o.addProperty("level", 2);
            list.add(o);
        }
        return list;
    }

    /* deals */

    private JsonObject dealItem(JsonObject d, int position) {
        BigDecimal price = price(d);
        BigDecimal rrp = BigDecimal.ZERO;
        boolean soldOut = true;
        JsonArray variants = d.getAsJsonArray("variants");
        for (JsonElement v : variants) {
            rrp = rrp.max(v.getAsJsonObject().get("rrp").getAsBigDecimal());
            soldOut &= v.getAsJsonObject().get("stock").getAsInt() == 0;
        }
        JsonObject pricing = new JsonObject();
        int save = rrp.signum() == 0 ? 0 : 100 - price.multiply(BigDecimal.valueOf(100)).divide(rrp, 0, java.math.RoundingMode.HALF_UP).intValue();
        pricing.addProperty("saveLabelText", save > 0 ? "Save " + save + "%" : null);
        pricing.add("primaryPricingItem", priceItem(variants.size() > 1 ? "FromSellPrice" : "SellPrice", price));
        pricing.add("secondaryPricingItem", rrp.compareTo(price) > 0 ? priceItem("RRP", rrp) : null);
        pricing.add("edrRoundelInfo", null);
        JsonObject o = new JsonObject();
        o.addProperty("dealID", d.get("id").getAsInt());
        o.addProperty("dealTitle", d.get("title").getAsString());
        o.addProperty("thumbnailImageUrl", d.get("image").getAsString());
        o.add("navLink", link("Deal", d.get("id").getAsInt(), "/" + d.get("url").getAsString(), null));
        o.add("pricing", pricing);
        o.add("labels", new JsonArray());
        o.addProperty("shippingLabelType", d.get("freight").getAsDouble() == 0 ? "FreeShipping" : null);
        o.addProperty("flagIsSoldOut", soldOut);
        o.addProperty("averageRating", rating(d));
        o.addProperty("reviewCount", reviewCount(d));
        o.addProperty("position", String.valueOf(position));
        o.addProperty("reviewCountFormatted", String.valueOf(reviewCount(d)));
        o.addProperty("isVariant", variants.size() > 1);
        return o;
    }

    private static JsonObject priceItem(String type, BigDecimal price) {
        JsonObject o = new JsonObject();
        o.addProperty("priceType", type);
        o.addProperty("price", price);
        return o;
    }

    /** The lowest price of a variant in stock, else the lowest price. */
    static BigDecimal price(JsonObject deal) {
        BigDecimal inStock = null;
        BigDecimal any = null;
        for (JsonElement e : deal.getAsJsonArray("variants")) {
            JsonObject v = e.getAsJsonObject();
            BigDecimal p = v.get("price").getAsBigDecimal();
            any = any == null ? p : any.min(p);
            if (v.get("stock").getAsInt() > 0) inStock = inStock == null ? p : inStock.min(p);
        }
        return inStock != null ? inStock : any;
    }

    /** The mean of the deal's review ratings, 0 without reviews. */
    private double rating(JsonObject deal) {
        int count = 0;
        double sum = 0;
        for (JsonElement e : store.catalogue.getAsJsonArray("reviews")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("dealId").getAsLong() == deal.get("id").getAsLong()) {
                sum += r.get("rating").getAsDouble();
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    private int reviewCount(JsonObject deal) {
        int count = 0;
        for (JsonElement e : store.catalogue.getAsJsonArray("reviews")) {
            if (e.getAsJsonObject().get("dealId").getAsLong() == deal.get("id").getAsLong()) count++;
        }
        return count;
    }

    /* helpers */

    private static JsonObject navLink(JsonObject source) {
        return link(source.get("linkType").getAsString(), source.get("linkID").getAsInt(), Json.str(source, "url"), Json.str(source, "filter"));
    }

    private static JsonObject link(String type, int id, String url, String filter) {
        JsonObject o = new JsonObject();
        o.addProperty("linkType", type);
        o.addProperty("linkID", id);
        o.addProperty("url", url);
        o.addProperty("filter", filter);
        o.add("payload", null);
        return o;
    }

    private static String[] words(String q) {
        String t = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        return t.isEmpty() ? new String[0] : t.split("\\s+");
    }

    private static boolean matches(String text, String[] words) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String w : words) if (!lower.contains(w)) return false;
        return true;
    }

    /** "brand:A|B,rating:4" to {brand=[A, B], rating=[4]}; options arrive percent-encoded. */
    static Map<String, List<String>> refinements(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isBlank()) return out;
        for (String part : raw.split(",")) {
            int colon = part.indexOf(':');
            if (colon <= 0) continue;
            List<String> options = new ArrayList<>();
            for (String option : part.substring(colon + 1).split("\\|")) {
                if (!option.isEmpty()) options.add(URLDecoder.decode(option, StandardCharsets.UTF_8));
            }
            out.put(part.substring(0, colon), options);
        }
        return out;
    }

    private static int intParam(Map<String, String> query, String key, int fallback) {
        String v = query.get(key);
        if (v == null || v.isBlank() || v.equals("null")) return fallback;
        return Integer.parseInt(v.trim());
    }

    private static boolean boolParam(Map<String, String> query, String key) {
        return Boolean.parseBoolean(query.get(key));
    }

    private static BigDecimal decimal(String v) {
        return v == null || v.isBlank() || v.equals("null") ? null : new BigDecimal(v.trim());
    }
}
