package com.zaldedex.mydeal.features.payment_method.item;

import androidx.annotation.NonNull;

import com.zaldedex.module.domain.features.checkout.AfterPayInfo;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import com.zaldedex.module.domain.features.checkout.PaypalPi4Info;
import com.zaldedex.module.domain.features.checkout.ZipPayInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import payment.PaymentMethod2;
import payment.options.PaymentOption;

public interface SectionBNPLItemBuilder {
  SectionBNPLItemBuilder setZipPayInfo(@NonNull ZipPayInfo zipPayInfo);

  SectionBNPLItemBuilder setAfterPayInfo(@NonNull AfterPayInfo afterPayInfo);

  SectionBNPLItemBuilder setIdString(CharSequence id);

  SectionBNPLItemBuilder setOptions(@NonNull List<? extends PaymentOption> options);

  SectionBNPLItemBuilder setCouponInfo(CouponInfo coupon);

  SectionBNPLItemBuilder setOnPaymentSelected(@NonNull Function1<? super PaymentMethod2, Unit> onOptionSelectedListener);

  SectionBNPLItemBuilder setPaypalPi4Info(@NonNull PaypalPi4Info paypalPi4Info);
}
