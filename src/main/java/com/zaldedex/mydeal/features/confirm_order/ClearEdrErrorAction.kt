/*
 * Zero-argument callback that delegates straight to the view model's clearEdrError, adding nothing
 * itself.
 */
package com.zaldedex.mydeal.features.confirm_order

internal class ClearEdrErrorAction(
  private val fragment: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
) : kotlin.Function0<Unit> {
  override fun invoke() {
    fragment.viewModel.clearEdrError()
  }
}
