/*
 * Captures a reference and id, then forwards both to the model's triggerAfterPayment when invoked.
 */
package com.zaldedex.mydeal.features.confirm_order

internal class AfterPaymentTrigger(private val model: ConfirmOrderViewModel, private val reference: String, private val id: Long) :
    Function0<Unit> {

    override operator fun invoke() {
        model.triggerAfterPayment(reference, id)
    }
}
