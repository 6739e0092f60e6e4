/*
 * Builds a ProductDetailsViewModel by passing its seventeen dependencies unchanged to the
 * constructor; only this static newInstance is present.
 */
package app.product;

import app.cart.model.CartService;
import app.cart.model.DealCartService;
import app.repository2.ProductDetailsRepository;

import checkout.CheckoutRepository;

import com.zaldedex.module.data.features.PreferencesRepository;
import com.zaldedex.mydeal.features.productdetails.ProductDetailsViewModel;

import kotlinx.coroutines.CoroutineDispatcher;

import salesforce.SalesForceRepository;

public final class ProductDetailsViewModel_Factory {
  /**
   * Besides fifteen repository, service and analytics collaborators, the caller supplies
   * productSlug, a String, and the CoroutineDispatcher. No argument is checked, so nulls reach the
   * constructor as given.
   */
  public static ProductDetailsViewModel newInstance(
      product.ProductRepository productRepository, deal.DealRepository dealRepository,
      ProductDetailsRepository productDetailsRepository, DealCartService dealCartService,
      CheckoutRepository checkoutRepository, SalesForceRepository salesForceRepository,
      com.zaldedex.module.data.features.auth.AuthRepository authRepository, auth.AuthLocalSourceBridge authLocalSourceBridge,
      app.wishlist.domain.WishlistRepository wishlistRepository, CartService cartService,
      reviews.repository.ProductReviewRepository productReviewRepository, PreferencesRepository preferencesRepository,
      app.analytics.dispatch.AnalyticsListener analyticsListener, app.analytics3.AnalyticsTracker analyticsTracker,
      featureflags.FeatureAuthority featureAuthority, String productSlug, CoroutineDispatcher dispatcher) {
    // Arguments are forwarded by position, so their order must match the ProductDetailsViewModel
    // constructor exactly; two neighbouring parameters of the same type swapped here would still
    // compile.
    return new ProductDetailsViewModel(productRepository, dealRepository, productDetailsRepository, dealCartService, checkoutRepository, salesForceRepository, authRepository, authLocalSourceBridge, wishlistRepository, cartService, productReviewRepository, preferencesRepository, analyticsListener, analyticsTracker, featureAuthority, productSlug, dispatcher);
  }
}
