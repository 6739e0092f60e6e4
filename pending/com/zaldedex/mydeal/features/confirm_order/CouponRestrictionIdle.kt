package com.zaldedex.mydeal.features.confirm_order

private class CouponRestrictionIdle(private val model: ConfirmOrderViewModel) :
    Function0<Unit> {

    override operator fun invoke() {
        // Resets the shared event stream to Idle after the coupon check.
        model._state.onNext(ConfirmOrderEvent.Idle)
    }
}
