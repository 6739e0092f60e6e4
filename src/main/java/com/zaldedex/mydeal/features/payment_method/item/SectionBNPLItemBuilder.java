/*
 * Lists the setters a caller chains to fill the pay-later row: the payment options, the
 * ZipPayInfo, AfterPayInfo and PaypalPi4Info details, a coupon, and a callback that receives the
 * chosen PaymentMethod2.
 */
package com.zaldedex.mydeal.features.payment_method.item;

import com.zaldedex.module.domain.features.checkout.ZipPayInfo;
import com.zaldedex.module.domain.features.checkout.PaypalPi4Info;
import payment.options.PaymentOption;
import com.zaldedex.module.domain.features.checkout.AfterPayInfo;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;

/**
 * Attribute setters for the row of pay-later logos, named as the payment method list calls them; each returns
 * the builder.
 */
public interface SectionBNPLItemBuilder {
  SectionBNPLItemBuilder id(CharSequence id);
  SectionBNPLItemBuilder options(List<PaymentOption> options);
  SectionBNPLItemBuilder zipPayInfo(ZipPayInfo zipPayInfo);
  SectionBNPLItemBuilder afterPayInfo(AfterPayInfo afterPayInfo);
  SectionBNPLItemBuilder paypalPi4Info(PaypalPi4Info paypalPi4Info);
  SectionBNPLItemBuilder couponInfo(CouponInfo couponInfo);
  /**
   * SectionBNPLItemModel keeps this callback in onOptionSelectedListener.
   */
  SectionBNPLItemBuilder onPaymentSelected(Function1<? super PaymentMethod2, Unit> onPaymentSelected);
}
