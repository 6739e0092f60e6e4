// Stand-in for the Bazaarvoice SDK (the registry does not serve it): the members the app calls.
package com.bazaarvoice.bvandroidsdk;

import android.app.Application;
import okhttp3.OkHttpClient;

public final class BVSDK {
    private static BVSDK instance;
    final BazaarEnvironment environment;
    final BVConfig config;
    final OkHttpClient okHttpClient;
    final BVLogLevel logLevel;

    private BVSDK(Builder b) {
        this.environment = b.environment;
        this.config = b.config;
        this.okHttpClient = b.okHttpClient != null ? b.okHttpClient : new OkHttpClient();
        this.logLevel = b.logLevel;
    }

    /**
     * The application argument is ignored in this stub; the real SDK builder takes its context
     * from it.
     */
    public static Builder builderWithConfig(Application application, BazaarEnvironment environment, BVConfig config) {
        return new Builder(environment, config);
    }

    public static BVSDK getInstance() {
        if (instance == null) throw new IllegalStateException("BVSDK.builderWithConfig(...).build() has not run");
        return instance;
    }

    public static final class Builder {
        final BazaarEnvironment environment;
        final BVConfig config;
        OkHttpClient okHttpClient;
        BVLogLevel logLevel = BVLogLevel.ERROR;

        Builder(BazaarEnvironment environment, BVConfig config) {
            this.environment = environment;
            this.config = config;
        }

        public Builder okHttpClient(OkHttpClient client) {
            this.okHttpClient = client;
            return this;
        }

        public Builder logLevel(BVLogLevel level) {
            this.logLevel = level;
            return this;
        }

        public BVSDK build() {
            synchronized (BVSDK.class) {
                if (instance == null) instance = new BVSDK(this);
                return instance;
            }
        }
    }
}
