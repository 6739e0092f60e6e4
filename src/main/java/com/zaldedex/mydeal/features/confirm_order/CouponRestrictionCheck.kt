/*
 * Given a saved payment method, emits Retry on the model's state subject only when the checkout
 * has an applied coupon that mismatches that method. If either condition is false, it emits
 * nothing.
 */
package com.zaldedex.mydeal.features.confirm_order

import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.payment_method.PaymentMethod

internal class CouponRestrictionCheck(
    private val checkout: Checkout,
    private val model: ConfirmOrderViewModel
) : Function1<PaymentMethod, Unit> {

    override operator fun invoke(savedPaymentMethod: PaymentMethod) {
        if (checkout.hasAppliedCoupon() && checkout.isCouponMismatch(savedPaymentMethod)) {
            model.stateSubject.onNext(ConfirmOrderEvent.Retry)
        }
    }
}
