/*
 * Zero-argument callback that calls the view model's toggleEdrSection each time it runs.
 */
package com.zaldedex.mydeal.features.confirm_order

internal class ToggleEdrSectionAction(
  private val fragment: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
) : kotlin.Function0<Unit> {
  override fun invoke() {
    fragment.viewModel.toggleEdrSection()
  }
}
