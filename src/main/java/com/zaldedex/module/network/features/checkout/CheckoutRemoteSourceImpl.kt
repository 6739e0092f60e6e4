/*
 * Fetches checkout details for a cart from the remote checkout API and turns them into the domain
 * Checkout model. The provider method hands its arguments to the API call, adds the optional
 * freight direction as an extra query entry, and maps the emitted GetCheckoutResponse with
 * toCheckout.
 */
package com.zaldedex.module.network.features.checkout

import app.api.CheckoutApi
import app.cart.mapper.toCheckout
import app.checkout.details.CheckoutDetailsProvider
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.order.FreightChangeDirection
import com.zaldedex.module.network.features.cart.models.response.checkout.GetCheckoutResponse
import io.reactivex.Single

class CheckoutRemoteSourceImpl(
    private val api: CheckoutApi
) : CheckoutDetailsProvider {

    override fun getCheckoutDetails(
        cartID: String,
        hasPostcodeMismatch: Boolean,
        freightChangeDirection: FreightChangeDirection?,
        isCreditApplied: Boolean,
        edrAppliedAmount: Double
    ): Single<Checkout> {
        // The isCreditApplied argument goes out under the API's isApplyCredit name, while the
        // other arguments keep their names.
        return api.getCheckout(
            cartID = cartID,
            hasPostcodeMismatch = hasPostcodeMismatch,
            isApplyCredit = isCreditApplied,
            edrAppliedAmount = edrAppliedAmount,
            queries = buildMap {
                // With a null direction the query map stays empty, so the request carries no
                // freightChangeDirection entry at all.
                if (freightChangeDirection != null) {
                    this["freightChangeDirection"] = freightChangeDirection.label
                }
            })
            .map(GetCheckoutResponse::toCheckout)
    }
}
