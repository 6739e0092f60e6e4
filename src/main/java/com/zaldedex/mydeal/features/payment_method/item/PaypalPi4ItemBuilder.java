package com.zaldedex.mydeal.features.payment_method.item;

import com.zaldedex.module.domain.features.checkout.PaypalPi4Info;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;

/**
 * Attribute setters for the PayPal Pay in 4 row, named as the payment method list calls them; each returns
 * the builder.
 */
public interface PaypalPi4ItemBuilder {
  PaypalPi4ItemBuilder id(CharSequence id);
  PaypalPi4ItemBuilder selected(boolean selected);
  PaypalPi4ItemBuilder info(PaypalPi4Info info);
  PaypalPi4ItemBuilder failedPaymentMethod(PaymentMethod2 failedPaymentMethod);
  PaypalPi4ItemBuilder errorMsg(String errorMsg);
  PaypalPi4ItemBuilder couponInfo(CouponInfo couponInfo);
  PaypalPi4ItemBuilder onSelect(Function1<? super PaymentMethod2, Unit> onSelect);
  PaypalPi4ItemBuilder onRetry(Function0<Unit> onRetry);
}
