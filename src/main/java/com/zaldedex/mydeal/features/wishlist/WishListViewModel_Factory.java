/*
 * Creates a WishListViewModel from nine dependencies and forwards them to the constructor
 * unchanged, keeping no state. One of them is the FeatureAuthority that WishListFragment also
 * receives through field injection.
 */
package com.zaldedex.mydeal.features.wishlist;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import app.cart.model.DealCartService;
import app.session.SessionStore;
import app.wishlist.domain.WishlistRepository;
import com.zaldedex.module.data.features.auth.AuthRepository;
import settings.LocalSettings;
import featureflags.FeatureAuthority;
import product.ProductRepository;

public final class WishListViewModel_Factory {
  /**
   * All nine parameter types are distinct, so a misordered argument is a compile error rather than
   * a silent swap.
   */
  public static WishListViewModel newInstance(SessionStore authLocalSource, WishlistRepository wishlistRepository, AnalyticsListener eventTracker, AnalyticsTracker solraRen, DealCartService cartRepository, ProductRepository productRepository, AuthRepository authRepository, LocalSettings coachMarkPreferences, FeatureAuthority featureAuthority) {
    return new WishListViewModel(authLocalSource, wishlistRepository, eventTracker, solraRen, cartRepository, productRepository, authRepository, coachMarkPreferences, featureAuthority);
  }
}
