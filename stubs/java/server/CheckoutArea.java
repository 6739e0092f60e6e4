// Stand-in for the app's backend (not part of the app): cart, checkout, order and payment endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The cart a session holds, priced from the catalogue: each line costs its variant's price times
 * the quantity and ships for its deal's freight; freight protection adds each deal's protection
 * fee when opted in; a coupon, store credit and EDR dollars come off the total, never below zero.
 * Orders are receipts over the cart; payment providers answer unpaid unless a test sets
 * {@link #paid} (the provider web flows are not to be had).
 */
public final class CheckoutArea extends Area {

    /** Whether the payment providers approve a payment; tests set it, it is false otherwise. */
    public static volatile boolean paid = false;

    /** Store credit a signed-in customer has to spend. */
    static final double CREDIT_AVAILABLE = 20.0;

    private static final class Extras {
        boolean optInFreightProtection;
        boolean creditApplied;
        double edrApplied;
    }

    private static final class Order {
        long receiptId;
        String cartId;
        long customerId;
        int itemCount;
        double total;
        boolean paid;
        JsonObject shippingAddress;
    }

    private final Map<String, Extras> extras = new HashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final AtomicLong nextLineId = new AtomicLong(70000);
    private final AtomicLong nextReceiptId = new AtomicLong(880000);

    public CheckoutArea(Store store) {
        super(store);
    }

    @Override
    public void register(Router router) {
        router.get("api/cart/details", this::details);
        router.post("api/cart/quantity-update", this::quantityUpdate);
        router.post("api/cart/remove-item", this::removeItem);
        router.post("api/cart/update-freightprotection", this::freightProtection);
        router.get("api/cart/checkout", this::checkout);
        router.post("api/cart/apply-coupon", this::applyCoupon);
        router.post("api/cart/remove-coupon", this::removeCoupon);
        router.post("api/cart/apply-credit", this::applyCredit);
        router.post("api/cart/apply-edr", this::applyEdr);
        router.post("api/order/create", this::createOrder);
        router.post("api/order/success", this::orderSuccess);
        router.post("api/order/paypal/create-payment", call -> pay(call, true));
        router.post("api/order/paypal/pay-billingagreement", call -> pay(call, false));
        router.post("api/order/zippay/create-payment", call -> pay(call, true));
        router.post("api/order/wpay/new-card", call -> pay(call, true));
        router.post("api/order/wpay/saved-card", call -> pay(call, true));
        router.post("api/order/wpay/googlepay", this::googlePay);
        // The app's path ends in a space, which Retrofit sends encoded.
        router.post("api/order/wpay/initialize%20", this::wpayInitialize);
        router.post("api/order/afterpay/create-payment", this::afterPay);
        router.post("api/order/afterpay/execute-payment", this::afterPayExecute);
    }

    /* pricing */

    private static double money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private Store.Cart cart(Router.Call call) {
        String id = call.header("CartID");
        return store.cartFor(session(call), id);
    }

    private Extras extras(Store.Cart cart) {
        return extras.computeIfAbsent(cart.id, id -> new Extras());
    }

    private JsonObject seller(long sellerId) {
        for (JsonElement e : store.catalogue.getAsJsonArray("sellers")) {
            if (e.getAsJsonObject().get("id").getAsLong() == sellerId) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject variant(JsonObject deal, long variantId) {
        for (JsonElement e : deal.getAsJsonArray("variants")) {
            if (e.getAsJsonObject().get("id").getAsLong() == variantId) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject dealOf(JsonObject line) {
        return store.deal(line.get("dealId").getAsLong());
    }

    private JsonObject variantOf(JsonObject line) {
        JsonObject deal = dealOf(line);
        JsonElement variantId = line.get("variantId");
        JsonObject variant = variantId == null || variantId.isJsonNull() ? null : variant(deal, variantId.getAsLong());
        return variant != null ? variant : deal.getAsJsonArray("variants").get(0).getAsJsonObject();
    }

    private double unitPrice(JsonObject line) {
        return variantOf(line).get("price").getAsDouble();
    }

    /** Each line gets a cart line id the first time the cart is read. */
    private long lineId(JsonObject line) {
        if (!line.has("cartLineId")) line.addProperty("cartLineId", nextLineId.incrementAndGet());
        return line.get("cartLineId").getAsLong();
    }

    private double subtotal(Store.Cart cart) {
        double sum = 0;
        for (JsonObject line : cart.lines) sum += unitPrice(line) * line.get("quantity").getAsInt();
        return money(sum);
    }

    private double freight(Store.Cart cart) {
        double sum = 0;
        for (JsonObject line : cart.lines) sum += dealOf(line).get("freight").getAsDouble();
        return money(sum);
    }

    private double protection(Store.Cart cart) {
        double sum = 0;
        for (JsonObject line : cart.lines) {
            JsonElement fee = dealOf(line).get("freightProtection");
            if (fee != null) sum += fee.getAsDouble();
        }
        return money(sum);
    }

    /** The coupon's discount on the subtotal: a percentage or a fixed amount, at most the subtotal. */
    double discount(Store.Cart cart) {
        if (cart.coupon == null) return 0;
        double subtotal = subtotal(cart);
        double value = cart.coupon.get("value").getAsDouble();
        double off = "percent".equals(Json.str(cart.coupon, "type")) ? subtotal * value / 100 : value;
        return money(Math.min(off, subtotal));
    }

    private double credit(Store.Cart cart) {
        return extras(cart).creditApplied && cart.customerId != 0 ? CREDIT_AVAILABLE : 0;
    }

    /** Subtotal + freight + protection (when opted in) - coupon - credit - EDR, never below zero. */
    double total(Store.Cart cart) {
        Extras e = extras(cart);
        double total = subtotal(cart) + freight(cart) + (e.optInFreightProtection ? protection(cart) : 0)
                - discount(cart) - credit(cart) - e.edrApplied;
        return money(Math.max(0, total));
    }

    /* cart */

    private JsonObject emptyGroup() {
        JsonObject group = new JsonObject();
        group.add("items", new JsonArray());
        group.add("errorMessage", JsonNull.INSTANCE);
        return group;
    }

    private JsonArray providers() {
        JsonArray providers = new JsonArray();
        for (String name : new String[] {"WPayCard", "Paypal", "ZipPay", "AfterPay", "GooglePay"}) {
            JsonObject provider = new JsonObject();
            provider.addProperty("provider", name);
            provider.addProperty("enabled", true);
            providers.add(provider);
        }
        return providers;
    }

    private JsonObject lineItem(JsonObject line) {
        JsonObject deal = dealOf(line);
        int quantity = line.get("quantity").getAsInt();
        JsonObject item = new JsonObject();
        item.addProperty("cartLineID", lineId(line));
        JsonObject link = new JsonObject();
        link.addProperty("linkType", "Deal");
        link.addProperty("linkID", deal.get("id").getAsLong());
        link.addProperty("url", deal.get("url").getAsString());
        item.add("itemLink", link);
        item.addProperty("thumbnailImageUrl", Json.str(deal, "image"));
        item.addProperty("productTitle", deal.get("title").getAsString());
        item.addProperty("cartLineQuantity", quantity);
        item.addProperty("flagIsVariant", deal.getAsJsonArray("variants").size() > 1);
        // The quantity picker offers one entry per unit in stock.
        int stock = variantOf(line).get("stock").getAsInt();
        item.addProperty("stockLevel", stock);
        item.addProperty("availableStock", stock);
        item.addProperty("flagIsHurry", false);
        item.addProperty("flagIsLimitedStock", false);
        item.addProperty("flagIsSellingFast", false);
        item.addProperty("flagIsFreeShipping", deal.get("freight").getAsDouble() == 0);
        item.addProperty("flagHasPresale", false);
        item.addProperty("productSubTotal", money(unitPrice(line) * quantity));
        item.addProperty("shippingCost", deal.get("freight").getAsDouble());
        item.addProperty("flagIsFreightFailed", false);
        item.add("alertMessages", new JsonArray());
        item.add("variantOptions", new JsonArray());
        JsonObject seller = seller(deal.get("sellerId").getAsLong());
        item.addProperty("sellerName", seller == null ? "" : Json.str(seller, "name"));
        item.addProperty("brandName", "");
        item.addProperty("sellerID", deal.get("sellerId").getAsLong());
        item.add("breadCrumbs", new JsonArray());
        item.addProperty("edrOfferIds", "");
        return item;
    }

    private JsonObject cartResult(Store.Cart cart) {
        Extras e = extras(cart);
        Map<Long, JsonArray> bySeller = new LinkedHashMap<>();
        for (JsonObject line : cart.lines) {
            bySeller.computeIfAbsent(dealOf(line).get("sellerId").getAsLong(), id -> new JsonArray()).add(lineItem(line));
        }
        JsonArray sellerGroups = new JsonArray();
        for (Map.Entry<Long, JsonArray> entry : bySeller.entrySet()) {
            double shipping = 0;
            for (JsonElement item : entry.getValue()) shipping += item.getAsJsonObject().get("shippingCost").getAsDouble();
            JsonObject lineGroup = new JsonObject();
            lineGroup.addProperty("shippingCost", money(shipping));
            lineGroup.addProperty("flagCombinedShippingItem", false);
            lineGroup.add("lineItems", entry.getValue());
            JsonArray lineGroups = new JsonArray();
            lineGroups.add(lineGroup);
            JsonObject seller = seller(entry.getKey());
            JsonObject group = new JsonObject();
            group.addProperty("sellerName", seller == null ? "" : Json.str(seller, "name"));
            group.add("lineGroups", lineGroups);
            sellerGroups.add(group);
        }
        JsonObject stale = new JsonObject();
        stale.addProperty("flagHasStaleItems", false);
        stale.add("staleItems", new JsonArray());
        stale.add("errorMessage", JsonNull.INSTANCE);

        JsonObject result = new JsonObject();
        result.addProperty("cartID", cart.id);
        result.addProperty("itemCount", cart.lineCount());
        result.addProperty("subTotalAmount", subtotal(cart));
        result.addProperty("shippingTotalAmount", freight(cart));
        result.addProperty("totalAmount", total(cart));
        result.addProperty("invalidCart", false);
        result.addProperty("hasError", false);
        result.add("errorMessages", new JsonArray());
        result.add("staleItemGroup", stale);
        result.add("dryzoneItemGroup", emptyGroup());
        result.add("blockKnifeSaleGroup", emptyGroup());
        result.add("sellerGroups", sellerGroups);
        result.addProperty("flagEligibleForFreightProtection", protection(cart) > 0);
        result.addProperty("flagOptInForFreightProtection", e.optInFreightProtection);
        result.addProperty("freightProtectionAmount", protection(cart));
        result.addProperty("freightProtectionOptInSelectionRequired", false);
        result.add("myDealForestLink", JsonNull.INSTANCE);
        result.addProperty("shippingDiscountAmount", 0);
        result.add("edrInfo", JsonNull.INSTANCE);
        result.addProperty("isMixedCartForEDR", false);
        result.add("paymentProviders", providers());
        return result;
    }

    private Router.Reply details(Router.Call call) {
        synchronized (store) {
            return Json.ok(cartResult(cart(call)));
        }
    }

    private JsonObject line(Store.Cart cart, long cartLineId) {
        for (JsonObject line : cart.lines) if (lineId(line) == cartLineId) return line;
        return null;
    }

    private Router.Reply quantityUpdate(Router.Call call) {
        JsonObject body = call.json();
        synchronized (store) {
            Store.Cart cart = cart(call);
            JsonObject line = line(cart, body.get("CartLineID").getAsLong());
            int quantity = body.get("RequestedQuantity").getAsInt();
            boolean ok = line != null && quantity > 0;
            if (ok) line.addProperty("quantity", quantity);
            JsonObject result = new JsonObject();
            result.addProperty("flagCartOutDated", line == null);
            result.addProperty("flagIsSuccess", ok);
            result.addProperty("flagIsFreeShipping", freight(cart) == 0);
            result.addProperty("shippingCost", line == null ? 0 : dealOf(line).get("freight").getAsDouble());
            result.addProperty("productSubTotal", line == null ? 0 : money(unitPrice(line) * line.get("quantity").getAsInt()));
            result.addProperty("subTotalAmount", subtotal(cart));
            result.addProperty("shippingTotalAmount", freight(cart));
            result.addProperty("totalAmount", total(cart));
            result.addProperty("flagEligibleForFreightProtection", protection(cart) > 0);
            result.addProperty("freightProtectionAmount", protection(cart));
            result.add("edrInfo", JsonNull.INSTANCE);
            result.add("errorMessage", JsonNull.INSTANCE);
            return Json.ok(result);
        }
    }

    private Router.Reply removeItem(Router.Call call) {
        JsonObject body = call.json();
        synchronized (store) {
            Store.Cart cart = cart(call);
            int before = cart.lines.size();
            for (JsonElement id : body.getAsJsonArray("cartLineIDs")) {
                cart.lines.removeIf(line -> lineId(line) == id.getAsLong());
            }
            if (cart.lines.isEmpty()) cart.coupon = null;
            JsonObject result = new JsonObject();
            result.addProperty("flagIsSuccess", cart.lines.size() < before);
            result.addProperty("flagCartOutDated", false);
            result.addProperty("itemCount", cart.lineCount());
            result.addProperty("subTotalAmount", subtotal(cart));
            result.addProperty("shippingTotalAmount", freight(cart));
            result.addProperty("totalAmount", total(cart));
            result.addProperty("flagEligibleForFreightProtection", protection(cart) > 0);
            result.addProperty("freightProtectionAmount", protection(cart));
            result.add("edrEarningPoint", JsonNull.INSTANCE);
            result.add("edrInfo", JsonNull.INSTANCE);
            result.add("error", JsonNull.INSTANCE);
            return Json.ok(result);
        }
    }

    private Router.Reply freightProtection(Router.Call call) {
        JsonObject body = call.json();
        synchronized (store) {
            Store.Cart cart = cart(call);
            extras(cart).optInFreightProtection = body.get("OptInForFreightProtection").getAsBoolean();
            JsonObject result = new JsonObject();
            result.addProperty("flagIsSuccess", true);
            result.addProperty("flagCartOutDated", false);
            result.addProperty("subTotalAmount", subtotal(cart));
            result.addProperty("shippingTotalAmount", freight(cart));
            result.addProperty("totalAmount", total(cart));
            result.addProperty("flagOptInForFreightProtection", extras(cart).optInFreightProtection);
            result.addProperty("freightProtectionAmount", protection(cart));
            return Json.ok(result);
        }
    }

    /* discounts */

    private static JsonObject message(String text) {
        JsonObject standard = new JsonObject();
        standard.addProperty("errorMessage", text);
        standard.add("errorDetails", JsonNull.INSTANCE);
        standard.add("args", new JsonArray());
        JsonObject message = new JsonObject();
        message.add("standard", standard);
        message.add("list", JsonNull.INSTANCE);
        return message;
    }

    private JsonObject coupon(String code) {
        for (JsonElement e : store.catalogue.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        return null;
    }

    private Router.Reply applyCoupon(Router.Call call) {
        String code = Json.str(call.json(), "CouponCode");
        synchronized (store) {
            Store.Cart cart = cart(call);
            JsonObject coupon = code == null ? null : coupon(code);
            boolean ok = coupon != null && !cart.lines.isEmpty();
            if (ok) cart.coupon = coupon;
            JsonObject result = new JsonObject();
            result.addProperty("isAppliedSuccess", ok);
            result.addProperty("couponCode", ok ? coupon.get("code").getAsString() : code);
            result.add("message", message(ok ? "Coupon applied" : "This coupon code is not valid"));
            result.addProperty("flagRedirectToCart", false);
            result.add("edrEarningPoint", JsonNull.INSTANCE);
            return Json.ok(result);
        }
    }

    private Router.Reply removeCoupon(Router.Call call) {
        synchronized (store) {
            Store.Cart cart = cart(call);
            boolean removed = cart.coupon != null;
            cart.coupon = null;
            JsonObject result = new JsonObject();
            result.addProperty("message", removed ? "Coupon removed" : "No coupon applied");
            result.addProperty("flagRedirectToCart", false);
            result.addProperty("isRemovedSuccess", removed);
            result.add("edrEarningPoint", JsonNull.INSTANCE);
            return Json.ok(result);
        }
    }

    private Router.Reply applyCredit(Router.Call call) {
        JsonObject body = call.json();
        synchronized (store) {
            Store.Cart cart = cart(call);
            JsonElement apply = body.get("IsApplyCredit");
            extras(cart).creditApplied = apply == null || apply.getAsBoolean();
            JsonObject result = new JsonObject();
            result.addProperty("isAppliedSuccess", cart.customerId != 0);
            result.addProperty("flagRedirectToCart", false);
            result.addProperty("creditAppliedAmount", credit(cart));
            result.addProperty("totalAmount", total(cart));
            result.add("zipPayEligibilityInfo", eligibility("flagIsZipPayEligible"));
            result.add("afterPayEligiblityInfo", eligibility("flagIsAfterPayEligible"));
            result.add("paypalPi4EligibilityInfo", eligibility("flagIsPaypalPi4Eligible"));
            return Json.ok(result);
        }
    }

    /** Everyday Rewards dollars spent on the cart (0 removes them), capped by the customer's points. */
    private Router.Reply applyEdr(Router.Call call) {
        Store.Customer customer = customer(call);
        JsonObject body = call.json();
        synchronized (store) {
            Store.Cart cart = cart(call);
            Extras e = extras(cart);
            JsonElement credit = body.get("isApplyCredit");
            if (credit != null) e.creditApplied = credit.getAsBoolean();
            double wanted = body.has("edrAmount") ? body.get("edrAmount").getAsDouble() : 0;
            boolean ok = wanted <= customer.edrPoints / 200.0;
            if (ok) e.edrApplied = money(wanted);
            JsonObject result = new JsonObject();
            result.addProperty("isAppliedSuccess", ok);
            result.addProperty("flagRedirectToCart", false);
            if (ok) result.add("message", JsonNull.INSTANCE);
            else result.addProperty("message", "Not enough Everyday Rewards points");
            return Json.ok(result);
        }
    }

    private static JsonObject eligibility(String flag) {
        JsonObject info = new JsonObject();
        info.addProperty(flag, true);
        info.addProperty("flagIsAllInEligible", false);
        info.add("errorMessage", JsonNull.INSTANCE);
        return info;
    }

    /* checkout */

    /**
     * The EDR dollars of a linked card: its whole rewards, from one reward up, and the amount applied
     * (kept here: the app asks for the checkout again with none applied).
     */
    private static JsonObject rewards(Store.Customer customer, Extras e) {
        if (customer.edrCardNumber == null) return null;
        double dollars = customer.edrPoints / EdrArea.POINTS_PER_REWARD * EdrArea.DOLLARS_PER_REWARD;
        JsonObject info = new JsonObject();
        info.addProperty("edrMinimumAmount", EdrArea.DOLLARS_PER_REWARD);
        info.addProperty("edrEligibleAmount", dollars);
        info.addProperty("edrEligibility", dollars > 0 ? "Eligible" : "Ineligible");
        info.addProperty("edrAppliedAmount", e.edrApplied);
        info.add("errorMessage", JsonNull.INSTANCE);
        return info;
    }

    private Router.Reply checkout(Router.Call call) {
        Store.Customer customer = customer(call);
        synchronized (store) {
            Store.Cart cart = cart(call);
            Extras e = extras(cart);
            e.creditApplied = Boolean.parseBoolean(call.query.getOrDefault("isApplyCredit", "false"));
            JsonArray items = new JsonArray();
            for (JsonObject line : cart.lines) {
                JsonObject deal = dealOf(line);
                JsonObject item = new JsonObject();
                item.addProperty("cartLineItemId", lineId(line));
                item.addProperty("qty", line.get("quantity").getAsInt());
                item.addProperty("dealId", deal.get("id").getAsLong());
                item.addProperty("mainDeal", deal.get("title").getAsString());
                item.addProperty("subTotal", money(unitPrice(line) * line.get("quantity").getAsInt()));
                item.addProperty("sellerID", deal.get("sellerId").getAsLong());
                items.add(item);
            }
            JsonObject address = customer.addresses.isEmpty() ? new JsonObject() : customer.addresses.get(0);
            JsonObject info = new JsonObject();
            info.addProperty("shippingFirstName", Json.str(address, "firstName"));
            info.addProperty("shippingLastName", Json.str(address, "lastName"));
            info.addProperty("shippingTelephone", Json.str(address, "phone"));
            info.addProperty("shippingAddress1", Json.str(address, "street"));
            info.addProperty("shippingSuburb", Json.str(address, "suburb"));
            info.addProperty("shippingPostCode", Json.str(address, "postcode"));
            info.addProperty("shippingState", Json.str(address, "state"));
            info.addProperty("hasShippingAddress", !customer.addresses.isEmpty());
            info.addProperty("hasSameBillingAddress", true);
            info.addProperty("dateOfBirthFormatted", customer.dateOfBirth);
            JsonObject agreement = new JsonObject();
            agreement.addProperty("customerPaypalAgreementID", 0);
            agreement.addProperty("customerID", customer.id);
            agreement.add("paypalEmail", JsonNull.INSTANCE);
            JsonObject payment = new JsonObject();
            payment.addProperty("paymentProvider", "WPay");
            payment.add("customerCards", new JsonArray());
            payment.add("customerPaypalAgreement", agreement);
            JsonObject coupon = null;
            if (cart.coupon != null) {
                coupon = new JsonObject();
                coupon.addProperty("couponCode", cart.coupon.get("code").getAsString());
                coupon.addProperty("discountAmount", discount(cart));
                coupon.add("paymentMethod", cart.coupon.get("paymentMethod"));
            }
            JsonObject poBox = eligibility("flagIsPOBoxEligible");
            JsonObject mismatch = new JsonObject();
            mismatch.addProperty("hasPostcodeMismatch", false);
            JsonObject duplicates = new JsonObject();
            duplicates.addProperty("flagHasDuplicatePurchaseItems", false);
            duplicates.add("duplicatePurchaseItems", new JsonArray());

            JsonObject result = new JsonObject();
            result.addProperty("cartId", cart.id);
            result.addProperty("flagRedirectToCart", cart.lines.isEmpty());
            result.addProperty("flagIsApplyCredit", e.creditApplied);
            result.addProperty("creditAvailableAmount", CREDIT_AVAILABLE);
            result.addProperty("creditAppliedAmount", credit(cart));
            result.addProperty("subTotalAmount", subtotal(cart));
            result.addProperty("freightAmount", freight(cart));
            result.addProperty("totalAmount", total(cart));
            result.addProperty("flagIsZeroCart", total(cart) == 0);
            result.addProperty("optInForFreightProtection", e.optInFreightProtection);
            result.addProperty("freightProtectionAmount", protection(cart));
            result.addProperty("hasCards", false);
            result.addProperty("flagHasAgeRestrictionItem", false);
            result.addProperty("flagHasError", false);
            result.addProperty("zipPayMinAmount", 1);
            result.addProperty("afterPayMinAmount", 1);
            result.addProperty("afterPayMaxAmount", 2000);
            result.add("customerInfo", info);
            result.add("couponInfo", coupon);
            result.add("cartLineItems", items);
            result.add("paymentInfo", payment);
            result.add("zipPayEligibilityInfo", eligibility("flagIsZipPayEligible"));
            result.add("afterPayEligiblityInfo", eligibility("flagIsAfterPayEligible"));
            result.add("paypalPi4EligibilityInfo", eligibility("flagIsPaypalPi4Eligible"));
            result.add("poBoxEligibilityInfo", poBox);
            result.add("postcodeMismatchInfo", mismatch);
            result.add("duplicateItemGroup", duplicates);
            result.add("paymentProviders", providers());
            result.add("edrInfo", JsonNull.INSTANCE);
            result.add("everydayRewardsInfo", rewards(customer, e));
            result.addProperty("isPayPalPi4Enabled", false);
            result.addProperty("flagCouponUntagged", false);
            return Json.ok(result);
        }
    }

    /* orders and payments */

    private Router.Reply createOrder(Router.Call call) {
        Store.Customer customer = customer(call);
        JsonObject body = call.json();
        synchronized (store) {
            Store.Cart cart = cart(call);
            Extras e = extras(cart);
            JsonElement credit = body.get("IsApplyCredit");
            if (credit != null) e.creditApplied = credit.getAsBoolean();
            JsonElement edr = body.get("EDRAmountApplied");
            if (edr != null) e.edrApplied = money(Math.min(edr.getAsDouble(), customer.edrPoints / 200.0));
            Order order = new Order();
            order.receiptId = nextReceiptId.incrementAndGet();
            order.cartId = cart.id;
            order.customerId = customer.id;
            order.itemCount = cart.lineCount();
            order.total = total(cart);
            order.shippingAddress = camelCase(body.getAsJsonObject("ShippingAddress"));
            boolean zero = order.total == 0 && !cart.lines.isEmpty();
            order.paid = zero;
            orders.put(order.receiptId, order);

            JsonObject zeroCart = new JsonObject();
            zeroCart.addProperty("isZeroCartPaymentSuccess", zero);
            zeroCart.addProperty("isFailedInsufficientCredit", false);
            JsonObject result = new JsonObject();
            result.addProperty("isSucess", !cart.lines.isEmpty());
            result.addProperty("flagRedirectToCart", cart.lines.isEmpty());
            result.addProperty("flagCouponUntagged", false);
            result.addProperty("hasPostcodeMismatch", false);
            result.add("errorMesage", JsonNull.INSTANCE);
            result.addProperty("discountAmount", discount(cart));
            result.addProperty("totalAmount", order.total);
            result.addProperty("isZeroCartPayment", zero);
            result.addProperty("hasFreightAmountUpdated", false);
            result.add("zeroCartPayment", zeroCart);
            result.addProperty("paymentRecieptID", order.receiptId);
            result.addProperty("hasDryzoneItem", false);
            result.add("dryzoneItemGroup", JsonNull.INSTANCE);
            result.addProperty("hasBlockKnifeSale", false);
            result.add("blockKnifeSaleGroup", JsonNull.INSTANCE);
            result.add("freightChangeDirection", JsonNull.INSTANCE);
            return Json.ok(result);
        }
    }

    /** The order's address as the order pages answer it: the request's keys with a lower-case first letter. */
    private static JsonObject camelCase(JsonObject address) {
        if (address == null) return null;
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : address.entrySet()) {
            out.add(Character.toLowerCase(e.getKey().charAt(0)) + e.getKey().substring(1), e.getValue());
        }
        return out;
    }

    private Order order(JsonObject body) {
        JsonElement id = body.get("PaymentRecieptID");
        Order order = id == null ? null : orders.get(id.getAsLong());
        if (order == null) throw new Json.Failure(404, "Unknown receipt");
        return order;
    }

    /** Marks the order paid when the provider approves, and then empties its cart. */
    private boolean settle(Order order) {
        if (paid && !order.paid) {
            order.paid = true;
            Store.Cart cart = store.carts.get(order.cartId);
            if (cart != null) {
                cart.lines.clear();
                cart.coupon = null;
                extras.remove(cart.id);
            }
        }
        return order.paid;
    }

    private JsonObject outcome(Order order, boolean withUrl) {
        boolean ok = settle(order);
        JsonObject result = new JsonObject();
        result.addProperty("paymentRecieptID", order.receiptId);
        result.addProperty("isSucess", ok);
        result.addProperty("isBuyerApprovalRequired", false);
        if (withUrl) result.add("approvalUrl", JsonNull.INSTANCE);
        result.addProperty("flagRedirectToCart", false);
        result.addProperty("isFailedInsufficientCredit", false);
        result.addProperty("isProcessedAlready", false);
        if (ok) result.add("errorMessage", JsonNull.INSTANCE);
        else result.addProperty("errorMessage", "The payment was not approved");
        return result;
    }

    private Router.Reply pay(Router.Call call, boolean withUrl) {
        customer(call);
        JsonObject body = call.json();
        synchronized (store) {
            return Json.ok(outcome(order(body), withUrl));
        }
    }

    /** Opens a card-entry session for the signed-in customer. */
    private Router.Reply wpayInitialize(Router.Call call) {
        Store.Customer customer = customer(call);
        JsonObject result = new JsonObject();
        result.addProperty("wPayCheckoutSessionId", "wpay-" + customer.id + "-" + java.util.UUID.randomUUID());
        return Json.ok(result);
    }

    private Router.Reply googlePay(Router.Call call) {
        customer(call);
        JsonObject body = call.json();
        synchronized (store) {
            JsonObject result = outcome(order(body), false);
            result.remove("isBuyerApprovalRequired");
            return Json.ok(result);
        }
    }

    private Router.Reply afterPay(Router.Call call) {
        customer(call);
        JsonObject body = call.json();
        synchronized (store) {
            JsonObject result = outcome(order(body), true);
            result.remove("isBuyerApprovalRequired");
            return Json.ok(result);
        }
    }

    private Router.Reply afterPayExecute(Router.Call call) {
        return afterPay(call);
    }

    private Router.Reply orderSuccess(Router.Call call) {
        Store.Customer customer = customer(call);
        JsonObject body = call.json();
        synchronized (store) {
            Order order = order(body);
            JsonObject result = new JsonObject();
            result.addProperty("paymentRecieptID", order.receiptId);
            result.addProperty("orderItemCount", order.itemCount);
            result.addProperty("firstName", customer.firstName);
            // A provider's return: its own page paid the order when the provider approves.
            result.addProperty("orderAmountPaid", settle(order) ? order.total : 0);
            result.add("shippingAddress", order.shippingAddress);
            result.add("recommendedProducts", recommended());
            result.addProperty("hasVoucher", false);
            result.add("myDealForestLink", navLink("Url", 0, "https://www.shop.example/forest"));
            result.add("edrInfo", JsonNull.INSTANCE);
            return Json.ok(result);
        }
    }

    /** The order page's recommended deals: the first four of the catalogue. */
    private JsonObject recommended() {
        JsonObject section = new JsonObject();
        section.addProperty("sliderTitle", "Recommended for you");
        section.addProperty("flagShowViewAll", false);
        section.add("viewAllLinkText", JsonNull.INSTANCE);
        section.add("viewAllLink", JsonNull.INSTANCE);
        JsonArray products = new JsonArray();
        int position = 1;
        for (JsonElement deal : store.deals()) {
            if (position > 4) break;
            products.add(WishlistArea.dealItem(store, deal.getAsJsonObject(), position++));
        }
        section.add("products", products);
        return section;
    }
}
