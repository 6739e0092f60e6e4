// From the app's start, an external payment provider's return comes back to the running main shell
// through its scheme; the success return stores the order paid, the failure return marks it failed.
package com.zaldedex.mydeal

import android.content.Intent
import android.net.Uri
import com.zaldedex.mydeal.features.main.MainViewModel
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import order.checkout.Order
import order.checkout.OrderRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PaymentReturnFromStartTest : ShellFromStart() {
    @Test
    fun paidAndUnpaidReturnsReachTheStoredOrder() {
        val main = startMain()
        val orders = MainViewModel::class.java.getDeclaredField("ordersRepository").apply { isAccessible = true }
            .get(main.viewModel) as OrderRepository
        fun stored(): Order? = orders.getOrder().subscribeOn(Schedulers.io()).firstElement()
            .timeout(1, TimeUnit.SECONDS).onErrorComplete().blockingGet()
        val scheme = main.getString(R.string.app_deeplink_scheme)

        deliver(Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://paypalsuccess?paymentId=4242&insufficientFunds=false")))
        waitUntil("paid order stored: ${stored()}") { stored() == Order(4242L, false, true, true, false) }

        deliver(Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://zippayfailure?isprocessedalready=true")))
        waitUntil("order marked failed: ${stored()}") { stored() == Order(4242L, false, false, true, true) }
        assertEquals(false, stored()!!.isPaidSuccessful)

        // A provider's own payment id (not a number) does not crash the shell.
        deliver(Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://paypalsuccess?paymentId=PAYID-L4N2&insufficientFunds=false")))
        assertFalse(main.isFinishing)
    }
}
