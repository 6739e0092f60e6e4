package com.zaldedex.module.local.features.order

import com.zaldedex.module.local.AppDatabase
import kotlinx.coroutines.withContext
import order.checkout.Order
import ordermapper.toLocalDealStock
import ordermapper.toOrder
import app.order.OrderRepository
import rg.a_2
import rg.g_2
import si.K_2

class OrdersLocalSourceImpl(private val database: AppDatabase) :
    OrderRepository {
    override fun submitOrder(order: Order): a_2 {
        return a_2.f { emitter ->
            database.orderDao().handleOrder(order.toLocalDealStock())
            emitter.a()
        }
    }

    override fun clearOrder(): a_2 {
        return a_2.f { emitter ->
            database.orderDao().prepare()
            emitter.a()
        }
    }

    override suspend fun saveOrderToDB(order: Order) {
        withContext(K_2.b()) {
            database.orderDao().handleOrder(order.toLocalDealStock())
        }
    }

    override fun getOrder(): g_2<Order> {
        return database.orderDao()
            .getOrderStream().v { it.toOrder() }
    }
}
