/*
 * Builds MainViewModel with a real OrdersRepositoryImpl over an in-memory Room AppDatabase and
 * SharedPreferences. Every other dependency is a reflection proxy, one of which returns an empty
 * flow for getPromotionalThemeConfigFlow. The test calls handleSuccessPayment and then
 * handleFailedPayment, and after each it polls the stored order until it matches. The computation
 * and io schedulers are real, so the writes finish off the test thread.
 */
package com.zaldedex.mydeal.features.main

import android.content.Context
import androidx.room.Room
import app.rx.schedulers2.SchedulerProvider
import com.google.gson.Gson
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.data.features.order.OrdersRepositoryImpl
import com.zaldedex.module.local.AppDatabase
import com.zaldedex.module.local.PreferencesHelper
import com.zaldedex.module.local.features.order.OrdersLocalSourceImpl
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import order.checkout.Order
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/**
 * A payment provider's success return stores the paid order; its failure return marks the
 * stored order failed (as MainActivity's zippay/paypal/wpay hosts call MainViewModel).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentReturnJobTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun successStoresThePaidOrderAndFailureMarksItFailed() {
        // An in-memory database, so each run starts with no stored order.
        val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        val prefs = context.getSharedPreferences("payment-return-test", Context.MODE_PRIVATE)
        val orders = OrdersRepositoryImpl(
            fake(), OrdersLocalSourceImpl(database),
            PreferencesRepository(Dispatchers.Unconfined, PreferencesHelper(prefs, Gson())),
        )
        val viewModel = MainViewModel(
            context, fake(), fake(), fake(), orders, fake(), fake(), fake(),
            fake { name -> if (name == "getPromotionalThemeConfigFlow") emptyFlow<Any>() else null }, fake(), fake(),
        )
        // ui runs inline, but computation and io use real threads, which is why awaitOrder polls.
        viewModel.schedulers = object : SchedulerProvider {
            override fun ui(): Scheduler = Schedulers.trampoline()
            override fun computation(): Scheduler = Schedulers.computation()
            override fun io(): Scheduler = Schedulers.io()
        }

        viewModel.handleSuccessPayment(42L, false)
        // The stored order is expected as receipt 42, then the false passed here, then true, true,
        // false, matched by position.
        assertEquals(Order(42L, false, true, true, false), awaitOrder(orders) { it.receiptId == 42L })

        viewModel.handleFailedPayment(true)
        // The failure keeps receipt 42 and flips the third field from true to false and the fifth
        // from false to true; the wait ends once successful is false.
        assertEquals(Order(42L, false, false, true, true), awaitOrder(orders) { !it.successful })
    }

    /**
     * Re-reads the order every 20 ms for up to 5 seconds and returns the last order read even if
     * it never matched, so the assertEquals reports the mismatch.
     */
    private fun awaitOrder(orders: OrdersRepositoryImpl, test: (Order) -> Boolean): Order {
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            // Each read subscribes on the io scheduler and blocks until getOrder emits its first
            // order.
            val order = orders.getOrder().subscribeOn(Schedulers.io()).blockingFirst()
            if (test(order) || System.currentTimeMillis() > deadline) return order
            Thread.sleep(20)
        }
    }

    /**
     * Proxies are defined with the test class's class loader; each call is answered by method
     * name, with null by default.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T
}
