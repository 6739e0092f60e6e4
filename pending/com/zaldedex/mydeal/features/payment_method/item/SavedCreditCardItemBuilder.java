package com.zaldedex.mydeal.features.payment_method.item;

import com.zaldedex.module.domain.features.checkout.CouponInfo;
import com.zaldedex.module.domain.features.checkout.CustomerCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Chained setters for the saved card row. customerCard is marked NonNull and couponInfo may be
 * null. Each call returns the builder, so calls can be chained.
 */
public interface SavedCreditCardItemBuilder {
  SavedCreditCardItemBuilder customerCard(@androidx.annotation.NonNull CustomerCard customerCard);

  SavedCreditCardItemBuilder id(CharSequence charSequence);

  SavedCreditCardItemBuilder selected(boolean selected);

  SavedCreditCardItemBuilder couponInfo(CouponInfo couponInfo);

  SavedCreditCardItemBuilder onSelect(@androidx.annotation.NonNull Function1<? super PaymentMethods.PaymentMethod2, Unit> onSelect);

  SavedCreditCardItemBuilder failedPaymentMethod(
      @androidx.annotation.NonNull PaymentMethods.PaymentMethod2 failedPaymentMethod);

  SavedCreditCardItemBuilder errorMsg(@androidx.annotation.NonNull String errorMsg);

  SavedCreditCardItemBuilder onRetry(@androidx.annotation.NonNull Function0<Unit> onRetry);
}
