/*
 * Callback that calls the model's setPreferredCouponPaymentMethod again with the same Checkout it
 * was constructed with, each time it is invoked.
 */
package com.zaldedex.mydeal.features.confirm_order

import com.zaldedex.module.domain.features.checkout.Checkout

class SetPreferredCouponRetryAction(
  val model: ConfirmOrderViewModel,
  private val checkout: Checkout,
) : () -> Unit {

  override fun invoke() {
    model.setPreferredCouponPaymentMethod(
      checkout
    )
  }
}
