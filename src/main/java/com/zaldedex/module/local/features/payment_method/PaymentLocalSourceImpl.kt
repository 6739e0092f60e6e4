/*
 * Persists the chosen payment method in two database tables: full details for any method, and a
 * tag that is written only for pay-later methods. getPaymentMethod streams the first stored
 * details row and falls back to the stored tag when that table yields nothing. select writes the
 * tag first, when needed, and then the details. clearCreditCardPaymentMethod reads one value from
 * that same stream and calls clear only when it finds a credit card. Nothing here sets a
 * scheduler, so the database work runs on whichever thread subscribes.
 */
package com.zaldedex.module.local.features.payment_method

import app.payment.mapping2.fromDetails
import app.payment.mapping2.fromTag
import app.payment.mapping2.toDetails
import app.payment.mapping2.toTag
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import com.zaldedex.module.local.AppDatabase
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import paymentmethod.PaymentMethodRepository

class PaymentLocalSourceImpl(
    private val database: AppDatabase
) : PaymentMethodRepository {

    override fun getPaymentMethod(): Flowable<PaymentMethod> =
        database.paymentMethodDao().observeEvents()
            .map { paymentMethods -> paymentMethods.firstOrNull()?.fromDetails() ?: PaymentMethod.None }
            .flatMap { savedPaymentMethod ->
                if (savedPaymentMethod is PaymentMethod.None) {
                    // Reached when no details row exists. The pay-later tag is then read once
                    // through a Single; an empty tag table also gives PaymentMethod.None.
                    getBNPLPaymentMethod().toFlowable()
                } else {
                    Flowable.just(savedPaymentMethod)
                }
            }

    override fun select(method: PaymentMethod): Completable =
        Completable.create {
            // Only pay-later methods get a tag row, which is what the fallback in getPaymentMethod
            // reads.
            if (method.isPayLater) {
                database.paymentMethodDao().applyMethod(method.toTag())
            }
            database.paymentMethodDao().applyEvent(method.toDetails())
            it.onComplete()
        }

    /**
     * first(None) takes a single emission and ends the stream; if the stream completes without
     * emitting, None is used and nothing is cleared.
     */
    fun clearCreditCardPaymentMethod(): Completable =
        getPaymentMethod()
            .first(PaymentMethod.None)
            .flatMapCompletable { savedPaymentMethod ->
                when (savedPaymentMethod) {
                    is PaymentMethod.CreditCard ->  clear()
                    else -> Completable.complete()
                }
            }

    private fun getBNPLPaymentMethod(): Single<PaymentMethod> =
        database.paymentMethodDao().observeMethods()
            .map { paymentMethods -> paymentMethods.firstOrNull()?.fromTag() ?: PaymentMethod.None }

    override fun clear(): Completable =
        Completable.create {
            // Any failure thrown by reset is passed to the subscriber as an error by
            // Completable.create.
            database.paymentMethodDao().reset()
            it.onComplete()
        }
}
