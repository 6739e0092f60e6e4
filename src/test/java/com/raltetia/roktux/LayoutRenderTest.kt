package com.raltetia.roktux

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.raltetia.modelmapper.data.PlaceholderProvider
import com.raltetia.modelmapper.mappers.ExperienceModelMapperImpl
import com.raltetia.modelmapper.mappers.ModelMapperTypes
import com.raltetia.network.di.BaseNetworkModule
import com.raltetia.network.model.NetworkExperienceResponse
import com.raltetia.network.model.PartnerExperienceResponse
import com.raltetia.network.model.toPartnerExperienceResponse
import com.raltetia.roktux.component.LayoutUiModelFactory
import com.raltetia.roktux.di.Module
import com.raltetia.roktux.di.ModuleScope
import com.raltetia.roktux.di.layout.LocalFontFamilyProvider
import com.raltetia.roktux.di.layout.LocalLayoutComponent
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import offer.OfferState
import ui.model.ComponentModels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import properties.PropertyKey
import server.placement.PlacementServer

/**
 * The stand-in's outer layout drawn through the factory: the column, the one-by-one distribution
 * with the offer's layout (texts, the two answers, the close button under a When) and the
 * position indicator show; a tap on the positive answer hands the layout its option.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutRenderTest {
    @Test
    fun standInLayoutDrawsItsOfferAndAnswers() {
        val json = BaseNetworkModule.provideNetworkJson()
        val served = PlacementServer().experience(buildJsonObject {
            put("pageIdentifier", "RoktExperience")
            putJsonObject("attributes") { put("firstname", "Ada") }
        })
        val mapper = ExperienceModelMapperImpl(
            json.encodeToString(
                PartnerExperienceResponse.serializer(),
                json.decodeFromJsonElement(NetworkExperienceResponse.serializer(), served).toPartnerExperienceResponse(),
            ),
            PlaceholderProvider(),
        )
        val plugin = mapper.getExperience()!!.plugins.single()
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
                LayoutUiModelFactory().createComposable((plugin.outerLayoutSchema as ComponentModels.BottomSheet).layout.children.single(), Modifier, false, offerState, false, 0) { intents += it }
            }
        }
        idle()

        val shown = texts(activity.window.decorView)
        listOf("An offer for Ada", "Yes please", "No thanks", "Not now", "1").forEach { assertTrue(shown.toString(), it in shown) }
        assertTrue(intents.toString(), LayoutIntent.Initialized in intents)

        assertTrue(click(activity.window.decorView, "Yes please"))
        idle()
        val answer = intents.filterIsInstance<LayoutIntent.ResponseOptionSelected>().single()
        assertEquals(true, answer.responseOptionProperties.values[PropertyKey(Boolean::class.javaObjectType, "isPositive")])
        assertTrue(answer.shouldProgress)
    }

    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
    }

    private fun roots(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun texts(view: View): List<String> =
        roots(view).flatMap(::nodes).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the innermost clickable node that shows [text]. */
    private fun click(view: View, text: String): Boolean = roots(view).flatMap(::nodes)
        .lastOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && nodes(n).any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } }
        ?.let { it.config[SemanticsActions.OnClick].action?.invoke() } ?: false
}
