/*
 * Builds CategoryListingViewModel directly from its eight dependencies, for the injection code to
 * call. It holds no state, and each call makes a new view model.
 */
package com.zaldedex.mydeal.features.category.listing;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import app.category.CategoryRepository;
import app.repository2.ProductListingRepository;
import app.wishlist.domain.WishlistRepository;
import com.zaldedex.module.data.features.auth.AuthRepository;
import com.zaldedex.module.local.PreferencesHelper;
import salesforce.SalesForceRepository;

public final class CategoryListingViewModel_Factory {
  /**
   * Each parameter maps to the constructor argument in the same position; the parameter names have
   * no effect on the call.
   */
  public static CategoryListingViewModel newInstance(ProductListingRepository getProductListingUseCase, WishlistRepository wishlistRepository, SalesForceRepository salesForceRepository, AuthRepository authRepository, PreferencesHelper preferencesHelper, AnalyticsListener eventTracker, AnalyticsTracker solraRen, CategoryRepository searchUseCase) {
    return new CategoryListingViewModel(getProductListingUseCase, wishlistRepository, salesForceRepository, authRepository, preferencesHelper, eventTracker, solraRen, searchUseCase);
  }
}
