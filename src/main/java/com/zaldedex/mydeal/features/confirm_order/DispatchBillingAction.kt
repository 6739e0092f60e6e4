/*
 * Zero-argument callback that hands control to the fragment's dispatchBilling, adding nothing
 * itself.
 */
package com.zaldedex.mydeal.features.confirm_order

internal class DispatchBillingAction(
  private val fragment: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
) : kotlin.Function0<Unit> {
  override fun invoke() {
    fragment.dispatchBilling()
  }
}
