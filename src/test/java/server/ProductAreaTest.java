package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The product page's endpoints of the backend stand-in: details, variants, stock, freight, notify me, cart. */
public class ProductAreaTest {
    private BackendServer server;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject call(String method, String path, String body, String cartId) throws Exception {
        Request.Builder request = new Request.Builder().url(server.url() + path);
        if (cartId != null) request.header("CartID", cartId);
        if (body != null) request.method(method, RequestBody.create(body, MediaType.get("application/json")));
        try (Response response = http.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private JsonObject result(String method, String path, String body) throws Exception {
        return call(method, path, body, null).getAsJsonObject("result");
    }

    // Job 23: details by id and by link text, with price and stock.
    @Test
    public void detailsLoadByIdOrUrl() throws Exception {
        JsonObject byId = result("GET", "api/deal/details/1001?linkType=1", null);
        JsonObject byUrl = result("GET", "api/deal/details/cast-iron-frying-pan-28cm", null);
        assertEquals("Cast Iron Frying Pan 28cm", byId.get("productTitle").getAsString());
        assertEquals(byId, byUrl);
        assertEquals(2, byId.get("totalReviewCount").getAsInt());
        assertEquals("Home Goods Co", byId.getAsJsonObject("sellerInfo").get("sellerName").getAsString());
    }

    // Variant rule: the asked-for variant is selected, else the first one in stock.
    @Test
    public void variantSelectionPrefersTheRequestedThenTheFirstInStock() throws Exception {
        JsonObject first = result("GET", "api/deal/pricestock/1001", null);
        JsonArray variants = first.getAsJsonArray("variants");
        assertTrue(variants.get(0).getAsJsonObject().get("isSelected").getAsBoolean());
        assertFalse(variants.get(1).getAsJsonObject().get("inStock").getAsBoolean());
        assertEquals(49.0, first.getAsJsonObject("pricing").getAsJsonObject("salePrice").get("price").getAsDouble(), 0.001);

        JsonObject red = result("GET", "api/deal/pricestock/1001?variantID=12", null);
        assertTrue(red.getAsJsonArray("variants").get(1).getAsJsonObject().get("isSelected").getAsBoolean());
        assertEquals(54.0, red.getAsJsonObject("pricing").getAsJsonObject("salePrice").get("price").getAsDouble(), 0.001);
        assertEquals("Available", red.get("availabilityStatus").getAsString());
        assertTrue(red.get("flagIsVariant").getAsBoolean());
    }

    // Freight rule: freight per item to a postcode; none to the dry zone; a suburb needs a postcode.
    @Test
    public void freightIsPerItemAndNotToTheDryZone() throws Exception {
        JsonObject ok = result("POST", "api/freight/calculate",
                "{\"dealID\":1001,\"postalSuburb\":\"Melbourne, VIC 3000\",\"quantity\":2,\"variantId\":11}");
        assertTrue(ok.get("isSuccess").getAsBoolean());
        assertEquals(19.90, ok.get("freightAmount").getAsDouble(), 0.001);

        JsonObject dry = result("POST", "api/freight/calculate",
                "{\"dealID\":1001,\"postalSuburb\":\"Darwin, NT 0800\",\"quantity\":1}");
        assertFalse(dry.get("isSuccess").getAsBoolean());
        assertEquals("DryZone", dry.get("errorType").getAsString());

        JsonObject none = result("POST", "api/freight/calculate", "{\"dealID\":1001,\"postalSuburb\":\"Melbourne\"}");
        assertFalse(none.get("isSuccess").getAsBoolean());
    }

    // Job 26 and the stock rule: a cart never holds more of a variant than its stock.
    @Test
    public void addToCartKeepsWithinStockAndBuyNowMakesItsOwnCart() throws Exception {
        JsonObject added = result("POST", "api/cart/add-item", "{\"DealID\":1001,\"VariantID\":11,\"RequestedQuantity\":20}");
        assertTrue(added.get("flagIsSuccess").getAsBoolean());
        String cartId = added.get("cartID").getAsString();

        JsonObject tooMany = call("POST", "api/cart/add-item", "{\"DealID\":1001,\"VariantID\":11,\"RequestedQuantity\":6}", cartId)
                .getAsJsonObject("result");
        assertFalse(tooMany.get("flagIsSuccess").getAsBoolean());
        assertEquals(20, tooMany.get("itemCount").getAsInt());

        JsonObject soldOut = call("POST", "api/cart/add-item", "{\"DealID\":1001,\"VariantID\":12,\"RequestedQuantity\":1}", cartId)
                .getAsJsonObject("result");
        assertEquals("This item is sold out", soldOut.getAsJsonObject("errorMessage").get("message").getAsString());

        JsonObject buyNow = call("POST", "api/cart/buy-now", "{\"DealID\":1003,\"RequestedQuantity\":1}", cartId)
                .getAsJsonObject("result");
        assertTrue(buyNow.get("isBuyNowCart").getAsBoolean());
        assertNotEquals(cartId, buyNow.get("cartID").getAsString());
        assertEquals(1, buyNow.get("itemCount").getAsInt());
    }

    // Job 27: a valid email is subscribed to the deal.
    @Test
    public void notifyMeTakesAValidEmail() throws Exception {
        assertTrue(result("POST", "api/deal/notify", "{\"email\":\"jane@example.com\",\"dealId\":1001}")
                .get("notificationSubscribed").getAsBoolean());
        assertFalse(result("POST", "api/deal/notify", "{\"email\":\"jane\",\"dealId\":1001}")
                .get("notificationSubscribed").getAsBoolean());
    }

    // The site's own review pages: filtered by stars, newest first.
    @Test
    public void reviewPagesFilterByStars() throws Exception {
        JsonObject all = result("GET", "api/reviews/product?dealId=1001&lastPaginationToken=&rating=0", null)
                .getAsJsonObject("ratingReviewsModel");
        JsonArray reviews = all.getAsJsonArray("reviews");
        assertEquals(2, reviews.size());
        assertEquals("Alex", reviews.get(0).getAsJsonObject().get("name").getAsString());
        JsonObject five = result("GET", "api/reviews/product?dealId=1001&lastPaginationToken=&rating=5", null)
                .getAsJsonObject("ratingReviewsModel");
        assertEquals(1, five.getAsJsonArray("reviews").size());
        JsonElement summary = result("GET", "api/reviews/product/summary?dealId=1001", null).get("fourStarReviewCount");
        assertEquals(1, summary.getAsInt());
    }
}
