package app.shop.di;

import com.zaldedex.mydeal.features.category.DialogCoupon;

public interface DialogCouponInjector {
  /**
   * Implemented by the fragment component, which Hilt_DialogCoupon casts to this type.
   */
  void inject(DialogCoupon dialogCoupon);
}
