/*
 * Creates a SellerProfileViewModel from six dependencies and forwards them to the constructor in
 * the same order, keeping nothing between calls.
 */
package com.zaldedex.mydeal.features.seller;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import app.repository2.SellerRepository;
import app.wishlist.domain.WishlistRepository;
import com.zaldedex.module.data.features.auth.AuthRepository;
import product.ProductRepository;

public final class SellerProfileViewModel_Factory {
  /**
   * All six parameter types differ, so the compiler rejects arguments passed in the wrong order.
   */
  public static SellerProfileViewModel newInstance(ProductRepository productRepository, SellerRepository sellerProfileUseCase, WishlistRepository wishlistRepository, AuthRepository authRepository, AnalyticsListener eventTracker, AnalyticsTracker solraRen) {
    return new SellerProfileViewModel(productRepository, sellerProfileUseCase, wishlistRepository, authRepository, eventTracker, solraRen);
  }
}
