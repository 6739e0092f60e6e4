// Stand-in for the app's backend (not part of the app): the Everyday Rewards (EDR) endpoints.
package server;

import com.google.gson.JsonObject;

/**
 * The rewards card lives on the customer (edrCardNumber, edrPoints). Linking answers "already
 * linked", asks for a step-up sign-in when the last sign-in is older than Store.stepUpSeconds, or
 * gives the URL of the linking page; opening that page links a card and points back to the app.
 */
public final class EdrArea extends Area {

    /** Points that make one reward, and what the reward is worth in dollars. */
    static final int POINTS_PER_REWARD = 2000;
    static final double DOLLARS_PER_REWARD = 10.0;

    public EdrArea(Store store) {
        super(store);
    }

    @Override
    public void register(Router router) {
        router.get("api/customer/edr-details", this::details);
        router.get("api/customer/edr-linking", this::link);
        router.post("api/customer/edr-unlinking", this::unlink);
        router.get("edr/link", this::linkPage);
    }

    /** EdrDetailsResultDTO: the balance in points and in reward dollars of a linked card. */
    private Router.Reply details(Router.Call call) {
        Store.Customer customer = customer(call);
        JsonObject result = new JsonObject();
        synchronized (store) {
            boolean linked = customer.edrCardNumber != null;
            result.addProperty("linkedToEdr", linked);
            result.addProperty("edrCardNumber", customer.edrCardNumber);
            if (linked) {
                int points = customer.edrPoints;
                result.addProperty("pointBalance", points);
                result.addProperty("dollarBalance", (points / POINTS_PER_REWARD) * DOLLARS_PER_REWARD);
                result.addProperty("redemptionPreference", "Automatic");
                result.addProperty("pointsToNextRewardText",
                        (POINTS_PER_REWARD - points % POINTS_PER_REWARD) + " points to your next $"
                                + (int) DOLLARS_PER_REWARD + " reward");
                result.addProperty("rewardChoiceText", "Automatic savings at checkout");
            }
        }
        return Json.ok(result);
    }

    /** EDRLinkURLResult. */
    private Router.Reply link(Router.Call call) {
        Store.Session session = session(call);
        Store.Customer customer = customer(call);
        JsonObject result = new JsonObject();
        synchronized (store) {
            boolean linked = customer.edrCardNumber != null;
            boolean stepUp = !linked
                    && System.currentTimeMillis() - session.signedInAt > store.stepUpSeconds * 1000;
            result.addProperty("edrLinked", linked);
            result.addProperty("requiresStepUpAuthentication", stepUp);
            result.addProperty("edrLinkingUrl", linked || stepUp ? null
                    : "http://" + call.header("Host") + "/edr/link?customer=" + customer.id);
            result.add("error", null);
        }
        return Json.ok(result);
    }

    /** EDRUnlinkResult; unlinking a customer without a card fails. */
    private Router.Reply unlink(Router.Call call) {
        Store.Customer customer = customer(call);
        JsonObject result = new JsonObject();
        synchronized (store) {
            boolean linked = customer.edrCardNumber != null;
            customer.edrCardNumber = null;
            result.addProperty("flagIsSuccess", linked);
            result.addProperty("error", linked ? null : "No Everyday Rewards card is linked");
        }
        return Json.ok(result);
    }

    /** The linking page the web flow opens: links a new card and names the app link it returns to. */
    private Router.Reply linkPage(Router.Call call) {
        String id = call.query.get("customer");
        Store.Customer customer = id == null ? null : store.customers.get(Long.parseLong(id));
        String outcome = "failure";
        if (customer != null) {
            synchronized (store) {
                if (customer.edrCardNumber == null) customer.edrCardNumber = "93550" + (10000000 + customer.id);
            }
            outcome = "success";
        }
        JsonObject result = new JsonObject();
        result.addProperty("redirect", "/app-link/everydayrewards/link?result=" + outcome);
        return Json.ok(result);
    }
}
