/*
 * No-argument callback that passes the stored orderId and id to the view model's
 * triggerPayPaypalPi4.
 */
package com.zaldedex.mydeal.features.confirm_order

class PayWithPaypalPi4RetryAction(
    private val viewModel: ConfirmOrderViewModel,
    private val orderId: String,
    private val id: Long
) : Function0<Unit> {
    override fun invoke() {
        viewModel.triggerPayPaypalPi4(orderId,
            id
        )
    }
}
