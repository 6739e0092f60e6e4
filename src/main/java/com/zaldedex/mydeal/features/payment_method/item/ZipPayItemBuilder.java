package com.zaldedex.mydeal.features.payment_method.item;

import androidx.annotation.NonNull;

import com.zaldedex.module.domain.features.checkout.CouponInfo;
import com.zaldedex.module.domain.features.checkout.ZipPayInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import payment.PaymentMethod2;

/**
 * Chainable setters for the Zip pay row. setOnRetry's argument fills the coupon-removal listener.
 * Only setIdString and setCouponInfo accept null.
 */
public interface ZipPayItemBuilder {
  ZipPayItemBuilder setZipPayInfo(@NonNull ZipPayInfo zipPayInfo);

  ZipPayItemBuilder setIdString(CharSequence id);

  ZipPayItemBuilder setSelected(boolean selected);

  ZipPayItemBuilder setCouponInfo(CouponInfo couponInfo);

  ZipPayItemBuilder setOnPaymentSelected(@NonNull Function1<? super PaymentMethod2, Unit> onOptionSelectedListener);

  ZipPayItemBuilder setErrorMsg(@NonNull String errorMsg);

  ZipPayItemBuilder setOnRetry(@NonNull Function0<Unit> onRemoveCouponListener);

  ZipPayItemBuilder setFailedPaymentMethod(@NonNull PaymentMethod2 failedPaymentMethod);
}
