package app.domain.sync

import app.payment.model.BnplPaymentMethod
import app.payment.model.PaymentMethodRecord
import reactive.FlowSource
import reactive.Single

/**
 * Subclasses supply the handlers and the reset steps, and the apply methods fix the order in which
 * they run.
 */
abstract class MethodSyncBase {

    abstract fun handleMethod(method: BnplPaymentMethod)

    abstract fun handleEvent(method: PaymentMethodRecord)

    abstract fun reset()

    abstract fun observeMethods(): Single<List<BnplPaymentMethod>>

    abstract fun observeEvents(): FlowSource<List<PaymentMethodRecord>>

    /**
     * Clears state first, so handleMethod never sees leftovers from an earlier method.
     */
    open fun applyMethod(method: BnplPaymentMethod) {
        clearState()
        handleMethod(method)
    }

    /**
     * Resets first, so each event is handled from a fresh state.
     */
    open fun applyEvent(method: PaymentMethodRecord) {
        reset()
        handleEvent(method)
    }

    abstract fun clearState()
}
