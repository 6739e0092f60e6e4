/*
 * No-argument callback that passes the orderId, id and paypal method captured at construction to
 * the view model's triggerPayExistingPaypal, so each invocation reuses them.
 */
package com.zaldedex.mydeal.features.confirm_order

import com.zaldedex.module.domain.features.payment_method.PaymentMethod

class PayWithExistingPaypalRetryAction(
    private val viewModel: ConfirmOrderViewModel,
    private val orderId: String,
    private val id: Long,
    private val paypal: PaymentMethod.ExistingPaypal
) : Function0<Unit> {
    override fun invoke() {
        viewModel.triggerPayExistingPaypal(orderId,
            id,
            paypal
        )
    }
}
