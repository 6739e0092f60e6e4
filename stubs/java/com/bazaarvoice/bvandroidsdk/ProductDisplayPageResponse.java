// Stand-in for the Bazaarvoice SDK (the registry does not serve it): the members the app calls.
package com.bazaarvoice.bvandroidsdk;

import java.util.List;

public final class ProductDisplayPageResponse {
    private List<Product> results;

    public List<Product> getResults() { return results; }
}
