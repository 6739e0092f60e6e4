// Stand-in for the Bazaarvoice SDK (the registry does not serve it): the members the app calls.
package com.bazaarvoice.bvandroidsdk;

public final class BVConfig {
    final String clientId;

    private BVConfig(String clientId) {
        this.clientId = clientId;
    }

    public static final class Builder {
        private String clientId;

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public BVConfig build() {
            return new BVConfig(clientId);
        }
    }
}
