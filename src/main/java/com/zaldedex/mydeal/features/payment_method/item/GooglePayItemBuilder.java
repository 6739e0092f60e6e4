package com.zaldedex.mydeal.features.payment_method.item;

import androidx.annotation.NonNull;

import com.zaldedex.module.domain.features.checkout.CouponInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;

/**
 * {@code GooglePayItemBuilder}
 * Builder for the {@link GooglePayItem} payment option model.
 */
public interface GooglePayItemBuilder {



  /**
   * Setters chain. setErrorMsg, setCouponInfo and setId have no NonNull mark, so they accept null.
   */
  GooglePayItemBuilder setId(CharSequence id);



  GooglePayItemBuilder setSelected(boolean selected);



  GooglePayItemBuilder setErrorMsg(String errorMessage);



  /**
   * The callback takes the chosen PaymentMethod2.
   */
  GooglePayItemBuilder setOnPaymentSelected(@NonNull Function1<? super PaymentMethod2, Unit> onPaymentSelected);



  GooglePayItemBuilder setCouponInfo(CouponInfo couponInfo);



  GooglePayItemBuilder setOnRetry(@NonNull Function0<Unit> onRetry);

}
