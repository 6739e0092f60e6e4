/*
 * Asks the view model to remove the Edr discount from the cart of the fragment's current checkout.
 */
package com.zaldedex.mydeal.features.confirm_order

internal class RemoveEdrDiscountAction(
  private val fragment: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
) : kotlin.Function0<Unit> {
  override fun invoke() {
    val checkout: com.zaldedex.module.domain.features.checkout.Checkout = fragment.checkout
    val cartId: kotlin.String? = checkout.cartId
    // If the checkout has no cart id, this call does nothing.
    if (cartId != null) {
      val viewModel: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderViewModel = fragment.viewModel
      viewModel.onEdrRemoveClicked(cartId)
    }
  }
}
