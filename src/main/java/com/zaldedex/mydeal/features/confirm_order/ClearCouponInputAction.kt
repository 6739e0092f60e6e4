/*
 * Zero-argument callback that delegates straight to the view model's clearCouponInput, adding no
 * logic of its own.
 */
package com.zaldedex.mydeal.features.confirm_order

internal class ClearCouponInputAction(
  private val fragment: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
) : kotlin.Function0<Unit> {
  override fun invoke() {
    fragment.viewModel.clearCouponInput()
  }
}
