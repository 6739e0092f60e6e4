/*
 * Contract for an order store: getOrder streams the order as a Flowable, while submitOrder,
 * clearOrder and the suspending saveOrder act on it.
 */
package app.order

import order.checkout.Order
import io.reactivex.Completable
import io.reactivex.Flowable

interface OrderRepository {

    fun getOrder(): Flowable<Order>

    fun submitOrder(order: Order): Completable

    fun clearOrder(): Completable

    suspend fun saveOrder(order: Order)

}
