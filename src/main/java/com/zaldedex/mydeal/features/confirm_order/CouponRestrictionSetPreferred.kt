/*
 * Captures a checkout now and, when invoked later, hands it to the model's
 * setPreferredCouponPaymentMethod.
 */
package com.zaldedex.mydeal.features.confirm_order

import com.zaldedex.module.domain.features.checkout.Checkout

internal class CouponRestrictionSetPreferred(private val model: ConfirmOrderViewModel, private val checkout: Checkout) :
    Function0<Unit> {

    override operator fun invoke() {
        model.setPreferredCouponPaymentMethod(checkout)
    }
}
