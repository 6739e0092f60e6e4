package com.zaldedex.mydeal.features.confirm_order

internal class OnViewCreatedAction14(
  private val fragment: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
) : kotlin.Function1<String, Unit> {
  override fun invoke(
    it: String
  ) {
    val viewModel: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderViewModel = fragment.viewModel
    // Passes the string unchanged to removeDiscount2 with the fragment's checkoutId read at call
    // time.
    viewModel.removeDiscount2(it, fragment.checkoutId)
  }
}
