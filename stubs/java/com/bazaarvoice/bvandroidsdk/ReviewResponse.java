// Stand-in for the Bazaarvoice SDK (the registry does not serve it): the members the app calls.
package com.bazaarvoice.bvandroidsdk;

import java.util.List;

public final class ReviewResponse {
    private List<Review> results;
    private Integer offset;
    private Integer limit;
    private Integer totalResults;

    public List<Review> getResults() { return results; }
    public Integer getOffset() { return offset; }
    public Integer getLimit() { return limit; }
    public Integer getTotalResults() { return totalResults; }
}
