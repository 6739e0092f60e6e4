/*
 * Fetches checkout details from a remote provider and caches parts of them in the address, payment
 * and cart repositories. getCheckoutDetails chains three saves in a fixed order, and each save's
 * Completable is followed by re-emitting the same Checkout. The caller therefore gets the Checkout
 * only after all three saves complete, and any failed save fails the whole Single.
 * getFreightChangedCheckout sends extra postcode-mismatch and freight-direction arguments to the
 * same provider but saves nothing.
 */
package com.zaldedex.module.data.features.checkout

import addresses.AddressesRepository
import repository.CartRepository
import checkout.CheckoutRepository
import app.checkout.details.CheckoutDetailsProvider
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.order.FreightChangeDirection
import payment.PaymentRepository
import io.reactivex.Single

class CheckoutRepositoryImpl(
    private val remote: CheckoutDetailsProvider,
    private val addressesRepository: AddressesRepository,
    private val paymentRepository: PaymentRepository,
    private val cartItemsRepository: CartRepository,
) : CheckoutRepository {
    // Stores the addresses, payment method and cart items of the loaded checkout before emitting it
    override fun getCheckoutDetails(
        cartId: String,
        isCreditApplied: Boolean,
        edrAppliedAmount: Double,
    ): Single<Checkout> =
        remote.getCheckoutDetails(
            cartId,
            isCreditApplied = isCreditApplied,
            edrAppliedAmount = edrAppliedAmount,
        )
            .flatMap {
                // Shipping and billing addresses are both built from customerInfo; andThen
                // re-emits the unchanged Checkout only once the save completes, so the next step
                // receives it.
                addressesRepository.saveAddresses(it.customerInfo.toShippingAddress(), it.customerInfo.toBillingAddress())
                    .andThen(Single.just(it))
            }
            .flatMap {
                paymentRepository.savePaymentMethod(it.paymentInfo.toPaymentMethod())
                    .andThen(Single.just(it))
            }
            .flatMap {
                cartItemsRepository.saveItems(it.cartItems)
                    .andThen(Single.just(it))
            }

    /**
     * Unlike getCheckoutDetails, the provider's result is returned directly and nothing is written
     * to the address, payment or cart repositories.
     */
    override fun getFreightChangedCheckout(
        cartId: String,
        hasPostcodeMismatch: Boolean,
        freightChangeDirection: FreightChangeDirection?,
        isCreditApplied: Boolean,
        edrAppliedAmount: Double,
    ): Single<Checkout> =
        remote.getCheckoutDetails(
            cartID = cartId,
            hasPostcodeMismatch = hasPostcodeMismatch,
            freightChangeDirection = freightChangeDirection,
            isCreditApplied = isCreditApplied,
            edrAppliedAmount = edrAppliedAmount,
        )
}
