/*
 * Wraps dispatchPaymentDetails on the fragment as a no-argument function object.
 */
package com.zaldedex.mydeal.features.confirm_order

class ConfirmOrderDispatchPaymentAction(
    private val fragment: ConfirmOrderFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dispatchPaymentDetails()
    }
}
