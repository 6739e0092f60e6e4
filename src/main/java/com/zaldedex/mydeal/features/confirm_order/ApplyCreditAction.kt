/*
 * Passes the credit switch state to the view model, together with the fragment's checkout id.
 */
package com.zaldedex.mydeal.features.confirm_order

internal class ApplyCreditAction(
  private val fragment: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
) : kotlin.Function1<Boolean, Unit> {
  override fun invoke(
    isApplied: Boolean
  ) {
    val viewModel: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderViewModel = fragment.viewModel
    // checkoutId is read from the fragment on each call rather than fixed when the action is
    // built.
    viewModel.applyCredit2(isApplied, fragment.checkoutId)
  }
}
