/*
 * No-argument callback that calls handlePaymentFailed on the view model with the stored orderId.
 */
package com.zaldedex.mydeal.features.confirm_order

class PaymentFailedRetryAction(
    private val viewModel: ConfirmOrderViewModel,
    private val orderId: String
) : Function0<Unit> {
    override fun invoke() {
        viewModel.handlePaymentFailed(orderId)
    }
}
