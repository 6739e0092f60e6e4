/*
 * Builds a ProductReviewsViewModel by passing the review repository, the AnalyticsTracker, the
 * product id prefix string, the feature authority and the event listener straight to its
 * constructor in that order.
 */
package com.zaldedex.mydeal.features.productreviews;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import featureflags.FeatureAuthority;
import reviews.repository.ProductReviewRepository;

public final class ProductReviewsViewModel_Factory {
  public static ProductReviewsViewModel newInstance(ProductReviewRepository reviewsRepository, AnalyticsTracker solraRenRepository, String bvProductIdPrefix, FeatureAuthority featureAuthority, AnalyticsListener eventTracker) {
    return new ProductReviewsViewModel(reviewsRepository, solraRenRepository, bvProductIdPrefix, featureAuthority, eventTracker);
  }
}
