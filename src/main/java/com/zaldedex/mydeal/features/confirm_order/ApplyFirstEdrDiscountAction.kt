/*
 * Asks the view model to apply the first Edr discount to the cart of the fragment's current
 * checkout.
 */
package com.zaldedex.mydeal.features.confirm_order

internal class ApplyFirstEdrDiscountAction(
  private val fragment: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
) : kotlin.Function0<Unit> {
  override fun invoke() {
    val checkout: com.zaldedex.module.domain.features.checkout.Checkout = fragment.checkout
    val cartId: kotlin.String? = checkout.cartId
    // If the checkout has no cart id, the tap does nothing and the view model is not called.
    if (cartId != null) {
      val viewModel: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderViewModel = fragment.viewModel
      viewModel.applyFirstEdrDiscount(cartId)
    }
  }
}
