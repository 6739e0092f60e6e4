/*
 * When pay is tapped, passes the fragment's current Checkout object to the view model's
 * resolveNextScreen, reading it fresh on each call.
 */
package com.zaldedex.mydeal.features.confirm_order

internal class ResolveNextScreenOnPayAction(
  private val fragment: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
) : kotlin.Function0<Unit> {
  override fun invoke() {
    val viewModel: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderViewModel = fragment.viewModel
    viewModel.resolveNextScreen(fragment.checkout)
  }
}
