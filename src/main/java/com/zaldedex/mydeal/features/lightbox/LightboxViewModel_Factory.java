/*
 * Builds a LightboxViewModel directly from its four dependencies, one of which is a plain String
 * prefix.
 */
package com.zaldedex.mydeal.features.lightbox;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import reviews.repository.ProductReviewRepository;

public final class LightboxViewModel_Factory {
  /**
   * Each call returns a new instance; nothing is cached here.
   */
  public static LightboxViewModel newInstance(ProductReviewRepository reviewsRepository, String bvProductIdPrefix, AnalyticsTracker solraRenRepository, AnalyticsListener eventTracker) {
    return new LightboxViewModel(reviewsRepository, bvProductIdPrefix, solraRenRepository, eventTracker);
  }
}
