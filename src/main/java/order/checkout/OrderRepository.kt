/*
 * Declares order operations: receipt requests and details as one-shot Singles, submit and refresh
 * as Completables, a coroutine save, and an order stream.
 */
package order.checkout

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface OrderRepository {
    fun requestReceipt(cartId: String, orderRequest: OrderRequest): Single<Receipt>
    fun submitOrder(order: Order): Completable
    fun refreshOrder(): Completable
    suspend fun saveOrder(order: Order)
    fun fetchOrderDetails(cartId: String?, receiptId: Long, insufficientFunds: Boolean): Single<OrderDetails>
    fun getOrder(): Flowable<Order>
}
