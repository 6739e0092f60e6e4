/*
 * Builds LayoutViewModel directly over an ExperienceModelMapperImpl for an experience from
 * standInExperience. The constructor's lambdas capture its UX events and platform events into
 * lists, and its effects are collected on MainScope. Intents go in through setEvent, and idling
 * the main looper runs the work posted to Dispatchers.Main before the lists are read.
 */
package com.raltetia.roktux

import android.os.Looper
import app.event.LayoutEvent as UxEvent
import com.raltetia.modelmapper.data.PlaceholderProvider
import com.raltetia.modelmapper.mappers.ExperienceModelMapperImpl
import com.raltetia.modelmapper.uimodel.OpenLinks
import com.raltetia.roktux.event.EventType
import com.raltetia.roktux.event.RoktPlatformEvent
import com.raltetia.roktux.viewmodel.base.LoadResult
import com.raltetia.roktux.viewmodel.layout.LayoutEvent
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import com.raltetia.roktux.viewmodel.layout.LayoutViewModel
import com.raltetia.standInExperience
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.model.ComponentModels

/**
 * The layout's view model over the stand-in's experience: a tap on the positive answer sends the
 * answer's signal for the platform, tells the partner of the positive engagement, and, as the
 * only offer is answered, asks to close the layout, which completes it.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutViewModelTest {
    @Test
    fun positiveAnswerSendsItsSignalThenCompletesTheLayout() {
        val kept = standInExperience("firstname" to "Ada")
        val mapper = ExperienceModelMapperImpl(kept, PlaceholderProvider())
        val ux = mutableListOf<UxEvent>()
        val platform = mutableListOf<RoktPlatformEvent>()
        val viewModel = LayoutViewModel(
            "RoktExperience", 0L, { ux += it }, { platform += it }, {}, mapper,
            Dispatchers.IO, Dispatchers.Main, false, 0, emptyMap(), emptyMap(),
        )
        val effects = mutableListOf<LayoutEvent>()
        // Collection starts before any intent, so the CloseRequested effect that follows the
        // answer is not missed.
        MainScope().launch { viewModel.effect.collect { effects += it } }

        // The test reads viewState straight after construction and expects Success without any
        // idling.
        assertTrue((viewModel.viewState.value as LoadResult.Success).value.layout is ComponentModels.BottomSheet)
        val positive = (mapper.getExperience()!!.plugins.single().slots.single().layoutVariant!!.layoutVariantSchema
            as ComponentModels.Column).children.filterIsInstance<ComponentModels.CreativeResponse>().first()
        viewModel.setEvent(LayoutIntent.ResponseOptionSelected(0, OpenLinks.Externally, positive.responseOption!!.properties))
        shadowOf(Looper.getMainLooper()).idle()

        val experience = mapper.getExperience()!!
        // The option's instanceGuid is found by the name of its property key. The single platform
        // event must match it, together with the session id and the page instance guid.
        val answerGuid = experience.plugins.single().slots.single().offer!!.creative.responseOptions["positive"]!!
            .properties.values.entries.first { it.key.key == "instanceGuid" }.value
        assertEquals(listOf(RoktPlatformEvent(EventType.SignalResponse, experience.sessionId, answerGuid as String,
            experience.placementContext.pageInstanceGuid)), platform)
        assertTrue(ux.contains(UxEvent.PositiveEngagement("plugin-RoktExperience")))
        (effects.single() as LayoutEvent.CloseRequested).onClose()
        assertEquals(UxEvent.LayoutCompleted("plugin-RoktExperience"), ux.last())
    }

    /** The sheet and its offer list each report Initialized; the server gets one impression for the placement. */
    @Test
    fun oneImpressionForThePlacement() {
        val platform = mutableListOf<RoktPlatformEvent>()
        val viewModel = LayoutViewModel(
            "RoktExperience", 0L, {}, { platform += it }, {}, ExperienceModelMapperImpl(standInExperience(), PlaceholderProvider()),
            Dispatchers.IO, Dispatchers.Main, false, 0, emptyMap(), emptyMap(),
        )
        // Both intents are queued before the looper idles, so the count of one covers two
        // Initialized intents handled together.
        repeat(2) { viewModel.setEvent(LayoutIntent.Initialized) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, platform.count { it.eventType == EventType.SignalImpression })
    }
}
