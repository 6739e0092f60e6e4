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
public interface SavedPaypalItemBuilder {
  SavedPaypalItemBuilder id(CharSequence id);
  SavedPaypalItemBuilder paypalPi4Enabled(boolean paypalPi4Enabled);
  SavedPaypalItemBuilder paypalAgreement(PaypalAgreement paypalAgreement);
  SavedPaypalItemBuilder failedPaymentMethod(PaymentMethod2 failedPaymentMethod);
  SavedPaypalItemBuilder errorMsg(String errorMsg);
  SavedPaypalItemBuilder couponInfo(CouponInfo couponInfo);
  SavedPaypalItemBuilder selected(boolean selected);
  SavedPaypalItemBuilder onSelect(Function1<? super PaymentMethod2, Unit> onSelect);
  SavedPaypalItemBuilder onRetry(Function0<Unit> onRetry);
}
