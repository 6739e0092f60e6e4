/*
 * Declares the chainable setters that the AfterPay row's model implements. AfterPayItemModel below
 * stores each value and returns itself, so a caller can set every attribute in one expression
 * before adding the model.
 */
package com.zaldedex.mydeal.features.payment_method.item;

import com.zaldedex.module.domain.features.checkout.AfterPayInfo;
import com.zaldedex.module.domain.features.checkout.CartItem;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;

/**
 * Attribute setters for the AfterPay row, named as the payment method list calls them; each returns
 * the builder.
 */
public interface AfterPayItemBuilder {
  AfterPayItemBuilder id(CharSequence id);
  /**
   * AfterPayItemModel routes this flag into setChecked, not into a field named selected.
   */
  AfterPayItemBuilder selected(boolean selected);
  AfterPayItemBuilder info(AfterPayInfo info);
  AfterPayItemBuilder cartItems(List<CartItem> cartItems);
  AfterPayItemBuilder failedPaymentMethod(PaymentMethod2 failedPaymentMethod);
  AfterPayItemBuilder errorMsg(String errorMsg);
  AfterPayItemBuilder couponInfo(CouponInfo couponInfo);
  AfterPayItemBuilder onPaymentSelected(Function1<? super PaymentMethod2, Unit> onPaymentSelected);
  /**
   * Takes a no-argument Kotlin callback, which the model keeps in onRemoveCouponListener.
   */
  AfterPayItemBuilder onRetry(Function0<Unit> onRetry);
  AfterPayItemBuilder onRestrictedItemsClick(Function1<? super List<CartItem>, Unit> onRestrictedItemsClick);
}
