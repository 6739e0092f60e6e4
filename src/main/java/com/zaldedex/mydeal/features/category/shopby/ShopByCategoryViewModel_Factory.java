/*
 * Builds a ShopByCategoryViewModel from a catalog repository, two analytics sinks, the auth
 * repository, local settings and the feature authority, passing each one to the constructor in the
 * order received and keeping no state of its own.
 */
package com.zaldedex.mydeal.features.category.shopby;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import catalog.repository.CatalogRepository;
import com.zaldedex.module.data.features.auth.AuthRepository;
import featureflags.FeatureAuthority;
import settings.LocalSettings;

public final class ShopByCategoryViewModel_Factory {
  public static ShopByCategoryViewModel newInstance(CatalogRepository shopRepository, AnalyticsListener eventTracker, AnalyticsTracker solraRen, AuthRepository authRepository, LocalSettings coachMarkPreferences, FeatureAuthority featureAuthority) {
    return new ShopByCategoryViewModel(shopRepository, eventTracker, solraRen, authRepository, coachMarkPreferences, featureAuthority);
  }
}
