// Stand-in for the app's backend (not part of the app): the in-memory state behind every endpoint.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Customers, sessions and carts live here, with the catalogue read from catalogue.json.
 * Methods are synchronized on the store: the server handles requests on several threads.
 */
public final class Store {

    /** A customer account with what the account screens read. */
    public static final class Customer {
        public long id;
        public String email;
        public String password;
        public String title;
        public String firstName;
        public String lastName;
        public String dateOfBirth;
        public String phoneNumber;
        public String edrCardNumber;
        public int edrPoints;
        public boolean mfaEnabled;
        /** False from a native registration until the mailed link is followed. */
        public boolean emailVerified = true;
        /** Social sign-ins linked to the account: FB, GOOGLE, APPLE. */
        public final java.util.Set<String> socialProviders = new java.util.TreeSet<>();
        public String cartId;
        public JsonObject postalSuburb;
        public final List<JsonObject> addresses = new ArrayList<>();
        public final List<Long> wishlist = new ArrayList<>();
        public final List<JsonObject> purchases = new ArrayList<>();
    }

    /** One token pair; customerId 0 is an anonymous session. */
    public static final class Session {
        public String accessToken;
        public String refreshToken;
        public long customerId;
        public String cartId;
        public long expiresAt;
        /** When the customer last signed in; a refresh keeps it. */
        public long signedInAt;

        public boolean isAnonymous() {
            return customerId == 0;
        }
    }

    /** A cart: lines of deal/variant and quantity, owned by a customer or an anonymous session. */
    public static final class Cart {
        public String id;
        public long customerId;
        public final List<JsonObject> lines = new ArrayList<>();
        public JsonObject coupon;
        public int edrPointsUsed;

        public int lineCount() {
            int count = 0;
            for (JsonObject line : lines) count += line.get("quantity").getAsInt();
            return count;
        }
    }

    public final JsonObject catalogue;
    public final JsonObject config;
    public final Map<Long, Customer> customers = new LinkedHashMap<>();
    public final Map<String, Session> sessionsByAccess = new LinkedHashMap<>();
    public final Map<String, Session> sessionsByRefresh = new LinkedHashMap<>();
    public final Map<String, Cart> carts = new LinkedHashMap<>();
    /** Seconds an access token lives; a test may shorten it. */
    public volatile long accessTokenSeconds = 3600;
    /** Milliseconds api/auth/refresh waits before answering; a test may lengthen it. */
    public volatile long refreshDelayMillis = 0;
    /** Seconds after a sign-in within which EDR linking needs no step-up sign-in; a test may shorten it. */
    public volatile long stepUpSeconds = 300;
    /** Counts calls of api/auth/refresh, for tests. */
    public final AtomicInteger refreshCalls = new AtomicInteger();
    private final AtomicLong nextCustomerId = new AtomicLong(1000);

    public Store(JsonObject data) {
        this.catalogue = data.getAsJsonObject("catalogue");
        this.config = data.getAsJsonObject("config");
        for (JsonElement element : data.getAsJsonArray("customers")) {
            // Gson fills every field, the lists included; missing keys keep their empty lists.
            Customer customer = Json.GSON.fromJson(element, Customer.class);
            customers.put(customer.id, customer);
            nextCustomerId.set(Math.max(nextCustomerId.get(), customer.id + 1));
        }
    }

    /** Reads the store's own data file from the class path. */
    public static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("catalogue.json")) {
            if (in == null) throw new IllegalStateException("server/catalogue.json is not on the class path");
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /* sessions */

    public synchronized Session openSession(long customerId, String cartId) {
        Session session = new Session();
        session.accessToken = "at-" + UUID.randomUUID();
        session.refreshToken = "rt-" + UUID.randomUUID();
        session.customerId = customerId;
        session.cartId = cartId;
        session.expiresAt = System.currentTimeMillis() + accessTokenSeconds * 1000;
        session.signedInAt = System.currentTimeMillis();
        sessionsByAccess.put(session.accessToken, session);
        sessionsByRefresh.put(session.refreshToken, session);
        return session;
    }

    /** The live session of an access token, or null when unknown or expired. */
    public synchronized Session sessionFor(String accessToken) {
        if (accessToken == null) return null;
        Session session = sessionsByAccess.get(accessToken);
        if (session == null || session.expiresAt < System.currentTimeMillis()) return null;
        return session;
    }

    /** Swaps a refresh token for a new token pair on the same customer and cart; null when unknown. */
    public synchronized Session refresh(String refreshToken) {
        Session old = refreshToken == null ? null : sessionsByRefresh.remove(refreshToken);
        if (old == null) return null;
        sessionsByAccess.remove(old.accessToken);
        Session session = openSession(old.customerId, old.cartId);
        session.signedInAt = old.signedInAt;
        return session;
    }

    public synchronized void revoke(Session session) {
        sessionsByAccess.remove(session.accessToken);
        sessionsByRefresh.remove(session.refreshToken);
    }

    /** Makes every current access token stale, as a server would after expiry. */
    public synchronized void expireAccessTokens() {
        for (Session session : sessionsByAccess.values()) session.expiresAt = 0;
    }

    /* customers */

    public synchronized Customer customerByEmail(String email) {
        for (Customer customer : customers.values()) {
            if (customer.email != null && customer.email.equalsIgnoreCase(email)) return customer;
        }
        return null;
    }

    public synchronized Customer register(String email, String password, String firstName, String lastName) {
        Customer customer = new Customer();
        customer.id = nextCustomerId.getAndIncrement();
        customer.email = email;
        customer.password = password;
        customer.firstName = firstName == null ? "" : firstName;
        customer.lastName = lastName == null ? "" : lastName;
        customers.put(customer.id, customer);
        return customer;
    }

    /* carts */

    /**
     * The cart of a session: the given cart id when it is the customer's own (their buy-now cart), else
     * the customer's, else the given or session cart id, else a new one.
     */
    public synchronized Cart cartFor(Session session, String cartIdHeader) {
        Customer customer = session == null || session.isAnonymous() ? null : customers.get(session.customerId);
        Cart named = cartIdHeader == null ? null : carts.get(cartIdHeader);
        if (customer != null && named != null && named.customerId == customer.id) return named;
        String id = customer != null && customer.cartId != null ? customer.cartId
                : cartIdHeader != null && !cartIdHeader.isBlank() ? cartIdHeader
                : session != null ? session.cartId : null;
        Cart cart = id == null ? null : carts.get(id);
        if (cart == null) {
            cart = new Cart();
            cart.id = id != null ? id : "cart-" + UUID.randomUUID();
            carts.put(cart.id, cart);
        }
        if (customer != null) {
            customer.cartId = cart.id;
            cart.customerId = customer.id;
        }
        if (session != null) session.cartId = cart.id;
        return cart;
    }

    /* catalogue */

    /** Each tracking post ("path body"), filled by BrowseArea. */
    public final List<String> trackingCalls = new ArrayList<>();

    /** Email and deal id of each notify-me request ("email|dealId"), filled by ProductArea. */
    public final java.util.Set<String> notifyRequests = new java.util.LinkedHashSet<>();

    public JsonArray deals() {
        return catalogue.getAsJsonArray("deals");
    }

    public synchronized JsonObject deal(long dealId) {
        for (JsonElement e : deals()) {
            if (e.getAsJsonObject().get("id").getAsLong() == dealId) return e.getAsJsonObject();
        }
        return null;
    }
}
