/*
 * Runs cart and checkout steps as RxJava Single chains. A freight protection change ends in a cart
 * refresh. Checkout takes the cart ID from the deal cart update stream before loading checkout
 * details, and any opt-in change is applied first.
 */
package com.zaldedex.module.domain.usecase

import app.cart.model.CartDetails
import app.cart.model.CartService
import app.cart.model.DealCartService
import checkout.CheckoutRepository
import com.zaldedex.module.domain.features.checkout.Checkout
import io.reactivex.Single
import usecase.CartUseCase

class CartUseCaseImpl(
    private val cartRepository: DealCartService,
    private val cartDetailsRepository: CartService,
    private val checkoutRepository: CheckoutRepository
) : CartUseCase {

    /**
     * Fetch checkout
     */
    private fun checkout(): Single<Checkout> {
        // A null cart ID is thrown inside flatMap, so RxJava reports it as an error on the
        // returned Single.
        return cartRepository.observeCartUpdates().flatMap { (_, cart) ->
            val cartId = cart.cartID ?: throw IllegalArgumentException("Cart Id not found")
            checkoutRepository.getCheckoutDetails(cartId)
        }
    }

    override fun updateFreightProtection(addFreightProtection: Boolean): Single<CartDetails> {
        // The freight protection result is discarded, and the caller gets the refreshed cart
        // instead.
        return cartDetailsRepository.getFreightProtection(addFreightProtection)
            .flatMap {
                return@flatMap cartDetailsRepository.refreshCart()
            }
    }

    override fun checkoutWithOptInOptions(optInForFreightProtection: Boolean?): Single<Checkout> {
        // firstOrError takes only the first cart details emission and fails if the stream
        // completes empty.
        return cartDetailsRepository.getCartDetails()
            .firstOrError()
            .flatMap { cartDetails ->

                if (optInForFreightProtection != null && cartDetails.flagOptInForFreightProtection != optInForFreightProtection) {
                    // This runs only when an opt-in is given and differs from the cart flag. For
                    // example, a false flag with true requested updates protection before
                    // checkout. A null opt-in skips the update.
                    return@flatMap cartDetailsRepository.getFreightProtection(optInForFreightProtection)
                        .flatMap {
                            checkout()
                        }
                }

                checkout()
            }
    }
}
