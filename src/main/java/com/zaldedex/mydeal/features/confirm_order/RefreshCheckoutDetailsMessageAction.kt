/*
 * Callback that passes the message it was built with to the view model's showErrorMessage when
 * invoked.
 */
package com.zaldedex.mydeal.features.confirm_order

class RefreshCheckoutDetailsMessageAction(
  private val model: ConfirmOrderViewModel,
  private val message: String,
) : () -> Unit {

  override fun invoke() {
    model.showErrorMessage(message)
  }
}
