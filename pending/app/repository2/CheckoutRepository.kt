package app.repository2

import app.cart.model.CartDetails
import com.zaldedex.module.domain.features.checkout.Checkout
import rg.r_2

interface CheckoutRepository {
    fun setFreightProtection(addFreightProtection: Boolean): r_2<CartDetails>
    /**
     * Unlike setFreightProtection, the opt-in flag here accepts null.
     */
    fun setFreightProtectionOptIn(optInForFreightProtection: Boolean?): r_2<Checkout>
}
