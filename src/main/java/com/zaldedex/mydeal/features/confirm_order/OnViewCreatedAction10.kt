package com.zaldedex.mydeal.features.confirm_order

internal class OnViewCreatedAction10(
  private val fragment: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
) : kotlin.Function1<Boolean, Unit> {
  override fun invoke(
    it: Boolean
  ) {
    val viewModel: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderViewModel = fragment.viewModel
    // Forwards the boolean with the checkoutId read from the fragment at call time.
    viewModel.applyCredit2(it, fragment.checkoutId)
  }
}
