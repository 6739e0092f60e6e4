// Stand-in for the Bazaarvoice SDK (the registry does not serve it): the members the app calls.
package com.bazaarvoice.bvandroidsdk;

public final class SyndicatedSource {
    private String clientId;
    private String name;
    private String contentLink;

    public String getClientId() { return clientId; }
    public String getName() { return name; }
    public String getContentLink() { return contentLink; }
}
