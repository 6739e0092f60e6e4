// From the app's start: checkout, a new shipping address, PayPal, confirm with the payment
// stand-in unpaid, after a refused and an applied coupon (its default): the app goes back to the payment method screen (the failed method is passed to it).
// PayPal's page then returns through the app's scheme to confirm order: a failure return goes back to
// the payment method the same way; a success return opens the order status of the order's receipt.
package com.zaldedex.mydeal

import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.main.MainViewModel
import com.zaldedex.mydeal.features.order_status.OrderStatusFragment
import com.zaldedex.mydeal.features.payment_method.PaymentMethodFragment
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import order.checkout.OrderRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.CheckoutArea

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp-xhdpi")
class OrderUnpaidFromStartTest : OrderFromStart() {
    @Test
    fun checkoutAddressPaymentConfirmUnpaid() {
        val main = toConfirmOrder()
        // A code the stand-in doesn't know is refused; one it knows is applied and shown as a discount.
        applyCoupon(main, "NOPE1")
        waitDrawn(main, "unknown coupon refused") { texts(main).contains("This coupon code is not valid") }
        applyCoupon(main, "SAVE10")
        waitDrawn(main, "coupon applied") { texts(main).contains(main.getString(R.string.confirm_order_applied_coupon_code, "SAVE10")) }
        assertTrue(texts(main).toString(), texts(main).any { it.startsWith("Coupon Discount") })
        enterAddress(main)
        choosePaypal(main)
        confirm(main)
        waitDrawn(main, "payment refused: back on the payment methods") { currentFragment(main) is PaymentMethodFragment }
        assertEquals("Paypal", failedPayment(main))

        // PayPal picked again; its page comes back failed, then paid (the stand-in set paid).
        choosePaypal(main)
        returnFromProvider(main, "paypalfailure")
        waitDrawn(main, "failure return: back on the payment methods") { currentFragment(main) is PaymentMethodFragment }
        assertEquals("Paypal", failedPayment(main))
        choosePaypal(main)
        val orders = MainViewModel::class.java.getDeclaredField("ordersRepository").apply { isAccessible = true }.get(main.viewModel) as OrderRepository
        val receipt = orders.getOrder().subscribeOn(Schedulers.io()).timeout(5, TimeUnit.SECONDS).blockingFirst().receiptId
        CheckoutArea.paid = true
        returnFromProvider(main, "paypalsuccess?paymentId=$receipt&insufficientFunds=false")
        waitDrawn(main, "success return: the order status of the receipt") {
            (currentFragment(main) as? OrderStatusFragment)?.requireArguments()?.getLong("receiptId") == receipt &&
                texts(main).joinToString(" | ").let { "Thanks, Sam!" in it && "Amount paid: $146.05" in it }
        }
    }

    @Suppress("DEPRECATION")
    private fun failedPayment(main: MainActivity) =
        (currentFragment(main) as PaymentMethodFragment).requireArguments().get("failedPayment")?.javaClass?.simpleName

    /** The provider's page returns to the running main screen through the app's scheme (its onNewIntent). */
    private fun returnFromProvider(main: MainActivity, path: String) {
        assertTrue(currentFragment(main) is ConfirmOrderFragment)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("${main.getString(R.string.app_deeplink_scheme)}://$path"))
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent)
        step(10)
    }
}
