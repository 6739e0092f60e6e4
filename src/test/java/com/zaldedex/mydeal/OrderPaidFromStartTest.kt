// Issue 9 (jobs 32-34, 36), from the app's start: checkout, a new shipping address, PayPal, confirm with the payment
// stand-in set to paid: the order status screen shows the paid order and its address. Issue 24 (job 35): store credit
// comes off the page's total and the charge.
package com.zaldedex.mydeal

import com.zaldedex.mydeal.features.order_status.OrderStatusFragment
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
class OrderPaidFromStartTest : OrderFromStart() {
    @Test
    fun checkoutAddressPaymentConfirmPaid() {
        val main = toConfirmOrder()
        assertTrue(click(main, main.getString(R.string.confirm_order_apply_credit_amount, "20.00")))
        waitDrawn(main, "credit applied") { texts(main).containsAll(listOf("MyDeal Credit", "$140.95")) }

        enterAddress(main)
        choosePaypal(main)
        CheckoutArea.paid = true
        confirm(main)
        waitDrawn(main, "order status with the paid order") {
            currentFragment(main) is OrderStatusFragment &&
                texts(main).joinToString(" | ").let { "Thanks, Sam!" in it && "Amount paid: $140.95" in it && "12 Smith Street" in it }
        }
    }
}
