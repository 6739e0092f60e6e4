/*
 * Declares checkout operations that set freight protection, returning updated cart details or the
 * checkout as Rx Singles.
 */
package app.repository2

import app.cart.model.CartDetails
import com.zaldedex.module.domain.features.checkout.Checkout
import io.reactivex.Single

interface CheckoutRepository {
    fun setFreightProtection(addFreightProtection: Boolean): Single<CartDetails>
    fun setFreightProtectionOptIn(optInForFreightProtection: Boolean?): Single<Checkout>
}
