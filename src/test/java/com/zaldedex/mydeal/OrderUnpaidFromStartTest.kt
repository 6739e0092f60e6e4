// Issue 9 (jobs 32-34), from the app's start: checkout, a new shipping address, PayPal, confirm with the payment
// stand-in unpaid (its default): the app goes back to the payment method screen (the failed method is passed to it).
package com.zaldedex.mydeal

import com.zaldedex.mydeal.features.payment_method.PaymentMethodFragment
import org.junit.Assert.assertEquals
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
        enterAddress(main)
        choosePaypal(main)
        confirm(main)
        waitDrawn(main, "payment refused: back on the payment methods") { currentFragment(main) is PaymentMethodFragment }
        @Suppress("DEPRECATION")
        assertEquals("Paypal", (currentFragment(main) as PaymentMethodFragment).requireArguments().get("failedPayment")?.javaClass?.simpleName)
    }
}
