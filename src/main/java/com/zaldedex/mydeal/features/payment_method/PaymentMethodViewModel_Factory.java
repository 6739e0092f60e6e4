/*
 * Builds a PaymentMethodViewModel from eleven collaborators, in constructor order. Two pairs of
 * types share simple names, so app.checkout3.CheckoutRepository and
 * app.repository2.PaymentRepository are written out in full next to the imported checkout and
 * payment ones. They go to creditCheckoutRepository and savedPaymentRepository, kept apart from
 * checkoutRepository and paymentRepository.
 */
package com.zaldedex.mydeal.features.payment_method;

import com.zaldedex.module.data.features.auth.AuthRepository;
import app.wishlist.domain.WishlistRepository;
import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import app.cart.model.CartService;
import repository.CartRepository;
import auth.AuthLocalSourceBridge;
import checkout.CheckoutRepository;
import payment.PaymentRepository;

public final class PaymentMethodViewModel_Factory {
  public static PaymentMethodViewModel newInstance(PaymentRepository paymentRepository,
      AuthRepository authRepository, CheckoutRepository checkoutRepository,
      WishlistRepository wishlistRepository, CartRepository cartRepository,
      app.checkout3.CheckoutRepository creditCheckoutRepository, CartService cartService,
      app.repository2.PaymentRepository savedPaymentRepository,
      AuthLocalSourceBridge authLocalSource, AnalyticsListener eventTracker,
      AnalyticsTracker analyticsTracker) {
    return new PaymentMethodViewModel(paymentRepository, authRepository, checkoutRepository, wishlistRepository, cartRepository, creditCheckoutRepository, cartService, savedPaymentRepository, authLocalSource, eventTracker, analyticsTracker);
  }
}
