/*
 * Callback that pushes the Idle event onto the view model's state subject when invoked.
 */
package com.zaldedex.mydeal.features.confirm_order

class SetPreferredCouponIdleAction(
  private val model: ConfirmOrderViewModel,
) : () -> Unit {

  override fun invoke() {
    model.stateSubject.onNext(ConfirmOrderEvent.Idle)
  }
}
