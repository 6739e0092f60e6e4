/*
 * Draws layout models with LayoutUiModelFactory inside setContent on a Robolectric activity, then
 * reads and clicks through the Compose semantics trees found under the window's decor view. Every
 * intent the factory's callback emits is collected in order and checked after taps. The first test
 * maps an experience from standInExperience and supplies a ModuleScope holding the mapper and a
 * dispatcher, while the other tests build small models by hand and provide only fonts.
 * composeFrames runs between a tap and the assertions, so state changes recompose before anything
 * is read.
 */
package com.raltetia.roktux

import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.raltetia.modelmapper.data.BoundValue
import com.raltetia.modelmapper.data.PlaceholderProvider
import com.raltetia.modelmapper.mappers.ExperienceModelMapperImpl
import com.raltetia.modelmapper.mappers.ModelMapperTypes
import com.raltetia.modelmapper.uimodel.OpenLinks
import com.raltetia.modelmapper.uimodel.ProgressUiDirection
import com.raltetia.roktux.component.LayoutUiModelFactory
import com.raltetia.roktux.di.Module
import com.raltetia.roktux.di.ModuleScope
import com.raltetia.roktux.di.layout.LocalFontFamilyProvider
import com.raltetia.roktux.di.layout.LocalLayoutComponent
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import com.raltetia.standInExperience
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import offer.OfferState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import properties.PropertyKey
import ui.model.ComponentModels
import kotlin.coroutines.ContinuationInterceptor


/**
 * The stand-in's outer layout drawn through the factory: the column, the one-by-one distribution
 * with the offer's layout (texts, the two answers, the close button under a When) and the
 * position indicator show; a tap on the positive answer hands the layout its option. The other
 * buttons send their own intents.

 */
