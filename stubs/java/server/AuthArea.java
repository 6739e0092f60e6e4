// Stand-in for the app's backend (not part of the app): tokens, sign-in and sign-out.
package server;

import com.google.gson.JsonObject;

/**
 * oauth/token stands for the sign-in service (grant types anonymous, password, refresh_token);
 * api/auth/refresh and api/account/signout are the app API's own.
 */
public final class AuthArea extends Area {

    public AuthArea(Store store) {
        super(store);
    }

    @Override
    public void register(Router router) {
        router.post("oauth/token", this::token);
        router.post("oauth/signup", this::signup);
        router.post("api/auth/refresh", this::refresh);
        router.post("api/account/signout", this::signOut);
    }

    private Router.Reply token(Router.Call call) {
        JsonObject body = call.json();
        String grant = Json.str(body, "grant_type");
        if ("anonymous".equals(grant)) {
            return Json.raw(tokenJson(store.openSession(0, null)));
        }
        if ("password".equals(grant)) {
            Store.Customer customer = store.customerByEmail(Json.str(body, "username"));
            if (customer == null || !customer.password.equals(Json.str(body, "password"))) {
                throw new Json.Failure(403, "Wrong email or password.");
            }
            return Json.raw(tokenJson(store.openSession(customer.id, customer.cartId)));
        }
        if ("refresh_token".equals(grant)) {
            Store.Session session = store.refresh(Json.str(body, "refresh_token"));
            if (session == null) throw new Json.Failure(401, "Unknown refresh token");
            return Json.raw(tokenJson(session));
        }
        throw new Json.Failure(400, "Unsupported grant_type " + grant);
    }

    private Router.Reply signup(Router.Call call) {
        JsonObject body = call.json();
        String email = Json.str(body, "email");
        if (email == null || store.customerByEmail(email) != null) throw new Json.Failure(409, "Email already registered");
        Store.Customer customer = store.register(email, Json.str(body, "password"),
                Json.str(body, "firstName"), Json.str(body, "lastName"));
        return Json.raw(tokenJson(store.openSession(customer.id, customer.cartId)));
    }

    /**
     * RefreshTokenRequest in, result.authToken out. An unknown refresh token answers 400, not 401:
     * the refresh goes through the app's authenticated client, which would take a 401 for its own.
     */
    private Router.Reply refresh(Router.Call call) throws InterruptedException {
        store.refreshCalls.incrementAndGet();
        if (store.refreshDelayMillis > 0) Thread.sleep(store.refreshDelayMillis);
        Store.Session session = store.refresh(Json.str(call.json(), "refreshToken"));
        if (session == null) throw new Json.Failure(400, "Unknown refresh token");
        JsonObject result = new JsonObject();
        result.add("authToken", tokenJson(session));
        return Json.ok(result);
    }

    /** Ends the session of the refresh token (and of the bearer) and hands out an anonymous one. */
    private Router.Reply signOut(Router.Call call) {
        JsonObject body = call.json();
        String refreshToken = Json.str(body, "refreshToken");
        Store.Session byRefresh = refreshToken == null ? null : store.sessionsByRefresh.get(refreshToken);
        if (byRefresh != null) store.revoke(byRefresh);
        Store.Session byBearer = store.sessionFor(call.bearer());
        if (byBearer != null) store.revoke(byBearer);
        Store.Session anonymous = store.openSession(0, null);
        JsonObject result = new JsonObject();
        result.addProperty("isSuccess", true);
        result.add("authToken", tokenJson(anonymous));
        result.addProperty("algoliaUserToken", "anonymous-" + anonymous.accessToken.substring(3, 11));
        return Json.ok(result);
    }

    static JsonObject tokenJson(Store.Session session) {
        JsonObject token = new JsonObject();
        token.addProperty("access_token", session.accessToken);
        token.addProperty("refresh_token", session.refreshToken);
        token.addProperty("token_type", "Bearer");
        token.addProperty("expires_in", Math.max(0, (session.expiresAt - System.currentTimeMillis()) / 1000));
        token.addProperty(".expires", String.valueOf(session.expiresAt));
        // No ID token: the app reads the login type from a claim of the sign-in service's own.
        token.add("id_token", com.google.gson.JsonNull.INSTANCE);
        return token;
    }
}
