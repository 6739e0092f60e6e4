// Stand-in for the app's backend (not part of the app): purchases, order tracking and the address book.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers from the signed-in customer's own purchases and addresses. Address and suburb suggestions
 * come from the addresses and suburbs the customers hold.
 */
public final class AccountArea extends Area {

    static final int PAGE_SIZE = 10;

    public AccountArea(Store store) {
        super(store);
    }

    @Override
    public void register(Router router) {
        router.get("api/customer/getpurchases", this::purchases);
        router.get("api/track/order/{orderId}", this::trackOrder);
        router.get("api/customer/address-details", this::addressDetails);
        router.post("api/customer/shipping-address", this::saveShipping);
        router.post("api/customer/billing-address", this::saveBilling);
        router.get("api/address/suggestions", this::addressSuggestions);
        router.get("api/address/details/{id}", this::addressById);
        router.get("api/search/postalsuburb-suggestions", this::postalSuburbs);
    }

    /* purchases */

    /** One receipt a purchase, newest first, PAGE_SIZE a page; pageNumber starts at 1. */
    private Router.Reply purchases(Router.Call call) {
        Store.Customer customer = customer(call);
        int page = Math.max(1, parseInt(call.query.get("pageNumber"), 1));
        List<JsonObject> all;
        synchronized (store) {
            all = new ArrayList<>(customer.purchases);
        }
        all.sort((a, b) -> Json.str(b, "orderDate").compareTo(Json.str(a, "orderDate")));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        JsonArray receipts = new JsonArray();
        for (JsonObject purchase : all.subList(from, to)) receipts.add(receipt(purchase));
        JsonObject result = new JsonObject();
        result.addProperty("pageNumber", page);
        result.addProperty("canViewMore", to < all.size());
        result.add("onHoldReadMoreURL", navLink("Url", 0, "https://www.shop.example/help/on-hold"));
        result.add("receipts", receipts);
        return Json.ok(result);
    }

    private JsonObject receipt(JsonObject purchase) {
        long orderId = purchase.get("orderId").getAsLong();
        long dealId = purchase.get("dealId").getAsLong();
        JsonObject deal = store.deal(dealId);
        JsonObject seller = deal == null ? null : seller(deal.get("sellerId").getAsLong());

        JsonObject product = new JsonObject();
        product.addProperty("dealID", dealId);
        product.addProperty("dealTitle", deal == null ? "" : Json.str(deal, "title"));
        product.addProperty("thumbnailImageUrl", deal == null ? "" : Json.str(deal, "image"));
        product.addProperty("isVoucher", false);
        product.add("navLink", navLink("Deal", dealId, null));

        JsonObject order = new JsonObject();
        order.addProperty("orderID", orderId);
        order.addProperty("deliveryOnHold", false);
        order.addProperty("delivery", status(purchase));
        order.addProperty("isPreSale", false);
        order.addProperty("orderDisplayStatus", status(purchase));
        order.addProperty("variant", variantName(deal, purchase.get("variantId").getAsLong()));
        order.addProperty("quantity", String.valueOf(purchase.get("quantity").getAsInt()));
        order.add("needHelpURL", navLink("Url", 0, "https://help.shop.example/hc/en-us"));
        order.add("productInfo", product);
        JsonArray trackings = new JsonArray();
        trackings.add(orderTracking(purchase));
        order.add("orderTrackings", trackings);

        JsonObject group = new JsonObject();
        group.addProperty("sellerID", seller == null ? 0 : seller.get("id").getAsLong());
        group.addProperty("sellerName", seller == null ? "" : Json.str(seller, "name"));
        JsonArray orders = new JsonArray();
        orders.add(order);
        group.add("orders", orders);

        JsonObject receipt = new JsonObject();
        receipt.addProperty("receiptDate", Json.str(purchase, "orderDate"));
        receipt.addProperty("paymentRecieptId", orderId);
        receipt.add("downloadInvoice", navLink("Url", 0, "https://www.shop.example/myaccount/invoice/" + orderId));
        JsonArray groups = new JsonArray();
        groups.add(group);
        receipt.add("sellerGroups", groups);
        return receipt;
    }

