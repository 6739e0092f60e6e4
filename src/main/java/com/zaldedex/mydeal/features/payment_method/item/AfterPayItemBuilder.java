package com.zaldedex.mydeal.features.payment_method.item;

import androidx.annotation.NonNull;

import com.zaldedex.module.domain.features.checkout.AfterPayInfo;
import com.zaldedex.module.domain.features.checkout.CartItem;
import com.zaldedex.module.domain.features.checkout.CouponInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;

/**
 * {@code AfterPayItemBuilder}
 * Builder for the {@link AfterPayItem} payment option model.
 */
public interface AfterPayItemBuilder {

  /**
   * Every setter returns the builder so calls can be chained. setId and setCouponInfo carry no
   * NonNull mark, so null may be passed; all other reference arguments are annotated NonNull.
   */
  AfterPayItemBuilder setId(CharSequence id);



  AfterPayItemBuilder setSelected(boolean selected);



  AfterPayItemBuilder setInfo(@NonNull AfterPayInfo info);



  AfterPayItemBuilder setCartItems(@NonNull List<CartItem> cartItems);



  AfterPayItemBuilder setCouponInfo(CouponInfo couponInfo);



  AfterPayItemBuilder setOnOptionSelected(@NonNull Function1<? super PaymentMethod2, Unit> onOptionSelected);



  AfterPayItemBuilder setErrorMsg(@NonNull String errorMsg);



  AfterPayItemBuilder setOnRetry(@NonNull Function0<Unit> onRetry);



  AfterPayItemBuilder setFailedPaymentMethod(@NonNull PaymentMethod2 failedPaymentMethod);



  /**
   * The callback takes a list of CartItem, while setOnOptionSelected takes a single
   * PaymentMethod2.
   */
  AfterPayItemBuilder setOnMoveToWishlist(@NonNull Function1<? super List<CartItem>, Unit> onMoveToWishlist);

}
