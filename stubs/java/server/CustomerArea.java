// Stand-in for the app's backend (not part of the app): the customer account endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class CustomerArea extends Area {

    public CustomerArea(Store store) {
        super(store);
    }

    @Override
    public void register(Router router) {
        router.post("api/customer/info", this::info);
        router.get("api/customer/personal-details", this::personalDetails);
        router.post("api/customer/personal-details", this::updatePersonalDetails);
        router.post("api/customer/delete", this::delete);
        router.post("api/security/updatephonenumber", this::security);
        router.post("api/security/disable_sms_mfa", this::disableMfa);
        router.get("api/customer/getpurchases", this::purchases);
    }

    private static final int PURCHASES_PAGE_SIZE = 10;

    /** The customer's orders, newest first, one receipt per order, grouped by seller. */
    private Router.Reply purchases(Router.Call call) {
        Store.Customer customer = customer(call);
        int page = Math.max(1, Integer.parseInt(call.query.getOrDefault("pageNumber", "1")));
        List<JsonObject> orders = new ArrayList<>(customer.purchases);
        orders.sort(Comparator.comparing((JsonObject o) -> o.get("orderDate").getAsString()).reversed());
        int from = Math.min(orders.size(), (page - 1) * PURCHASES_PAGE_SIZE);
        int to = Math.min(orders.size(), from + PURCHASES_PAGE_SIZE);
        JsonArray receipts = new JsonArray();
        for (JsonObject order : orders.subList(from, to)) receipts.add(receipt(order));
        JsonObject result = new JsonObject();
        result.addProperty("pageNumber", page);
        result.addProperty("canViewMore", to < orders.size());
        result.add("onHoldReadMoreURL", null);
        result.add("receipts", receipts);
        return Json.ok(result);
    }

    private JsonObject receipt(JsonObject order) {
        long dealId = order.get("dealId").getAsLong();
        JsonObject deal = store.deal(dealId);
        JsonObject seller = deal == null ? null : store.seller(deal.get("sellerId").getAsLong());
        JsonObject variant = deal == null ? null : store.variant(deal, order.get("variantId").getAsLong());

        JsonObject productInfo = new JsonObject();
        productInfo.addProperty("dealID", dealId);
        productInfo.addProperty("dealTitle", deal == null ? "" : deal.get("title").getAsString());
        productInfo.addProperty("thumbnailImageUrl", deal == null ? "" : deal.get("image").getAsString());
        productInfo.addProperty("isVoucher", false);
        productInfo.add("navLink", navLink("Deal", dealId, deal == null ? null : deal.get("url").getAsString()));

        JsonObject tracking = new JsonObject();
        tracking.addProperty("trackingCode", Json.str(order, "trackingCode"));
        tracking.addProperty("courier", Json.str(order, "courier"));
        tracking.addProperty("dispatchDate", Json.str(order, "dispatchDate"));
        tracking.addProperty("deliveredDate", Json.str(order, "deliveredDate"));
        tracking.add("trackingUrl", navLink("Track", order.get("orderId").getAsLong(), null));
        JsonArray trackings = new JsonArray();
        trackings.add(tracking);

        JsonObject line = new JsonObject();
        line.addProperty("orderID", order.get("orderId").getAsLong());
        line.addProperty("deliveryOnHold", false);
        line.addProperty("delivery", Json.str(order, "deliveredDate"));
        line.addProperty("isPreSale", false);
        line.addProperty("orderDisplayStatus", Json.str(order, "status"));
        line.addProperty("variant", variant == null ? null : variant.get("name").getAsString());
        line.addProperty("quantity", order.get("quantity").getAsString());
        line.add("productInfo", productInfo);
        line.add("orderTrackings", trackings);
        JsonArray lines = new JsonArray();
        lines.add(line);

        JsonObject sellerGroup = new JsonObject();
        long sellerId = seller == null ? 0 : seller.get("id").getAsLong();
        sellerGroup.addProperty("sellerID", sellerId);
        sellerGroup.addProperty("sellerName", seller == null ? "" : seller.get("name").getAsString());
        sellerGroup.add("navLink", navLink("SellerProfile", sellerId, seller == null ? null : seller.get("url").getAsString()));
        sellerGroup.add("orders", lines);
        JsonArray sellerGroups = new JsonArray();
        sellerGroups.add(sellerGroup);

        JsonObject receipt = new JsonObject();
        receipt.addProperty("receiptDate", Json.str(order, "orderDate"));
        receipt.addProperty("paymentRecieptId", order.get("receiptId").getAsLong());
        receipt.add("sellerGroups", sellerGroups);
        return receipt;
    }

    static JsonObject navLink(String linkType, long id, String url) {
        JsonObject link = new JsonObject();
        link.addProperty("linkType", linkType);
        link.addProperty("linkID", id);
        link.addProperty("url", url);
        return link;
    }

    /** UserInfoResult of the session: an anonymous one has customerId 0 and a blank email. */
    private Router.Reply info(Router.Call call) {
        Store.Session session = session(call);
        Store.Cart cart = store.cartFor(session, call.header("cartId"));
        Store.Customer customer = store.customers.get(session.customerId);
        JsonObject result = new JsonObject();
        result.addProperty("customerId", customer == null ? 0 : customer.id);
        result.addProperty("email", customer == null ? "" : customer.email);
        result.addProperty("firstName", customer == null ? "" : customer.firstName);
        result.addProperty("lastName", customer == null ? "" : customer.lastName);
        result.addProperty("phoneNumber", customer == null ? null : customer.phoneNumber);
        result.addProperty("edrCardNumber", customer == null ? null : customer.edrCardNumber);
        result.addProperty("hasPasswordAccount", customer != null && customer.password != null);
        result.addProperty("cartId", cart.id);
        result.addProperty("cartLineCount", cart.lineCount());
        result.addProperty("algoliaUserToken", customer == null ? "anonymous-" + cart.id : "customer-" + customer.id);
        if (customer != null) {
            JsonObject salesForce = new JsonObject();
            salesForce.addProperty("SalesForceUserId", "sf-" + customer.id);
            salesForce.addProperty("SalesForceSessionId", "sfs-" + session.accessToken.substring(3, 11));
            result.add("salesForceUserResponse", salesForce);
            result.add("postalSuburb", customer.postalSuburb);
        }
        return Json.ok(result);
    }

    private Router.Reply personalDetails(Router.Call call) {
        Store.Customer customer = customer(call);
        JsonObject result = new JsonObject();
        result.addProperty("title", customer.title);
        result.addProperty("firstName", customer.firstName);
        result.addProperty("lastName", customer.lastName);
        result.addProperty("dateOfBirth", customer.dateOfBirth);
        result.addProperty("email", customer.email);
        result.addProperty("phoneNumber", customer.phoneNumber);
        return Json.ok(result);
    }

    private Router.Reply updatePersonalDetails(Router.Call call) {
        Store.Customer customer = customer(call);
        JsonObject body = call.json();
        synchronized (store) {
            if (body.has("title")) customer.title = Json.str(body, "title");
            if (body.has("firstName")) customer.firstName = Json.str(body, "firstName");
            if (body.has("lastName")) customer.lastName = Json.str(body, "lastName");
            if (body.has("dateOfBirth")) customer.dateOfBirth = Json.str(body, "dateOfBirth");
            if (body.has("phoneNumber")) customer.phoneNumber = Json.str(body, "phoneNumber");
        }
        return success("Personal details updated");
    }

    private Router.Reply delete(Router.Call call) {
        Store.Session session = session(call);
        Store.Customer customer = customer(call);
        synchronized (store) {
            store.customers.remove(customer.id);
            store.revoke(session);
        }
        return success("Account deleted");
    }

    private Router.Reply security(Router.Call call) {
        Store.Customer customer = customer(call);
        JsonObject result = new JsonObject();
        result.addProperty("isSuccess", true);
        result.addProperty("url", "http://127.0.0.1/security/phone?customer=" + customer.id);
        return Json.ok(result);
    }

    private Router.Reply disableMfa(Router.Call call) {
        Store.Customer customer = customer(call);
        synchronized (store) {
            customer.mfaEnabled = false;
        }
        return success("Two-step verification turned off");
    }

    private static Router.Reply success(String message) {
        JsonObject result = new JsonObject();
        result.addProperty("isSuccess", true);
        result.addProperty("message", message);
        return Json.ok(result);
    }
}
