package com.zaldedex.mydeal.features.payment_method.item;

import androidx.annotation.NonNull;

import com.zaldedex.module.domain.features.checkout.CouponInfo;
import com.zaldedex.module.domain.features.checkout.PaypalAgreement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;

/**
 * {@code PaypalItemBuilder}
 * Builder for the {@link PaypalItem} payment option model.
 */
public interface PaypalItemBuilder {

  /**
   * Every setter returns the builder for chaining. setId, setAgreement and setCouponInfo lack a
   * NonNull mark and may take null; the error message, callbacks and failed payment method are
   * marked NonNull.
   */
  PaypalItemBuilder setId(CharSequence id);



  PaypalItemBuilder setSelected(boolean selected);



  PaypalItemBuilder setAgreement(PaypalAgreement agreement);



  PaypalItemBuilder setTermsAccepted(boolean termsAccepted);



  PaypalItemBuilder setCouponInfo(CouponInfo couponInfo);



  PaypalItemBuilder setErrorMsg(@NonNull String errorMsg);



  PaypalItemBuilder setOnPaymentSelected(@NonNull Function1<? super PaymentMethod2, Unit> onPaymentSelected);



  PaypalItemBuilder setOnRetry(@NonNull Function0<Unit> onRetry);



  PaypalItemBuilder setFailedPaymentMethod(@NonNull PaymentMethod2 failedPaymentMethod);

}
