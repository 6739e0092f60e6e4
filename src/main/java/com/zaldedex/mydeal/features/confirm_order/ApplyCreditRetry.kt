/*
 * Holds the refresh flag and reference, and re-runs the model's applyCredit with them when
 * invoked.
 */
package com.zaldedex.mydeal.features.confirm_order

internal class ApplyCreditRetry(private val model: ConfirmOrderViewModel, private val refresh: Boolean, private val reference: String) :
    Function0<Unit> {

    override operator fun invoke() {
        model.applyCredit(refresh, reference)
    }
}
