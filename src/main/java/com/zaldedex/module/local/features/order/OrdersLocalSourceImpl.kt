/*
 * Stores one checkout order locally through the order DAO, offering both Rx and coroutine writes.
 * submitOrder and saveOrder pass the same mapped order to process, clearOrder calls prepare, and
 * getOrder streams the stored order back as a domain Order.
 */
package com.zaldedex.module.local.features.order

import com.zaldedex.module.local.AppDatabase
import kotlinx.coroutines.withContext
import order.checkout.Order
import app.convert.toDealStockData
import app.convert.toLocalDealStock
import app.order.OrderRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import kotlinx.coroutines.Dispatchers

class OrdersLocalSourceImpl(private val database: AppDatabase) :
    OrderRepository {
    override fun submitOrder(order: Order): Completable {
        return Completable.create { emitter ->
            database.orderDao().process(order.toLocalDealStock())
            emitter.onComplete()
        }
    }

    override fun clearOrder(): Completable {
        return Completable.create { emitter ->
            database.orderDao().prepare()
            emitter.onComplete()
        }
    }

    override suspend fun saveOrder(order: Order) {
        // Moves the blocking DAO call onto the IO dispatcher, while submitOrder runs on whichever
        // thread subscribes.
        withContext(Dispatchers.IO) {
            database.orderDao().process(order.toLocalDealStock())
        }
    }

    override fun getOrder(): Flowable<Order> {
        return database.orderDao()
            .getOrderStream().map { it.toDealStockData() }
    }
}
