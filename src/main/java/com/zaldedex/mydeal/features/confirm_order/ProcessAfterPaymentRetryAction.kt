/*
 * No-argument callback that passes the stored orderId and reference to the view model's
 * processAfterPayment2.
 */
package com.zaldedex.mydeal.features.confirm_order

class ProcessAfterPaymentRetryAction(
    private val viewModel: ConfirmOrderViewModel,
    private val orderId: String,
    private val reference: String
) : Function0<Unit> {
    override fun invoke() {
        viewModel.processAfterPayment2(orderId, reference)
    }
}
