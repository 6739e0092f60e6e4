// Issue 9 (jobs 32-35), from the app's start: checkout, a new shipping address, PayPal, confirm with the payment
// stand-in unpaid, after a refused and an applied coupon (its default): the app goes back to the payment method screen (the failed method is passed to it).
package com.zaldedex.mydeal

import com.zaldedex.mydeal.features.payment_method.PaymentMethodFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp-xhdpi")
class OrderUnpaidFromStartTest : OrderFromStart() {
    @Test
    fun checkoutAddressPaymentConfirmUnpaid() {
        val main = toConfirmOrder()
        // Job 35: a code the stand-in doesn't know is refused; one it knows is applied and shown as a discount.
        applyCoupon(main, "NOPE1")
        waitDrawn(main, "unknown coupon refused") { texts(main).contains("This coupon code is not valid") }
        applyCoupon(main, "SAVE10")
        waitDrawn(main, "coupon applied") { texts(main).contains(main.getString(R.string.confirm_order_applied_coupon_code, "SAVE10")) }
        assertTrue(texts(main).toString(), texts(main).any { it.startsWith("Coupon Discount") })
        enterAddress(main)
        choosePaypal(main)
        confirm(main)
        waitDrawn(main, "payment refused: back on the payment methods") { currentFragment(main) is PaymentMethodFragment }
        @Suppress("DEPRECATION")
        assertEquals("Paypal", (currentFragment(main) as PaymentMethodFragment).requireArguments().get("failedPayment")?.javaClass?.simpleName)
    }
}
