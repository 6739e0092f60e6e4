/*
 * Declares the chainable setters for the PayPal row's model. Each returns PaypalItemBuilder, so
 * one expression can set the agreement, the failure, error and coupon state, a terms flag and two
 * callbacks.
 */
package com.zaldedex.mydeal.features.payment_method.item;

import com.zaldedex.module.domain.features.checkout.CouponInfo;
import com.zaldedex.module.domain.features.checkout.PaypalAgreement;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;

/**
 * Attribute setters for the PayPal row, named as the payment method list calls them; each returns
 * the builder.
 */
public interface PaypalItemBuilder {
  PaypalItemBuilder id(CharSequence id);
  PaypalItemBuilder selected(boolean selected);
  PaypalItemBuilder agreement(PaypalAgreement agreement);
  PaypalItemBuilder failedPaymentMethod(PaymentMethod2 failedPaymentMethod);
  PaypalItemBuilder errorMsg(String errorMsg);
  PaypalItemBuilder couponInfo(CouponInfo couponInfo);
  PaypalItemBuilder termsAccepted(boolean termsAccepted);
  PaypalItemBuilder onPaymentSelected(Function1<? super PaymentMethod2, Unit> onPaymentSelected);
  /**
   * Takes a no-argument Kotlin function; Unit is Kotlin's void result.
   */
  PaypalItemBuilder onRetry(Function0<Unit> onRetry);
}
