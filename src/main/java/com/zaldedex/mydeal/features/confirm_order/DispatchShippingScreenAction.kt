/*
 * Zero-argument callback that calls the fragment's dispatchShippingScreen, passing null for both
 * of its arguments.
 */
package com.zaldedex.mydeal.features.confirm_order

internal class DispatchShippingScreenAction(
  private val fragment: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
) : kotlin.Function0<Unit> {
  override fun invoke() {
    fragment.dispatchShippingScreen(null, null)
  }
}
