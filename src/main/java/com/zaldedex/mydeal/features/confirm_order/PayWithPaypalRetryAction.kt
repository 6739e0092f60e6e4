/*
 * No-argument callback that passes the orderId, id and paypal method captured at construction to
 * the view model's triggerPayPaypal, so each invocation reuses them.
 */
package com.zaldedex.mydeal.features.confirm_order

import com.zaldedex.module.domain.features.payment_method.PaymentMethod

class PayWithPaypalRetryAction(
    private val viewModel: ConfirmOrderViewModel,
    private val orderId: String,
    private val id: Long,
    private val paypal: PaymentMethod.Paypal
) : Function0<Unit> {
    override fun invoke() {
        viewModel.triggerPayPaypal(orderId,
            id,
            paypal
        )
    }
}
