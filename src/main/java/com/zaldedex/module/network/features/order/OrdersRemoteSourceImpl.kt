/*
 * Adapts the order HTTP API to the cart-side interface. Each call converts its input into a wire
 * request, sends it through OrderApi, and maps the response body to a domain model inside the
 * Single. If the call fails, the error reaches subscribers and the map step is skipped.
 */
package com.zaldedex.module.network.features.order

import app.api.OrderApi
import app.cart.api.CartApi
import order.checkout.OrderDetails
import order.checkout.OrderRequest
import order.checkout.Receipt
import com.zaldedex.module.network.features.order.request.GetOrderDetailsRequest
import mappers.toCreateOrderRequest
import mappers.toOrderDetails
import mappers.toReceipt
import io.reactivex.Single

class OrdersRemoteSourceImpl(
    private val api: OrderApi
) : CartApi {
    override fun createOrder(
        cartID: String,
        orderRequest: OrderRequest
    ): Single<Receipt> =
        api.createOrder(cartID, orderRequest.toCreateOrderRequest())
            .map { it.toReceipt() }

    /**
     * Builds the request body from the receipt id, funds flag and token, and sends the cart id,
     * which may be null, beside it. The details response becomes OrderDetails.
     */
    override fun submitReceipt(
        cartID: String?,
        receiptId: Long,
        insufficientFunds: Boolean,
        algoliaUserToken: String?
    ): Single<OrderDetails> = api
        .getOrderDetails(
            cartID, GetOrderDetailsRequest(receiptId, insufficientFunds, algoliaUserToken)
        )
        .map { it.toOrderDetails() }
}
