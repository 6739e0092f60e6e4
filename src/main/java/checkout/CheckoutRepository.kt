/*
 * Both loads give a single-shot Rx result for the cart's checkout.
 */
package checkout

import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.order.FreightChangeDirection
import io.reactivex.Single

/**
 * Loads the checkout of a cart (GET api/cart/checkout).
 */
interface CheckoutRepository {
    /**
     * By default, no credit and no EDR amount are applied.
     */
    fun getCheckoutDetails(
        cartId: String,
        isCreditApplied: Boolean = false,
        edrAppliedAmount: Double = 0.0,
    ): Single<Checkout>

    /**
     * Reloads after a freight change. Every flag and amount must be passed, since none has a
     * default here.
     */
    fun getFreightChangedCheckout(
        cartId: String,
        hasPostcodeMismatch: Boolean,
        freightChangeDirection: FreightChangeDirection?,
        isCreditApplied: Boolean,
        edrAppliedAmount: Double,
    ): Single<Checkout>
}
