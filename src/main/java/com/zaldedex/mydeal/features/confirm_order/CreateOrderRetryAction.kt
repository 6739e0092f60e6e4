/*
 * No-argument callback that calls createOrder2 on the view model with the stored orderId.
 */
package com.zaldedex.mydeal.features.confirm_order

class CreateOrderRetryAction(
    private val viewModel: ConfirmOrderViewModel,
    private val orderId: String
) : Function0<Unit> {
    override fun invoke() {
        viewModel.createOrder2(orderId)
    }
}
