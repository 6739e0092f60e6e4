/*
 * No-argument callback that passes the orderId, id and new card captured at construction to the
 * view model's triggerPayNewCard, so each invocation reuses them.
 */
package com.zaldedex.mydeal.features.confirm_order

import com.zaldedex.module.domain.features.payment_method.PaymentMethod

class PayWithNewCardRetryAction(
    private val viewModel: ConfirmOrderViewModel,
    private val orderId: String,
    private val id: Long,
    private val card: PaymentMethod.CreditCard
) : Function0<Unit> {
    override fun invoke() {
        viewModel.triggerPayNewCard(orderId,
            id,
            card
        )
    }
}
