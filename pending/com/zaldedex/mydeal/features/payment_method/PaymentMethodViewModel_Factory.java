package com.zaldedex.mydeal.features.payment_method;

import com.zaldedex.module.data.features.auth.AuthRepository;
import app.wishlist.domain.WishlistRepository;
import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import app.cart.model.CartService;
import app.repository2.SavedPaymentRepository;
import auth.AuthLocalSourceBridge;
import app.cart.model.DealCartService;
import checkout.CheckoutRepository;
import creditcheckout.CreditCheckoutRepository;
import payment.PaymentRepository;

public final class PaymentMethodViewModel_Factory {
  /**
   * Takes eleven dependencies and forwards them to the constructor in this exact order, creating a
   * new view model per call. Nothing here checks for null, so any null passes through unchanged.
   */
  public static PaymentMethodViewModel newInstance(PaymentRepository paymentRepository,
      AuthRepository authRepository, CheckoutRepository checkoutRepository,
      WishlistRepository wishlistRepository, DealCartService cartRepository,
      CreditCheckoutRepository creditCheckoutRepository, CartService cartService,
      SavedPaymentRepository savedPaymentRepository,
      AuthLocalSourceBridge authLocalSource, AnalyticsListener eventTracker,
      AnalyticsTracker analyticsTracker) {
    return new PaymentMethodViewModel(paymentRepository, authRepository, checkoutRepository, wishlistRepository, cartRepository, creditCheckoutRepository, cartService, savedPaymentRepository, authLocalSource, eventTracker, analyticsTracker);
  }
}
