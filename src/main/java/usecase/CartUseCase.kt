package usecase

import app.cart.model.CartDetails
import com.zaldedex.module.domain.features.checkout.Checkout
import io.reactivex.Single

/**
 * Cart steps that span the cart, its details and checkout.
 */
interface CartUseCase {
    fun updateFreightProtection(addFreightProtection: Boolean): Single<CartDetails>

    fun checkoutWithOptInOptions(optInForFreightProtection: Boolean?): Single<Checkout>
}
