// Stand-in for the app's backend (not part of the app): one group of endpoints.
package server;

import com.google.gson.JsonObject;

/**
 * An area registers its routes on the router. Add a new area to {@link BackendServer#AREAS}.
 */
public abstract class Area {
    protected final Store store;

    protected Area(Store store) {
        this.store = store;
    }

    public abstract void register(Router router);

    /** The caller's live session; a missing, unknown or expired bearer token answers 401. */
    protected Store.Session session(Router.Call call) {
        Store.Session session = store.sessionFor(call.bearer());
        if (session == null) throw new Json.Failure(401, "Unauthorized");
        return session;
    }

    /** The signed-in customer of the call; an anonymous session answers 403. */
    protected Store.Customer customer(Router.Call call) {
        Store.Session session = session(call);
        Store.Customer customer = store.customers.get(session.customerId);
        if (customer == null) throw new Json.Failure(403, "Sign in required");
        return customer;
    }

    /** A navigation link in the app's NavLink shape. */
    protected static JsonObject navLink(String type, long id, String url) {
        JsonObject link = new JsonObject();
        link.addProperty("linkType", type);
        link.addProperty("linkID", id);
        link.addProperty("url", url);
        return link;
    }
}
