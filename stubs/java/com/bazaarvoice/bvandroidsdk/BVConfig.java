// Stand-in for the Bazaarvoice SDK (the registry does not serve it): the members the app calls.
package com.bazaarvoice.bvandroidsdk;

public final class BVConfig {
    final String clientId;
    final String apiKeyConversations;

    public BVConfig(String clientId, String apiKeyConversations) {
        this.clientId = clientId;
        this.apiKeyConversations = apiKeyConversations;
    }
}