    private JsonObject orderTracking(JsonObject purchase) {
        long orderId = purchase.get("orderId").getAsLong();
        JsonObject tracking = new JsonObject();
        tracking.add("trackingUrl", navLink("TrackOrder", orderId, null));
        tracking.addProperty("trackingCode", trackingNumber(orderId));
        tracking.addProperty("courier", COURIER);
        tracking.addProperty("dispatchDate", checkpointDate(purchase, "Dispatched"));
        tracking.addProperty("deliveredDate", checkpointDate(purchase, "Delivered"));
        return tracking;
    }

    /* tracking */

    /** The customer's own order only; its checkpoints newest first. */
    private Router.Reply trackOrder(Router.Call call) {
        Store.Customer customer = customer(call);
        long orderId = parseLong(call.params.get("orderId"));
        JsonObject purchase = null;
        synchronized (store) {
            for (JsonObject p : customer.purchases) {
                if (p.get("orderId").getAsLong() == orderId) purchase = p;
            }
        }
        if (purchase == null) throw new Json.Failure(404, "Order not found");
        JsonArray checkpoints = new JsonArray();
        List<JsonElement> events = new ArrayList<>();
        if (purchase.has("tracking")) purchase.getAsJsonArray("tracking").forEach(events::add);
        for (int i = events.size() - 1; i >= 0; i--) {
            JsonObject event = events.get(i).getAsJsonObject();
            JsonObject checkpoint = new JsonObject();
            checkpoint.addProperty("location", "Melbourne VIC");
            checkpoint.addProperty("message", Json.str(event, "status"));
            checkpoint.addProperty("formattedCheckpointTime", Json.str(event, "date"));
            checkpoints.add(checkpoint);
        }
        JsonArray helpLinks = new JsonArray();
        helpLinks.add(helpLink("Where is my order?", "https://help.shop.example/hc/en-us/where-is-my-order"));
        helpLinks.add(helpLink("Contact the seller", "https://help.shop.example/hc/en-us/contact-seller"));
        JsonObject result = new JsonObject();
        result.addProperty("id", "trk-" + orderId);
        result.addProperty("trackingNumber", trackingNumber(orderId));
        result.addProperty("courierName", COURIER);
        result.addProperty("orderID", String.valueOf(orderId));
        result.addProperty("tag", status(purchase));
        result.add("checkpoints", checkpoints);
        result.add("helpLinks", helpLinks);
        return Json.ok(result);
    }

    /* address book */

    private Router.Reply addressDetails(Router.Call call) {
        Store.Customer customer = customer(call);
        JsonObject shipping;
        JsonObject billing;
        synchronized (store) {
            shipping = flagged(customer, "isShipping");
            billing = flagged(customer, "isBilling");
        }
        JsonObject result = new JsonObject();
        put(result, "shipping", shipping);
        put(result, "billing", billing);
        result.addProperty("hasSameBillingAddress", shipping != null && shipping == billing);
        return Json.ok(result);
    }

    private Router.Reply saveShipping(Router.Call call) {
        Store.Customer customer = customer(call);
        JsonObject body = call.json();
        String error = invalid(body);
        if (error != null) return saved(false, error);
        boolean same = body.has("isBillingAndShippingSameAddress") && body.get("isBillingAndShippingSameAddress").getAsBoolean();
        synchronized (store) {
            JsonObject address = upsert(customer, "isShipping", body);
            if (same) {
                for (JsonObject other : customer.addresses) other.addProperty("isBilling", other == address);
            }
        }
        return saved(true, "Shipping address saved");
    }

    private Router.Reply saveBilling(Router.Call call) {
        Store.Customer customer = customer(call);
        JsonObject body = call.json();
        String error = invalid(body);
        if (error != null) return saved(false, error);
        synchronized (store) {
            upsert(customer, "isBilling", body);
        }
        return saved(true, "Billing address saved");
    }

