/*
 * No-argument callback that passes the stored orderId and id to the view model's triggerPayZipPay.
 */
package com.zaldedex.mydeal.features.confirm_order

class PayWithZipPayRetryAction(
    private val viewModel: ConfirmOrderViewModel,
    private val orderId: String,
    private val id: Long
) : Function0<Unit> {
    override fun invoke() {
        viewModel.triggerPayZipPay(orderId,
            id
        )
    }
}
