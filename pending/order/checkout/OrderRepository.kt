package order.checkout

import reactive.Completable
import reactive.FlowSource
import reactive.Single

interface OrderRepository {
    fun requestReceipt(cartId: String, orderRequest: OrderRequest): Single<Receipt>
    fun submitOrder(order: Order): Completable
    fun refreshOrder(): Completable
    suspend fun saveOrder(order: Order)
    /**
     * cartId may be null here, unlike requestReceipt, which always takes one.
     */
    fun fetchOrderDetails(cartId: String?, receiptId: Long, insufficientFunds: Boolean): Single<OrderDetails>
    fun getOrder(): FlowSource<Order>
}
