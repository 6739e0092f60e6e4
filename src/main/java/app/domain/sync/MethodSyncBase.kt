/*
 * Base for payment-method sync: subclasses supply handling, resetting and observation, while the
 * apply methods fix the order of steps.
 */
package app.domain.sync

import app.payment.model.DBBNPLPaymentMethod
import app.payment.model.DBPaymentMethod
import io.reactivex.Flowable
import io.reactivex.Single

abstract class MethodSyncBase {

    abstract fun handleMethod(method: DBBNPLPaymentMethod)

    abstract fun handleEvent(method: DBPaymentMethod)

    abstract fun reset()

    abstract fun observeMethods(): Single<List<DBBNPLPaymentMethod>>

    abstract fun observeEvents(): Flowable<List<DBPaymentMethod>>

    /**
     * clearState runs first, so handleMethod always starts from emptied state.
     */
    open fun applyMethod(method: DBBNPLPaymentMethod) {
        clearState()
        handleMethod(method)
    }

    /**
     * Events are preceded by reset, not clearState.
     */
    open fun applyEvent(method: DBPaymentMethod) {
        reset()
        handleEvent(method)
    }

    abstract fun clearState()
}
