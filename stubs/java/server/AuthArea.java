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
        router.post("api/account/login", this::login);
        router.post("api/account/social-login", this::socialLogin);
        router.post("api/account/check-email", this::checkEmail);
        router.post("api/account/register", this::registerAccount);
        router.post("api/account/forgot-password", this::forgotPassword);
        router.post("api/account/verify-email", this::verifyEmail);
        router.post("api/account/resend-email", this::resendEmail);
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

    /* native sign-in: every answer carries its result under "result" */

    /** Password sign-in; an account with two-step verification on also needs the code. */
    private Router.Reply login(Router.Call call) {
        JsonObject body = call.json();
        Store.Customer customer = store.customerByEmail(Json.str(body, "email"));
        if (customer == null || customer.password == null || !customer.password.equals(Json.str(body, "password"))) {
            throw new Json.Failure(403, "Wrong email or password.");
        }
        String code = Json.str(body, "code2FA");
        if (customer.mfaEnabled && (code == null || code.isBlank())) {
            throw new Json.Failure(403, "Enter the verification code sent to your phone.");
        }
        return Json.ok(signedIn(customer, false));
    }

    /** Signs in the account of the provider's email, creating it (with no password) on first use. */
    private Router.Reply socialLogin(Router.Call call) {
        JsonObject body = call.json();
        String provider = Json.str(body, "socialProvider");
        String accessToken = Json.str(body, "socialAccessToken");
        JsonObject user = body.has("user") && body.get("user").isJsonObject() ? body.getAsJsonObject("user") : new JsonObject();
        String email = Json.str(user, "email");
        if (provider == null || accessToken == null || accessToken.isBlank() || email == null || email.isBlank()) {
            throw new Json.Failure(400, "The social sign-in was not accepted.");
        }
        String linked = "FACEBOOK".equals(provider) ? "FB" : provider;
        Store.Customer customer = store.customerByEmail(email);
        boolean created = customer == null;
        if (created) customer = store.register(email, null, Json.str(user, "firstName"), Json.str(user, "lastName"));
        customer.socialProviders.add(linked);
        return Json.ok(signedIn(customer, created));
    }

    private Router.Reply checkEmail(Router.Call call) {
        String email = Json.str(call.json(), "email");
        if (email == null || email.isBlank()) throw new Json.Failure(400, "Enter your email address.");
        Store.Customer customer = store.customerByEmail(email);
        JsonObject result = new JsonObject();
        result.addProperty("accountType", accountType(customer));
        boolean google = customer != null && customer.socialProviders.contains("GOOGLE");
        result.addProperty("googleAccountName", google ? customer.email : null);
        result.add("googleIdToken", com.google.gson.JsonNull.INSTANCE);
        return Json.ok(result);
    }

    /** NEW_ACCOUNT, UNREGISTERED_EXISTING_ACCOUNT (no way to sign in yet), or the linked ways. */
    static String accountType(Store.Customer customer) {
        if (customer == null) return "NEW_ACCOUNT";
        boolean password = customer.password != null;
        if (customer.socialProviders.isEmpty()) return password ? "REGISTERED_EXISTING_ACCOUNT" : "UNREGISTERED_EXISTING_ACCOUNT";
        boolean fb = customer.socialProviders.contains("FB");
        boolean google = customer.socialProviders.contains("GOOGLE");
        boolean apple = customer.socialProviders.contains("APPLE");
        String linked = fb && apple && google ? "FB_AND_APPLE_AND_GOOGLE"
                : fb && google ? "FB_AND_GOOGLE"
                : fb && apple ? "FB_AND_APPLE"
                : google && apple ? "GOOGLE_AND_APPLE"
                : fb ? "FB" : google ? "GOOGLE" : "APPLE";
        String name = "REGISTERED_EXISTING_ACCOUNT_" + linked;
        return password ? name + "_WITH_PASSWORD" : name;
    }

    private Router.Reply registerAccount(Router.Call call) {
        JsonObject body = call.json();
        String email = Json.str(body, "email");
        String password = Json.str(body, "password");
        if (email == null || email.isBlank() || !email.contains("@")) throw new Json.Failure(400, "Enter a valid email address.");
        if (!email.equalsIgnoreCase(Json.str(body, "confirmEmail"))) throw new Json.Failure(400, "The email addresses do not match.");
        if (password == null || password.length() < 8) throw new Json.Failure(400, "Your password needs at least 8 characters.");
        Store.Customer customer = store.customerByEmail(email);
        if (customer != null && customer.password != null) throw new Json.Failure(409, "An account with this email already exists.");
        boolean created = customer == null;
        if (created) customer = store.register(email, password, null, null);
        else customer.password = password;
        customer.emailVerified = false;
        return Json.ok(signedIn(customer, created));
    }

    private Router.Reply forgotPassword(Router.Call call) {
        String email = Json.str(call.json(), "email");
        Store.Customer customer = email == null ? null : store.customerByEmail(email);
        JsonObject result = new JsonObject();
        result.addProperty("isSent", customer != null);
        if (customer != null) result.addProperty("message", "We've sent a link to reset your password to " + customer.email + ".");
        return Json.ok(result);
    }

    /** The mailed link carries the email and customer id; both must name the same account. */
    private Router.Reply verifyEmail(Router.Call call) {
        JsonObject body = call.json();
        Store.Customer customer = customerById(Json.str(body, "customerId"));
        boolean verified = customer != null && customer.email.equalsIgnoreCase(Json.str(body, "email"));
        if (verified) customer.emailVerified = true;
        JsonObject result = new JsonObject();
        result.addProperty("isVerified", verified);
        result.addProperty("message", verified ? "Your email address is verified." : "This verification link is not valid.");
        return Json.ok(result);
    }

    /** A mail goes out only to an account still waiting for verification. */
    private Router.Reply resendEmail(Router.Call call) {
        Store.Customer customer = customerById(Json.str(call.json(), "customerId"));
        JsonObject result = new JsonObject();
        result.addProperty("isSent", customer != null && !customer.emailVerified);
        return Json.ok(result);
    }

    private Store.Customer customerById(String id) {
        try {
            return id == null ? null : store.customers.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JsonObject signedIn(Store.Customer customer, boolean newAccount) {
        JsonObject result = new JsonObject();
        result.add("authToken", tokenJson(store.openSession(customer.id, customer.cartId)));
        result.addProperty("isNewAccount", newAccount);
        return result;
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
