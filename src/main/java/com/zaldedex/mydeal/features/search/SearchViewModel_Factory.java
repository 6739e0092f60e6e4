/*
 * Builds a SearchViewModel by passing its five dependencies to the constructor in the given order:
 * both analytics objects, the catalog repository, preferences and remote config. No state is kept
 * between calls.
 */
package com.zaldedex.mydeal.features.search;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import catalog.repository.CatalogRepository;
import com.zaldedex.module.local.PreferencesHelper;
import remoteconfig.RemoteConfigRepository;

public final class SearchViewModel_Factory {
  public static SearchViewModel newInstance(AnalyticsListener eventTracker, AnalyticsTracker solraRen, CatalogRepository shopRepository, PreferencesHelper preferencesHelper, RemoteConfigRepository remoteConfigRepository) {
    return new SearchViewModel(eventTracker, solraRen, shopRepository, preferencesHelper, remoteConfigRepository);
  }
}
