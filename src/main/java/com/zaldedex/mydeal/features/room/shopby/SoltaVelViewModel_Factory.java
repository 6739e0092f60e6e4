/*
 * Builds a SoltaVelViewModel by passing the catalog repository and both analytics objects straight
 * to its constructor, keeping no state.
 */
package com.zaldedex.mydeal.features.room.shopby;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import catalog.repository.CatalogRepository;

public final class SoltaVelViewModel_Factory {
  public static SoltaVelViewModel newInstance(CatalogRepository shopRepository, AnalyticsListener eventTracker, AnalyticsTracker solraRen) {
    return new SoltaVelViewModel(shopRepository, eventTracker, solraRen);
  }
}
