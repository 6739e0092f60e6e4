/*
 * Keeps the chosen payment method; select and clear only signal completion, while getPaymentMethod
 * returns it as a Flowable stream.
 */
package paymentmethod

import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import io.reactivex.Completable
import io.reactivex.Flowable

interface PaymentMethodRepository {
    fun select(method: PaymentMethod): Completable

    fun getPaymentMethod(): Flowable<PaymentMethod>

    fun clear(): Completable
}
