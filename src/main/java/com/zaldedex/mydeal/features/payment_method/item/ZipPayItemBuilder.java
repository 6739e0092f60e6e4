package com.zaldedex.mydeal.features.payment_method.item;

import com.zaldedex.module.domain.features.checkout.ZipPayInfo;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;

/**
 * Attribute setters for the Zip row, named as the payment method list calls them; each returns
 * the builder.
 */
public interface ZipPayItemBuilder {
  ZipPayItemBuilder id(CharSequence id);
  ZipPayItemBuilder selected(boolean selected);
  ZipPayItemBuilder zipPayInfo(ZipPayInfo zipPayInfo);
  ZipPayItemBuilder failedPaymentMethod(PaymentMethod2 failedPaymentMethod);
  ZipPayItemBuilder errorMsg(String errorMsg);
  ZipPayItemBuilder couponInfo(CouponInfo couponInfo);
  ZipPayItemBuilder onPaymentSelected(Function1<? super PaymentMethod2, Unit> onPaymentSelected);
  ZipPayItemBuilder onRetry(Function0<Unit> onRetry);
}
