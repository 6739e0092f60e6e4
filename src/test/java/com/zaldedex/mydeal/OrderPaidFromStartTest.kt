// From the app's start: checkout, a new shipping address, PayPal, confirm with the payment
// stand-in set to paid: the order status screen shows the paid order and its address. Store credit
// and EDR points (picked in the amounts sheet, which closes when the screen turns, applied, removed, applied again) come off
// the page's total and the charge.
package com.zaldedex.mydeal

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import com.zaldedex.mydeal.features.main.MainActivity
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
        // Sam's linked card holds 4000 points: two $10 rewards.
        synchronized(backend.store) { backend.store.customers[502L]!!.apply { edrCardNumber = "9355012345678"; edrPoints = 4000 } }
        var main = toConfirmOrder()
        assertTrue(click(main, main.getString(R.string.confirm_order_apply_credit_amount, "20.00")))
        waitDrawn(main, "credit applied") { texts(main).containsAll(listOf("MyDeal Credit", "$140.95")) }

        assertTrue(click(main, main.getString(R.string.text_edr_bank_note_title)))
        assertTrue(click(drawn(main), "·"))
        // Turned with the amounts sheet open: the recreated page closes it (a pick could no longer reach the page), and
        // "·" opens it again.
        val sheet = { currentFragment(main)!!.childFragmentManager.findFragmentByTag("edr_options") as? DialogFragment }
        waitUntil("amounts sheet open") { sheet()?.dialog?.isShowing == true }
        main = turned()
        waitUntil("amounts sheet closed after the turn") { sheet()?.dialog?.isShowing != true }
        assertTrue(click(drawn(main), "·"))
        pick(main, "$20.00")
        assertTrue(click(drawn(main), main.getString(R.string.button_apply_now)))
        val applied = listOf(main.getString(R.string.edr_applied_message, "20.00"), "Everyday Rewards dollars", "$120.95")
        waitDrawn(main, "EDR points applied") { texts(main).containsAll(applied) }
        assertTrue(click(main, main.getString(R.string.text_edr_bank_note_remove)))
        waitDrawn(main, "EDR points removed") { texts(main).let { "$140.95" in it && "Everyday Rewards dollars" !in it } }
        assertTrue(click(main, main.getString(R.string.text_edr_bank_note_title)))
        assertTrue(click(drawn(main), main.getString(R.string.button_apply_now)))
        waitDrawn(main, "EDR points applied again") { texts(main).containsAll(applied) }

        enterAddress(main)
        choosePaypal(main)
        CheckoutArea.paid = true
        confirm(main)
        waitDrawn(main, "order status with the paid order") {
            currentFragment(main) is OrderStatusFragment &&
                texts(main).joinToString(" | ").let { "Thanks, Sam!" in it && "Amount paid: $120.95" in it && "12 Smith Street" in it }
        }
    }

    /** The EDR amounts sheet lists $10.00 and $20.00; the row reading [amount] is tapped. */
    private fun pick(main: MainActivity, amount: String) {
        val sheet = { (currentFragment(main)!!.childFragmentManager.findFragmentByTag("edr_options") as? DialogFragment)?.dialog?.window?.decorView }
        waitUntil("amounts sheet") { sheet()?.let { it.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888))); rows(it).map { r -> r.text.toString() } } == listOf("$10.00", "$20.00") }
        (rows(sheet()!!).single { it.text.toString() == amount }.parent as View).performClick()
        step(10)
    }

    private fun rows(view: View): List<RadioButton> = when (view) {
        is RadioButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }
}
