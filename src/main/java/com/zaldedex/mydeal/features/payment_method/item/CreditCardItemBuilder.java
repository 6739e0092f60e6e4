package com.zaldedex.mydeal.features.payment_method.item;

import androidx.annotation.NonNull;

import com.zaldedex.module.domain.features.checkout.CouponInfo;
import com.zaldedex.mydeal.features.payment_method.SecureFieldsCreditCardWebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;

/**
 * {@code CreditCardItemBuilder}
 * Builder for the {@link CreditCardItem} payment option model.
 */
public interface CreditCardItemBuilder {



  /**
   * Every setter returns the builder for chaining. setId, setCouponInfo, setWebView and
   * setFormHeight carry no NonNull mark and may receive null.
   */
  CreditCardItemBuilder setId(CharSequence id);



  CreditCardItemBuilder setOption(@NonNull PaymentMethod2 option);



  CreditCardItemBuilder setOnCreditCardChanged(@NonNull Function1<? super PaymentMethod2.CreditCard, Unit> onCreditCardChanged);



  CreditCardItemBuilder setHasExistingCards(boolean hasExistingCards);



  CreditCardItemBuilder setSelected(boolean selected);



  CreditCardItemBuilder setFailedPaymentMethod(@NonNull PaymentMethod2 failedPaymentMethod);



  CreditCardItemBuilder setErrorMsg(@NonNull String errorMsg);



  CreditCardItemBuilder setCouponInfo(CouponInfo couponInfo);



  CreditCardItemBuilder setWebView(SecureFieldsCreditCardWebView webView);



  /**
   * The height is a boxed Integer, so null is accepted and compares differently from 0.
   */
  CreditCardItemBuilder setFormHeight(Integer formHeight);



  CreditCardItemBuilder setOnOptionSelected(@NonNull Function1<? super PaymentMethod2, Unit> onOptionSelected);



  CreditCardItemBuilder setOnRetry(@NonNull Function0<Unit> onRetry);

}