    /**
     * The address holding the flag gets the body's fields; when it also holds the other flag, a new
     * address is made so the other one keeps its fields.
     */
    private JsonObject upsert(Store.Customer customer, String flag, JsonObject body) {
        String other = flag.equals("isShipping") ? "isBilling" : "isShipping";
        JsonObject address = flagged(customer, flag);
        if (address == null || isSet(address, other)) {
            if (address != null) address.addProperty(flag, false);
            address = new JsonObject();
            long id = 1;
            for (JsonObject a : customer.addresses) id = Math.max(id, a.get("id").getAsLong() + 1);
            address.addProperty("id", id);
            address.addProperty("country", "AU");
            address.addProperty(other, false);
            customer.addresses.add(address);
        }
        address.addProperty(flag, true);
        address.addProperty("firstName", Json.str(body, "firstName"));
        address.addProperty("lastName", Json.str(body, "lastName"));
        address.addProperty("phone", Json.str(body, "mobileNumber"));
        address.addProperty("company", nullToEmpty(Json.str(body, "companyName")));
        address.addProperty("street", Json.str(body, "address"));
        address.addProperty("street2", nullToEmpty(Json.str(body, "address2")));
        address.addProperty("suburb", Json.str(body, "suburb"));
        address.addProperty("state", Json.str(body, "state"));
        address.addProperty("postcode", Json.str(body, "postcode"));
        return address;
    }

    /** The server's own checks: required fields, a 4-digit postcode, an Australian mobile. */
    private static String invalid(JsonObject body) {
        for (String key : new String[] {"firstName", "lastName", "mobileNumber", "address", "suburb", "state", "postcode"}) {
            String value = Json.str(body, key);
            if (value == null || value.trim().isEmpty()) return "Missing " + key;
        }
        if (!Json.str(body, "postcode").matches("\\d{4}")) return "Invalid postcode";
        if (!Json.str(body, "mobileNumber").replaceAll("[\\s+]", "").matches("(0|61)?[2-478]\\d{8}")) return "Invalid mobile number";
        return null;
    }

    /* suggestions */

