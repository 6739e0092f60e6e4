package com.zaldedex.mydeal.features.payment_method.item;

import com.zaldedex.module.domain.features.checkout.CouponInfo;
import com.zaldedex.module.domain.features.checkout.PaypalAgreement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Chained setters for the PayPal row, each returning the builder. paypalAgreement is marked
 * NonNull here, while couponInfo may be null.
 */
public interface PaypalItemBuilder2 {
  PaypalItemBuilder2 paypalAgreement(@androidx.annotation.NonNull PaypalAgreement paypalAgreement);

  PaypalItemBuilder2 id(CharSequence charSequence);

  PaypalItemBuilder2 paypalPi4Enabled(boolean paypalPi4Enabled);

  PaypalItemBuilder2 couponInfo(CouponInfo couponInfo);

  PaypalItemBuilder2 onSelect(@androidx.annotation.NonNull Function1<? super PaymentMethods.PaymentMethod2, Unit> onSelect);

  PaypalItemBuilder2 errorMsg(@androidx.annotation.NonNull String errorMsg);

  PaypalItemBuilder2 onRetry(@androidx.annotation.NonNull Function0<Unit> onRetry);

  PaypalItemBuilder2 failedPaymentMethod(
      @androidx.annotation.NonNull PaymentMethods.PaymentMethod2 failedPaymentMethod);

  PaypalItemBuilder2 selected(boolean selected);
}
