/*
 * Cart contract returning RxJava Singles: createOrder yields a Receipt for a cart, and
 * submitReceipt takes a receipt id, funds flag and Algolia user token, yielding OrderDetails.
 */
package app.cart.api

import order.checkout.OrderDetails
import order.checkout.OrderRequest
import order.checkout.Receipt
import io.reactivex.Single

interface CartApi {
    fun createOrder(cartID: String, orderRequest: OrderRequest): Single<Receipt>

    fun submitReceipt(cartID: String?, receiptId: Long, insufficientFunds: Boolean, algoliaUserToken: String?): Single<OrderDetails>
}
