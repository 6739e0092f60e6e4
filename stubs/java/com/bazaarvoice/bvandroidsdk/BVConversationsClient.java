// Stand-in for the Bazaarvoice SDK (the registry does not serve it): the members the app calls.
package com.bazaarvoice.bvandroidsdk;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads reviews and product pages as JSON from the URL in the system property "bv.conversations.url"
 * (GET data/reviews.json and data/products.json); without it every call fails.
 */
public final class BVConversationsClient {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
            .create();
    private final BVSDK sdk;

    private BVConversationsClient(BVSDK sdk) {
        this.sdk = sdk;
    }

    public static final class Builder {
        private final BVSDK sdk;

        public Builder(BVSDK sdk) {
            this.sdk = sdk;
        }

        public BVConversationsClient build() {
            return new BVConversationsClient(sdk);
        }
    }

    public LoadCall<ReviewResponse> prepareCall(ReviewsRequest request) {
        return new LoadCall<>(ReviewResponse.class, "data/reviews.json", request.productId, request.limit, request.offset, request.filters, request.sorts);
    }

    public LoadCall<ProductDisplayPageResponse> prepareCall(ProductDisplayPageRequest request) {
        return new LoadCall<>(ProductDisplayPageResponse.class, "data/products.json", request.productId, request.reviewLimit, 0, request.reviewFilters, request.reviewSorts);
    }

    public final class LoadCall<R> {
        private final Class<R> type;
        private final String path;
        private final String productId;
        private final int limit;
        private final int offset;
        private final List<String> filters;
        private final List<String> sorts;

        LoadCall(Class<R> type, String path, String productId, int limit, int offset, List<String> filters, List<String> sorts) {
            this.type = type;
            this.path = path;
            this.productId = productId;
            this.limit = limit;
            this.offset = offset;
            this.filters = filters;
            this.sorts = sorts;
        }

        public void loadAsync(ConversationsDisplayCallback<R> callback) {
            Handler main = new Handler(Looper.getMainLooper());
            EXECUTOR.execute(() -> {
                try {
                    R result = load();
                    main.post(() -> callback.onSuccess(result));
                } catch (Exception e) {
                    main.post(() -> callback.onFailure(new ConversationsException(e.getMessage(), e)));
                }
            });
        }

        private R load() throws Exception {
            // The base URL comes from a system property, and the call fails without it, whereas
            // the Bazaarvoice SDK derives its API host from the configured environment.
            String base = System.getProperty("bv.conversations.url");
            if (base == null) throw new IllegalStateException("bv.conversations.url is not set");
            HttpUrl.Builder url = HttpUrl.get(base).newBuilder().addPathSegments(path)
                    .addQueryParameter("ProductId", productId)
                    .addQueryParameter("Limit", String.valueOf(limit))
                    .addQueryParameter("Offset", String.valueOf(offset));
            // Only ClientId is added here, whereas the Bazaarvoice SDK sends its conversations
            // passkey and API version with each request.
            if (sdk.config != null) url.addQueryParameter("ClientId", sdk.config.clientId);
            for (String f : filters) url.addQueryParameter("Filter", f);
            for (String s : sorts) url.addQueryParameter("Sort", s);
            try (Response response = sdk.okHttpClient.newCall(new Request.Builder().url(url.build()).build()).execute()) {
                if (!response.isSuccessful()) throw new IllegalStateException("HTTP " + response.code());
                return GSON.fromJson(response.body().string(), type);
            }
        }
    }
}
