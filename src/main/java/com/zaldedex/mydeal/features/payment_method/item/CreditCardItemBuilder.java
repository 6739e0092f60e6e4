/*
 * Declares the chainable setters for the new-card row. CreditCardItemModel implements them,
 * keeping each value on CreditCardItem and returning itself so calls can chain. Besides selection,
 * coupon and error state, the row takes the secure-fields web view and its form height.
 */
package com.zaldedex.mydeal.features.payment_method.item;

import com.zaldedex.mydeal.features.payment_method.SecureFieldsCreditCardWebView;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;

/**
 * Attribute setters for the new card row with the secure card form, named as the payment method list calls them; each returns
 * the builder.
 */
public interface CreditCardItemBuilder {
  CreditCardItemBuilder id(CharSequence id);
  CreditCardItemBuilder selected(boolean selected);
  /**
   * The model stores this flag through setEnabled, so it reads back as getEnabled.
   */
  CreditCardItemBuilder hasExistingCards(boolean hasExistingCards);
  CreditCardItemBuilder option(PaymentMethod2 option);
  CreditCardItemBuilder failedPaymentMethod(PaymentMethod2 failedPaymentMethod);
  CreditCardItemBuilder couponInfo(CouponInfo couponInfo);
  CreditCardItemBuilder errorMsg(String errorMsg);
  CreditCardItemBuilder onPaymentSelected(Function1<? super PaymentMethod2, Unit> onPaymentSelected);
  CreditCardItemBuilder onCreditCardChanged(Function1<? super PaymentMethod2.CreditCard, Unit> onCreditCardChanged);
  CreditCardItemBuilder onRetry(Function0<Unit> onRetry);
  CreditCardItemBuilder webView(SecureFieldsCreditCardWebView webView);
  /**
   * A boxed Integer, so null can be passed.
   */
  CreditCardItemBuilder formHeight(Integer formHeight);
}
