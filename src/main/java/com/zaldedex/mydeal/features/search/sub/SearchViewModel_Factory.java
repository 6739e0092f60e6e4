/*
 * Builds a SearchViewModel from its six dependencies, passed straight to the constructor in the
 * same order; the class holds no state.
 */
package com.zaldedex.mydeal.features.search.sub;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import app.category.CategoryRepository;
import app.repository.SearchRepository;
import com.zaldedex.module.data.features.auth.AuthRepository;
import com.zaldedex.module.local.PreferencesHelper;

public final class SearchViewModel_Factory {
  /**
   * Every parameter type differs, so arguments given out of order fail to compile.
   */
  public static SearchViewModel newInstance(AuthRepository authRepository, SearchRepository searchRepository, PreferencesHelper preferencesHelper, AnalyticsListener eventTracker, AnalyticsTracker solraRen, CategoryRepository searchUseCase) {
    return new SearchViewModel(authRepository, searchRepository, preferencesHelper, eventTracker, solraRen, searchUseCase);
  }
}
