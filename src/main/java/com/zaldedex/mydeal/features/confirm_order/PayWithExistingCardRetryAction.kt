/*
 * No-argument callback that passes the orderId, id and card captured at construction to the view
 * model's triggerPayExistingCard, so each invocation reuses the same values.
 */
package com.zaldedex.mydeal.features.confirm_order

import com.zaldedex.module.domain.features.payment_method.PaymentMethod

class PayWithExistingCardRetryAction(
    private val viewModel: ConfirmOrderViewModel,
    private val orderId: String,
    private val id: Long,
    private val card: PaymentMethod.ExistingCreditCard
) : Function0<Unit> {
    override fun invoke() {
        viewModel.triggerPayExistingCard(orderId,
            id,
            card
        )
    }
}