    private Router.Reply addressSuggestions(Router.Call call) {
        String query = lower(call.query.get("q"));
        JsonArray suggestions = new JsonArray();
        synchronized (store) {
            for (Store.Customer customer : store.customers.values()) {
                for (JsonObject address : customer.addresses) {
                    String full = fullAddress(address);
                    if (!query.isEmpty() && full.toLowerCase(Locale.ROOT).contains(query)) {
                        JsonObject suggestion = new JsonObject();
                        suggestion.addProperty("addressId", customer.id + "-" + address.get("id").getAsLong());
                        suggestion.addProperty("fullAddress", full);
                        suggestions.add(suggestion);
                    }
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("isSuccess", true);
        result.add("suggestions", suggestions);
        return Json.ok(result);
    }

    private Router.Reply addressById(Router.Call call) {
        String id = call.params.get("id");
        String[] parts = id.split("-");
        JsonObject address = null;
        synchronized (store) {
            Store.Customer customer = parts.length == 2 ? store.customers.get(parseLong(parts[0])) : null;
            if (customer != null) {
                for (JsonObject a : customer.addresses) {
                    if (String.valueOf(a.get("id").getAsLong()).equals(parts[1])) address = a;
                }
            }
        }
        if (address == null) throw new Json.Failure(404, "Address not found");
        JsonObject result = new JsonObject();
        result.addProperty("addressId", id);
        result.addProperty("addressLine1", Json.str(address, "street"));
        result.addProperty("addressLine2", nullToEmpty(Json.str(address, "street2")));
        result.addProperty("fullAddress", fullAddress(address));
        result.addProperty("isSuccess", true);
        result.addProperty("postcode", Json.str(address, "postcode"));
        result.addProperty("state", Json.str(address, "state"));
        result.addProperty("suburb", Json.str(address, "suburb"));
        return Json.ok(result);
    }

    /** Suburbs the customers hold, matched on the suburb's start or the postcode's start. */
    private Router.Reply postalSuburbs(Router.Call call) {
        String query = lower(call.query.get("q"));
        Map<String, JsonObject> found = new LinkedHashMap<>();
        synchronized (store) {
            for (Store.Customer customer : store.customers.values()) {
                List<JsonObject> places = new ArrayList<>(customer.addresses);
                if (customer.postalSuburb != null) places.add(customer.postalSuburb);
                for (JsonObject place : places) {
                    String suburb = Json.str(place, "suburb");
                    String postcode = Json.str(place, "postcode");
                    String state = Json.str(place, "state");
                    if (suburb == null || postcode == null || query.isEmpty()) continue;
                    if (!suburb.toLowerCase(Locale.ROOT).startsWith(query) && !postcode.startsWith(query)) continue;
                    String label = suburb + ", " + state + " " + postcode;
                    if (found.containsKey(label)) continue;
                    JsonObject suggestion = new JsonObject();
                    suggestion.addProperty("postalSuburbID", found.size() + 1);
                    suggestion.addProperty("id", postcode + ";" + suburb.toUpperCase(Locale.ROOT));
                    suggestion.addProperty("value", label);
                    suggestion.addProperty("label", label);
                    suggestion.addProperty("sortOrder", found.size());
                    suggestion.addProperty("postCode", postcode);
                    suggestion.addProperty("suburb", suburb);
                    suggestion.addProperty("state", state);
                    found.put(label, suggestion);
                }
            }
        }
        JsonArray list = new JsonArray();
        found.values().forEach(list::add);
        JsonObject result = new JsonObject();
        result.add("postalSuburbSuggestions", list);
        return Json.ok(result);
    }

    /* helpers */

    private static final String COURIER = "Stand-in Post";

    private static String trackingNumber(long orderId) {
        return "SP" + orderId;
    }

    private static String status(JsonObject purchase) {
        return nullToEmpty(Json.str(purchase, "status"));
    }

    private static String checkpointDate(JsonObject purchase, String status) {
        if (!purchase.has("tracking")) return null;
        for (JsonElement e : purchase.getAsJsonArray("tracking")) {
            if (status.equals(Json.str(e.getAsJsonObject(), "status"))) return Json.str(e.getAsJsonObject(), "date");
        }
        return null;
    }

    private JsonObject seller(long sellerId) {
        JsonArray sellers = store.catalogue.getAsJsonArray("sellers");
        if (sellers == null) return null;
        for (JsonElement e : sellers) {
            if (e.getAsJsonObject().get("id").getAsLong() == sellerId) return e.getAsJsonObject();
        }
        return null;
    }

    private static String variantName(JsonObject deal, long variantId) {
        if (deal == null || !deal.has("variants")) return "";
        for (JsonElement e : deal.getAsJsonArray("variants")) {
            if (e.getAsJsonObject().get("id").getAsLong() == variantId) return Json.str(e.getAsJsonObject(), "name");
        }
        return "";
    }

    private static JsonObject helpLink(String title, String url) {
        JsonObject link = new JsonObject();
        link.addProperty("title", title);
        link.add("navLink", navLink("Url", 0, url));
        return link;
    }

    private static JsonObject flagged(Store.Customer customer, String flag) {
        for (JsonObject address : customer.addresses) {
            if (isSet(address, flag)) return address;
        }
        return null;
    }

    private static boolean isSet(JsonObject address, String flag) {
        return address.has(flag) && address.get(flag).getAsBoolean();
    }

    private static void put(JsonObject result, String prefix, JsonObject address) {
        result.addProperty(prefix + "FirstName", address == null ? "" : Json.str(address, "firstName"));
        result.addProperty(prefix + "LastName", address == null ? "" : Json.str(address, "lastName"));
        result.addProperty(prefix + "MobileNumber", address == null ? "" : Json.str(address, "phone"));
        result.addProperty(prefix + "CompanyName", address == null ? "" : nullToEmpty(Json.str(address, "company")));
        result.addProperty(prefix + "Address", address == null ? "" : Json.str(address, "street"));
        result.addProperty(prefix + "Address2", address == null ? "" : nullToEmpty(Json.str(address, "street2")));
        result.addProperty(prefix + "Suburb", address == null ? "" : Json.str(address, "suburb"));
        result.addProperty(prefix + "State", address == null ? "" : Json.str(address, "state"));
        result.addProperty(prefix + "Postcode", address == null ? "" : Json.str(address, "postcode"));
    }

    private static String fullAddress(JsonObject address) {
        return Json.str(address, "street") + ", " + Json.str(address, "suburb") + " "
                + Json.str(address, "state") + " " + Json.str(address, "postcode");
    }

    private static Router.Reply saved(boolean success, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("isSuccess", success);
        result.addProperty("hasError", !success);
        result.addProperty("message", message);
        return Json.ok(result);
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw new Json.Failure(404, "Not found");
        }
    }
}
