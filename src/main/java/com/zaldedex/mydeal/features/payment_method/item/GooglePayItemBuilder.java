package com.zaldedex.mydeal.features.payment_method.item;

import com.zaldedex.module.domain.features.checkout.CouponInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;

/**
 * Attribute setters for the Google Pay row, named as the payment method list calls them; each returns
 * the builder.
 */
public interface GooglePayItemBuilder {
  GooglePayItemBuilder id(CharSequence id);
  GooglePayItemBuilder selected(boolean selected);
  GooglePayItemBuilder errorMsg(String errorMsg);
  GooglePayItemBuilder couponInfo(CouponInfo couponInfo);
  GooglePayItemBuilder onRetry(Function0<Unit> onRetry);
  GooglePayItemBuilder onPaymentSelected(Function1<? super PaymentMethod2, Unit> onPaymentSelected);
}