@RunWith(RobolectricTestRunner::class)
class LayoutRenderTest {
    @Test
    fun standInLayoutDrawsItsOfferAndAnswers() {
        val mapper = ExperienceModelMapperImpl(standInExperience("firstname" to "Ada"), PlaceholderProvider())
        val plugin = mapper.getExperience()!!.plugins.single()
        // ModelMapperTypes resolves to this mapper and the IO-named CoroutineDispatcher to
        // Unconfined, so work on that dispatcher starts at once on the calling thread.
        val scope = ModuleScope(listOf(object : Module() {
            init {
                bind(ModelMapperTypes::class.java, { mapper }, null)
                bind(CoroutineDispatcher::class.java, { Dispatchers.Unconfined }, "IO")
            }
        }))
        val offerState = OfferState(0, 0, 1, emptyMap(), plugin.breakpoint, plugin.slots[0].offer!!.creative.copy)
        val intents = mutableListOf<LayoutIntent>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalLayoutComponent provides scope, LocalFontFamilyProvider provides persistentMapOf()) {
                // Only the single child of the bottom sheet's layout, the column, is passed to the
                // factory, not the sheet itself.
                LayoutUiModelFactory().createComposable((plugin.outerLayoutSchema as ComponentModels.BottomSheet).layout.children.single(), Modifier, false, offerState, false, 0) { intents += it }
            }
        }
        idle()

        val shown = texts(activity.window.decorView)
        // Each expected text must appear on some semantics node, and the failure message lists
        // every text shown. The 1 is the indicator's position for the first offer.
        listOf("An offer for Ada", "Yes please", "No thanks", "Not now", "1").forEach { assertTrue(shown.toString(), it in shown) }
        assertTrue(intents.toString(), LayoutIntent.Initialized in intents)

        // click returns false when no clickable node shows the text, so a missed tap fails here
        // rather than leaving intents unchanged.
        assertTrue(click(activity.window.decorView, "Yes please"))
        idle()
        val answer = intents.filterIsInstance<LayoutIntent.ResponseOptionSelected>().single()
        assertEquals(true, answer.responseOptionProperties.values[PropertyKey(Boolean::class.javaObjectType, "isPositive")])
        assertTrue(answer.shouldProgress)
    }

    /** A row in a box holding the three other buttons: each tap hands the layout its intent. */
    @Test
    fun buttonsSendTheirIntents() {
        // A BasicText with every styling field null and only its text bound.
        fun text(value: String) = ComponentModels.BasicText(null, null, null, null, null, BoundValue.Value(value))
        val row = ComponentModels.Row(null, null, null, false, persistentListOf(
            ComponentModels.ToggleButtonModel(null, null, null, "liked", persistentListOf(text("Like"))),
            ComponentModels.StaticLink(null, null, null, "https://example.com/terms", OpenLinks.Externally, persistentListOf(text("Terms"))),
            ComponentModels.ProgressControl(null, null, null, ProgressUiDirection.Forward, persistentListOf(text("Next"))),
        ))
        val layout = ComponentModels.Box(null, null, null, persistentListOf(row))
        val intents = mutableListOf<LayoutIntent>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalFontFamilyProvider provides persistentMapOf()) {
                LayoutUiModelFactory().createComposable(
                    layout, Modifier, false, OfferState(0, 1, 1, emptyMap(), emptyMap(), emptyMap()), false, 0,
                ) { intents += it }
            }
        }
        idle()

        // The taps run in the order Like, Terms, Next. The expected list follows that order: the
        // toggle sets its key liked to 1, the link passes its URL and open mode, and the forward
        // control navigates to variant 1.
        listOf("Like", "Terms", "Next").forEach { assertTrue(it, click(activity.window.decorView, it)) }
        idle()
        assertEquals(
            listOf(
                LayoutIntent.SetCustomState("liked", 1),
                LayoutIntent.UrlSelected("https://example.com/terms", OpenLinks.Externally),
                LayoutIntent.LayoutVariantNavigated(1),
            ),
            intents,
        )
    }

    /** On the last offer the forward control goes nowhere (no offer past the end). */
    @Test
    fun forwardOnTheLastOfferStays() {
        val next = ComponentModels.ProgressControl(null, null, null, ProgressUiDirection.Forward,
            persistentListOf(ComponentModels.BasicText(null, null, null, null, null, BoundValue.Value("Next"))))
        val intents = mutableListOf<LayoutIntent>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            CompositionLocalProvider(LocalFontFamilyProvider provides persistentMapOf()) {
                LayoutUiModelFactory().createComposable(
                    next, Modifier, false, OfferState(1, 1, 1, emptyMap(), emptyMap(), emptyMap()), false, 0,
                ) { intents += it }
            }
        }
        idle()
        assertTrue(click(activity.window.decorView, "Next"))
        idle()
        // Only navigation intents are checked, so any other intent the control emits does not
        // affect the result.
        assertEquals(emptyList<LayoutIntent>(), intents.filterIsInstance<LayoutIntent.LayoutVariantNavigated>())
    }

    /**
     * Twenty 16 ms frames, which is 320 ms of looper time for each call.
     */
    private fun idle() = composeFrames(20)

    /**
     * Walks the view hierarchy depth first and takes one unmerged semantics root from each Compose
     * view. A view that is neither a Compose root nor a group adds nothing.
     */
    private fun roots(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Flattens a semantics tree in pre-order, each parent before its children.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * A node without a Text property adds nothing, and a node with several text entries adds each
     * of them.
     */
    private fun texts(view: View): List<String> =
        roots(view).flatMap(::nodes).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the innermost clickable node that shows [text]. */
    private fun click(view: View, text: String): Boolean = roots(view).flatMap(::nodes)
        .lastOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && nodes(n).any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } }
        ?.let { it.config[SemanticsActions.OnClick].action?.invoke() } ?: false
}

/**
 * 16 ms frames. Compose's main-thread dispatcher is one static per JVM: when an earlier test ended with
 * its handler message or frame pending (Robolectric then drops the message), its scheduled flags stay set
 * and it never runs again, so nothing recomposes. Each frame therefore also runs its frame callback, as
 * the Compose test rule's clock does.
 */
internal fun composeFrames(count: Int) = repeat(count) {
    // Advances the main looper's clock by one 16 ms frame and runs every message that falls due in
    // it.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
    // The ContinuationInterceptor element of AndroidUiDispatcher.Main is the dispatcher instance
    // itself.
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    // The private field is opened by reflection, so this breaks if the field is renamed or changes
    // type.
    val frame = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
    (frame.get(dispatcher) as Choreographer.FrameCallback).doFrame(System.nanoTime())
}
