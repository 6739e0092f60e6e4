/*
 * Removes the given coupon code from the fragment's checkout by calling the view model.
 */
package com.zaldedex.mydeal.features.confirm_order

internal class RemoveDiscountAction(
  private val fragment: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
) : kotlin.Function1<String, Unit> {
  override fun invoke(
    couponCode: String
  ) {
    val viewModel: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderViewModel = fragment.viewModel
    // The code is passed through unchanged, with no blank or format check.
    viewModel.removeDiscount2(couponCode, fragment.checkoutId)
  }
}
