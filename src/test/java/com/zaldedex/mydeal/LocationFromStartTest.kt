// From the app's start: the home feed's postcode chip opens the location sheet; a typed suburb is
// suggested by the stand-in, picked, and the chip shows its postcode.
package com.zaldedex.mydeal

import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2000dp-xhdpi")
class LocationFromStartTest : FromStart() {
    @Test
    fun postcodeChipSuburbTypeAhead() {
        val main = startApp()
        until("postcode chip") { texts(main).any { it.startsWith("Shipping to") } }
        assertTrue(click(main, "Shipping to"))
        // The sheet is a window of its own.
        until("location sheet") { field() != null }
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Melb"))
        until("text typed") { field()!!.config.getOrNull(SemanticsProperties.EditableText)?.text == "Melb" }
        // A cursor moved into the typed text stays there.
        field()!!.config[SemanticsActions.SetSelection].action!!.invoke(1, 1, false)
        until("cursor after the M") { field()!!.config.getOrNull(SemanticsProperties.TextSelectionRange) == TextRange(1) }
        until("suburb suggested") { suburb() != null }
        suburb()!!.config[SemanticsActions.OnClick].action!!.invoke()
        until("suburb saved") { texts(main).contains("Shipping to 3000") }
    }

    private fun field(): SemanticsNode? = windowNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "id_location_text_field" }
        ?.let { tagged -> all(tagged).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }

    private fun suburb(): SemanticsNode? = windowNodes().firstOrNull { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text)?.any { "Melbourne" in it.text } == true
    }

    /** FromStart.waitUntil with a layout pass of every window's Compose roots first (Robolectric draws no frames). */
    private fun until(what: String, condition: () -> Boolean) = waitUntil(what) {
        windowNodes()
        condition()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
}
