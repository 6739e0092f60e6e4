/*
 * Declares one RxJava Single lookup of checkout details by cart ID; the other parameters default
 * to false, null or 0.0, so callers may pass cartID alone.
 */
package app.checkout.details

import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.order.FreightChangeDirection
import io.reactivex.Single

interface CheckoutDetailsProvider {
    fun getCheckoutDetails(
        cartID: String,
        hasPostcodeMismatch: Boolean = false,
        freightChangeDirection: FreightChangeDirection? = null,
        isCreditApplied: Boolean = false,
        edrAppliedAmount: Double = 0.0,
    ): Single<Checkout>
}
