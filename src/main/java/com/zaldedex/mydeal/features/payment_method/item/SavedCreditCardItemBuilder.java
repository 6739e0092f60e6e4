package com.zaldedex.mydeal.features.payment_method.item;

import com.zaldedex.module.domain.features.checkout.CustomerCard;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;

/**
 * Attribute setters for the saved card row, named as the payment method list calls them; each returns
 * the builder.
 */
public interface SavedCreditCardItemBuilder {
  SavedCreditCardItemBuilder id(CharSequence id);
  SavedCreditCardItemBuilder customerCard(CustomerCard customerCard);
  SavedCreditCardItemBuilder selected(boolean selected);
  SavedCreditCardItemBuilder failedPaymentMethod(PaymentMethod2 failedPaymentMethod);
  SavedCreditCardItemBuilder errorMsg(String errorMsg);
  SavedCreditCardItemBuilder couponInfo(CouponInfo couponInfo);
  SavedCreditCardItemBuilder onSelect(Function1<? super PaymentMethod2, Unit> onSelect);
  SavedCreditCardItemBuilder onRetry(Function0<Unit> onRetry);
}
