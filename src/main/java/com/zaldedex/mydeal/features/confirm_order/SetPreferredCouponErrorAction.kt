/*
 * Callback that pushes an Error event holding the captured throwable onto the model's state
 * subject; its model property is publicly readable.
 */
package com.zaldedex.mydeal.features.confirm_order

class SetPreferredCouponErrorAction(
  val model: ConfirmOrderViewModel,
  private val throwable: Throwable,
) : () -> Unit {

  override fun invoke() {
    model.stateSubject.onNext(ConfirmOrderEvent.Error(throwable))
  }
}
