// Stand-in for the Bazaarvoice SDK (the registry does not serve it): the members the app calls.
package com.bazaarvoice.bvandroidsdk;

import java.util.ArrayList;
import java.util.List;

public final class ReviewsRequest {
    final String productId;
    final int limit;
    final int offset;
    final List<String> filters;
    final List<String> sorts;

    ReviewsRequest(Builder b) {
        this.productId = b.productId;
        this.limit = b.limit;
        this.offset = b.offset;
        this.filters = b.filters;
        this.sorts = b.sorts;
    }

    public static final class Builder {
        final String productId;
        final int limit;
        final int offset;
        final List<String> filters = new ArrayList<>();
        final List<String> sorts = new ArrayList<>();

        public Builder(String productId, int limit, int offset) {
            this.productId = productId;
            this.limit = limit;
            this.offset = offset;
        }

        public Builder addFilter(ReviewOptions.Filter filter, EqualityOperator op, String value) {
            filters.add(filter.name() + ":" + op.name().toLowerCase() + ":" + value);
            return this;
        }

        public Builder addSort(ReviewOptions.Sort sort, SortOrder order) {
            sorts.add(sort.name() + ":" + order.name().toLowerCase());
            return this;
        }

        public ReviewsRequest build() {
            return new ReviewsRequest(this);
        }
    }
}
