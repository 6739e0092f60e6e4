/*
 * Zero-argument callback that hands control to the fragment's dispatchPaymentDetails, adding no
 * logic of its own.
 */
package com.zaldedex.mydeal.features.confirm_order

internal class DispatchPaymentDetailsAction(
  private val fragment: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
) : kotlin.Function0<Unit> {
  override fun invoke() {
    fragment.dispatchPaymentDetails()
  }
}
