package com.zaldedex.module.local.features.payment_method

import paymentmapper.fromDetails
import paymentmapper.fromTag
import paymentmapper.toDetails
import paymentmapper.toTag
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import com.zaldedex.module.local.AppDatabase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import paymentmethod.PaymentMethodRepository

class PaymentLocalSourceImpl(
    private val database: AppDatabase
) : PaymentMethodRepository {

    /**
     * Emits the first saved method, falling back to the pay-later table when none is saved, and
     * None when both are empty.
     */
    override fun getPaymentMethod(): Flowable<PaymentMethod> =
        database.paymentMethodDao().getPaymentMethods()
            .map { paymentMethods -> paymentMethods.firstOrNull()?.fromDetails() ?: PaymentMethod.None }
            .flatMap { savedPaymentMethod ->
                if (savedPaymentMethod is PaymentMethod.None) {
                    // Each new emission of saved methods runs a fresh one-shot pay-later lookup.
                    getBNPLPaymentMethod().toFlowable()
                } else {
                    Flowable.just(savedPaymentMethod)
                }
            }

    override fun select(method: PaymentMethod): Completable =
        Completable.create {
            // Pay-later methods are written to both the pay-later table and the details table;
            // other methods go only to the details table.
            if (method.isPayLater) {
                database.paymentMethodDao().insertBnpl(method.toTag())
            }
            database.paymentMethodDao().insertPaymentMethod(method.toDetails())
            it.onComplete()
        }

    /**
     * Only the first emission is taken, so this completes instead of following later updates;
     * non-card methods are kept.
     */
    override fun clearCreditCardPaymentMethod(): Completable =
        getPaymentMethod()
            .first(PaymentMethod.None)
            .flatMapCompletable { savedPaymentMethod ->
                when (savedPaymentMethod) {
                    is PaymentMethod.CreditCard ->  clearPaymentMethod()
                    else -> Completable.complete()
                }
            }

    private fun getBNPLPaymentMethod(): Single<PaymentMethod> =
        database.paymentMethodDao().getBnplPaymentMethods()
            .map { paymentMethods -> paymentMethods.firstOrNull()?.fromTag() ?: PaymentMethod.None }

    fun clearPaymentMethod(): Completable =
        Completable.create {
            database.paymentMethodDao().clear()
            it.onComplete()
        }
}
