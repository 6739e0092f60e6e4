// Stand-in for the app's backend (not part of the app): the customer account endpoints.
package server;

import com.google.gson.JsonObject;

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
