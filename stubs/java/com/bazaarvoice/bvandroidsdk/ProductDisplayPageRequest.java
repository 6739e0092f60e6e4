// Stand-in for the Bazaarvoice SDK (the registry does not serve it): the members the app calls.
package com.bazaarvoice.bvandroidsdk;

import java.util.ArrayList;
import java.util.List;

public final class ProductDisplayPageRequest {
    final String productId;
    final int reviewLimit;
    final List<String> reviewFilters;
    final List<String> reviewSorts;

    ProductDisplayPageRequest(Builder b) {
        this.productId = b.productId;
        this.reviewLimit = b.reviewLimit;
        this.reviewFilters = b.reviewFilters;
        this.reviewSorts = b.reviewSorts;
    }

    public static final class Builder {
        final String productId;
        int reviewLimit;
        final List<String> reviewFilters = new ArrayList<>();
        final List<String> reviewSorts = new ArrayList<>();

        public Builder(String productId) {
            this.productId = productId;
        }

        /**
         * Empty here, so no statistics are requested, unlike the real builder, which adds them.
         */
        public Builder addIncludeStatistics(PDPContentType type) {
            return this;
        }

        /**
         * Keeps only the limit and ignores the content type, which the real builder records.
         */
        public Builder addIncludeContent(PDPContentType type, int limit) {
            this.reviewLimit = limit;
            return this;
        }

        public Builder addReviewSort(ReviewOptions.Sort sort, SortOrder order) {
            reviewSorts.add(sort.name() + ":" + order.name().toLowerCase());
            return this;
        }

        public Builder addReviewFilter(ReviewOptions.Filter filter, EqualityOperator op, String value) {
            reviewFilters.add(filter.name() + ":" + op.name().toLowerCase() + ":" + value);
            return this;
        }

        public ProductDisplayPageRequest build() {
            return new ProductDisplayPageRequest(this);
        }
    }
}
