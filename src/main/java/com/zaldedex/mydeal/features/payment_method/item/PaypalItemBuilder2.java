package com.zaldedex.mydeal.features.payment_method.item;

import com.zaldedex.module.domain.features.checkout.CouponInfo;
import com.zaldedex.module.domain.features.checkout.PaypalAgreement;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;

/**
 * Attribute setters for the saved PayPal agreement row, named as the payment method list calls them; each returns
 * the builder.
 */
public interface PaypalItemBuilder2 {
  PaypalItemBuilder2 id(CharSequence id);
  PaypalItemBuilder2 paypalPi4Enabled(boolean paypalPi4Enabled);
  PaypalItemBuilder2 paypalAgreement(PaypalAgreement paypalAgreement);
  PaypalItemBuilder2 failedPaymentMethod(PaymentMethod2 failedPaymentMethod);
  PaypalItemBuilder2 errorMsg(String errorMsg);
  PaypalItemBuilder2 couponInfo(CouponInfo couponInfo);
  PaypalItemBuilder2 selected(boolean selected);
  PaypalItemBuilder2 onSelect(Function1<? super PaymentMethod2, Unit> onSelect);
  PaypalItemBuilder2 onRetry(Function0<Unit> onRetry);
}
