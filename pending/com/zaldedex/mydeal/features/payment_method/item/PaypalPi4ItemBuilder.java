package com.zaldedex.mydeal.features.payment_method.item;

import com.zaldedex.module.domain.features.checkout.CouponInfo;
import com.zaldedex.module.domain.features.checkout.PaypalPi4Info;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Chained setters for the PayPal Pi4 row, each returning the builder. couponInfo may be null. The
 * other object arguments are marked NonNull.
 */
public interface PaypalPi4ItemBuilder {
  PaypalPi4ItemBuilder id(CharSequence charSequence);

  PaypalPi4ItemBuilder selected(boolean selected);

  PaypalPi4ItemBuilder couponInfo(CouponInfo couponInfo);

  PaypalPi4ItemBuilder onSelect(@androidx.annotation.NonNull Function1<? super PaymentMethods.PaymentMethod2, Unit> onSelect);

  PaypalPi4ItemBuilder failedPaymentMethod(
      @androidx.annotation.NonNull PaymentMethods.PaymentMethod2 failedPaymentMethod);

  PaypalPi4ItemBuilder info(@androidx.annotation.NonNull PaypalPi4Info info);

  PaypalPi4ItemBuilder errorMsg(@androidx.annotation.NonNull String errorMsg);

  PaypalPi4ItemBuilder onRetry(@androidx.annotation.NonNull Function0<Unit> onRetry);
}
