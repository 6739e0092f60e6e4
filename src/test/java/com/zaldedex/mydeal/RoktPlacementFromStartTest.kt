// From the app's start: after a test order (checkout, address, PayPal, confirm with the payment
// stand-in set to paid) the order status screen executes the "RoktExperience" placement; the SDK opens the stand-in's
// bottom sheet (made from the order's attributes) over it, tells the view name's listeners the loading shown and hidden
// and the sheet shown once, and a tap on its positive answer reaches the stand-in as the answer's signal.
package com.zaldedex.mydeal

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktEvent
import com.raltetia.roktsdk.ui.overlay.OverlayActivity
import com.zaldedex.mydeal.features.order_status.OrderStatusFragment
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.CheckoutArea

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp-xhdpi")
class RoktPlacementFromStartTest : OrderFromStart() {
    @Test
    fun orderStatusShowsThePlacementAndItsPositiveAnswerIsSent() {
        val main = toConfirmOrder()
        val heard = mutableListOf<RoktEvent>()
        Rokt.roktImplementation!!.registerRoktEventListener({ heard += it }, "RoktExperience_${System.nanoTime()}")
        enterAddress(main)
        choosePaypal(main)
        CheckoutArea.paid = true
        confirm(main)
        waitDrawn(main, "order status") { currentFragment(main) is OrderStatusFragment }

        // The placement opens over the order status screen in the SDK's overlay activity.
        var overlay: android.content.Intent? = null
        waitUntil("overlay activity started") {
            overlay = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == OverlayActivity::class.java.name }
            overlay != null
        }
        Robolectric.buildActivity(OverlayActivity::class.java, overlay).setup()
        waitUntil("the sheet shows the offer (${sheetTexts()})") { "An offer for Sam Smith" in sheetTexts() }
        waitUntil("listeners told the placement is shown ($heard)") { heard.any { it is RoktEvent.PlacementInteractive } }
        assertEquals(listOf(RoktEvent.ShowLoadingIndicator, RoktEvent.HideLoadingIndicator), heard.take(2))
        assertEquals(listOf("RoktExperience"), placement.experienceRequests)

        // The positive answer goes to the stand-in as the answer's signal; the partner hears the first positive engagement.
        assertTrue(clickInSheet("Yes please"))
        waitUntil("answer signal at the stand-in") { "SignalResponse" in placement.events.map { it["eventType"]!!.jsonPrimitive.content } }
        waitUntil("first positive engagement heard") { heard.any { it is RoktEvent.FirstPositiveEngagement } }
        assertEquals(1, heard.count { it is RoktEvent.PlacementInteractive })
    }

    private fun sheetTexts(): List<String> = windowNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun clickInSheet(text: String): Boolean = windowNodes().lastOrNull { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null &&
            mutableListOf<String>().also { t -> walk(n) { c -> c.config.getOrNull(SemanticsProperties.Text)?.forEach { t += it.text } } }.contains(text)
    }?.let { it.config[SemanticsActions.OnClick].action?.invoke() } ?: false
}
