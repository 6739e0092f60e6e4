package app.order

import order.checkout.Order
import reactive.Completable
import reactive.FlowSource

interface OrderRepository {

    /**
     * Nullable, where null means no order is currently stored.
     */
    fun getOrder(): FlowSource<Order?>

    fun submitOrder(order: Order): Completable

    fun clearOrder(): Completable

    suspend fun saveOrder(order: Order)

}
