package com.raltetia.roktsdk

import android.app.Activity
import app.event.LayoutEvent
import com.raltetia.roktux.RoktViewState
import com.raltetia.roktux.event.RoktPlatformEvent

/**
 * The events, view state and effects of [RoktViewModel].
 */
object RoktSdkContract {
    sealed interface Event {
        /** A composable host asks for the experience to be loaded. */
        object ComposableInitialLoad : Event

        /** A host shows the experience already loaded for its execute. */
        object XmlInitialLoad : Event

        data class PlatformEventSelected(val events: List<RoktPlatformEvent>) : Event
        data class UxEventSelected(val event: LayoutEvent) : Event
        data class ViewStateChanged(val viewState: RoktViewState) : Event
    }

    /** The response JSON holding only this view model's plugin, and its saved view state. */
    data class SdkViewState(
        val experienceResponse: String,
        val viewState: RoktViewState?,
    )

    sealed class Effect {
        data class OpenInAppBrowsers(val url: String, val shouldOpenInNewActivity: Boolean) : Effect()
        internal data class OpenUrlExternal(val openLink: LayoutEvent.OpenUrl) : Effect()
        internal data class OpenUrlInternal(val openLink: LayoutEvent.OpenUrl) : Effect()
        object CloseLayout : Effect()
        /** Shows the plugin's placement over [activity], full screen or as a bottom sheet. */
        data class OpenOverlayLayout(val activity: Activity?, val partnerInfo: PartnerDataInfo, val pluginId: String) : Effect()
        data class OpenBottomSheetLayout(val activity: Activity?, val partnerInfo: PartnerDataInfo, val pluginId: String) : Effect()
        object LayoutEnded : Effect()
    }
}
