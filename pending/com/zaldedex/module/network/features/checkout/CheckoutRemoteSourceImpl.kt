package com.zaldedex.module.network.features.checkout

import app.api.CheckoutApi
import mapper.toCheckout
import app.checkout.details.CheckoutDetailsProvider
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.order.FreightChangeDirection
import com.zaldedex.module.network.features.cart.models.response.checkout.GetCheckoutResponse
import rg.r_2

class CheckoutRemoteSourceImpl(
    private val api: CheckoutApi
) : CheckoutDetailsProvider {

    override fun getCheckoutDetails(
        cartID: String,
        hasPostcodeMismatch: Boolean,
        freightChangeDirection: FreightChangeDirection?,
        isCreditApplied: Boolean,
        edrAppliedAmount: Double
    ): r_2<Checkout> {
        return api.getCheckout(
            cartId = cartID,
            hasPostcodeMismatch = hasPostcodeMismatch,
            isCreditSelected = isCreditApplied,
            edrAppliedAmount = edrAppliedAmount,
            query = buildMap {
                // The key is added only when a direction exists, so the query map is otherwise
                // empty and no freightChangeDirection parameter is sent.
                if (freightChangeDirection != null) {
                    // The value sent is the direction's label string.
                    this["freightChangeDirection"] = freightChangeDirection.label
                }
            })
            .o(GetCheckoutResponse::toCheckout)
    }
}
