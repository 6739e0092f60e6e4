/*
 * Builds one placement's layout state from the mapped experience and then reacts to the user's
 * intents, which [BaseViewModel] feeds to handleEvents one at a time in the order they arrive.
 * Each change of offer or custom state goes to three places: it is recorded in roktViewState,
 * passed to the host through viewStateChange, and copied into the drawn LayoutUiState. Signals go
 * out through send as platform events, partner notices go through uxEvent, and closing or opening
 * a url becomes an effect that the view runs. The constructor already reports LayoutReady or
 * LayoutFailure, so the host hears the outcome before any intent is handled.
 */
package com.raltetia.roktux.viewmodel.layout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.event.LayoutEvent as UxEvent
import com.raltetia.modelmapper.mappers.ModelMapperTypes
import com.raltetia.modelmapper.uimodel.OpenLinks
import com.raltetia.roktux.RoktViewState
import com.raltetia.roktux.event.EventType
import com.raltetia.roktux.event.RoktPlatformEvent
import com.raltetia.roktux.viewmodel.base.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import offer.OfferState
import properties.ItemProperties
import properties.PropertyKey
import ui.model.ComponentModels
import ui.model.ExperienceModel
import ui.model.PluginModel

/** What a layout draws: its outer layout and where the user is in its offers. */
internal data class LayoutUiState(
    val layout: ComponentModels,
    val responseModel: OfferState,
)

/**
 * Runs one placement's layout: maps its experience, keeps the offer shown and the custom states,
 * and turns the user's intents into platform events (sent by the SDK to its server), ux events
 * (for the partner) and effects (urls to open, the layout to close).
 */
internal class LayoutViewModel(
    private val location: String,
    private val startTimeStamp: Long,
    private val uxEvent: (UxEvent) -> Unit,
    private val platformEvent: (List<RoktPlatformEvent>) -> Unit,
    private val viewStateChange: (RoktViewState) -> Unit,
    modelMapper: ModelMapperTypes,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val handleUrlByApp: Boolean,
    currentOffer: Int,
    customStates: Map<String, Int>,
    offerCustomStates: Map<String, Map<String, Int>?>,
) : BaseViewModel<LayoutIntent, LayoutUiState, LayoutEvent>() {
    /**
     * When the mapper returns no experience, plugin is null as well, so init reports LayoutFailure
     * and send drops every signal.
     */
    private val experience: ExperienceModel? = modelMapper.getExperience()

    /** The plugin placed at [location]; an overlay or bottom sheet has no location and takes the first. */
    private val plugin: PluginModel? =
        experience?.plugins?.firstOrNull { it.targetElementSelector == location } ?: experience?.plugins?.firstOrNull()

    /**
     * Falls back when the plugin is missing, so that LayoutFailure and the other notices can still
     * be built.
     */
    private val pluginId: String get() = plugin?.id.orEmpty()

    /** The placement's root, its sheet and its offer list each report Initialized; the host hears it once. */
    private var interactiveSent = false

    /**
     * Null per-offer maps are dropped: for example {"0" to {a=1}, "1" to null} keeps only "0".
     */
    private var roktViewState = RoktViewState(
        layoutId = plugin?.id,
        offerIndex = currentOffer,
        customState = customStates,
        offerCustomStates = offerCustomStates.mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
    )

    /**
     * This init block runs after roktViewState is set above, which matters because offerState
     * reads roktViewState.offerCustomStates.
     */
    init {
        val layout = plugin?.outerLayoutSchema
        if (plugin == null || layout == null) {
            uxEvent(UxEvent.LayoutFailure(pluginId))
        } else {
            // The first offer state counts one viewable item until ViewableItemsChanged reports
            // the real number.
            setSuccessState(LayoutUiState(layout, offerState(currentOffer, customStates, 1)))
            uxEvent(UxEvent.LayoutReady(pluginId))
        }
    }

    /**
     * With no slots, lastOfferIndex is -1. An offer index outside the slots gets empty creative
     * copy.
     */
    private fun offerState(offer: Int, customState: Map<String, Int>, viewableItems: Int): OfferState {
        val slots = plugin?.slots.orEmpty()
        return OfferState(
            currentOffer = offer,
            lastOfferIndex = slots.lastIndex,
            viewableItems = viewableItems,
            customState = customState,
            breakpoints = plugin?.breakpoint.orEmpty(),
            creativeCopy = slots.getOrNull(offer)?.offer?.creative?.copy.orEmpty(),
            offerCustomStates = roktViewState.offerCustomStates,
        )

    }

    /**
     * Every intent goes through this one when, so an intent type that is added must also be added
     * here.
     */
    override suspend fun handleEvents(event: LayoutIntent) {
        when (event) {
            // Each part reports Initialized, but only the first report sends LayoutInteractive and
            // the impression on the plugin's instanceGuid.
            LayoutIntent.Initialized -> {
                if (!interactiveSent) uxEvent(UxEvent.LayoutInteractive(pluginId))
                if (!interactiveSent) plugin?.let { send(EventType.SignalImpression, it.instanceGuid) }
                interactiveSent = true
            }
            is LayoutIntent.ResponseOptionSelected -> responseSelected(event)
            is LayoutIntent.UrlSelected -> openUrl(event.url, event.linkOpenTarget)
            is LayoutIntent.SignalViewed ->
                plugin?.slots?.getOrNull(event.offerId)?.offer?.creative?.let { send(EventType.SignalViewed, it.instanceGuid) }
            is LayoutIntent.CloseSelected -> close(event.isDismissed)
            // A back press counts as a dismissal, unlike CloseSelected, which passes its own flag.
            LayoutIntent.BackPressed -> close(true)
            is LayoutIntent.SetCurrentOffer -> showOffer(event.currentOffer)
            is LayoutIntent.LayoutVariantSwiped -> showOffer(event.currentOffer)
            is LayoutIntent.LayoutVariantNavigated -> showOffer(event.targetOffer)
            is LayoutIntent.ViewableItemsChanged ->
                updateState { it.copy(responseModel = it.responseModel.copy(viewableItems = event.viewableItems)) }
            is LayoutIntent.SetCustomState -> setCustomState(roktViewState.customState + (event.key to event.value))
            is LayoutIntent.SetOfferCustomState -> {
                // The offer id is stored as a string key, so a second map for the same offer
                // replaces the first.
                roktViewState = roktViewState.copy(
                    offerCustomStates = roktViewState.offerCustomStates + (event.offerId.toString() to event.customState),
                )
                // Both the drawn state and the host's view state get the merged per-offer map.
                updateState { it.copy(responseModel = it.responseModel.copy(offerCustomStates = roktViewState.offerCustomStates)) }
                // The offer's map also replaces the whole layout-wide custom state, so keys that
                // are not in it are lost.
                setCustomState(event.customState)
            }
            is LayoutIntent.UiException -> uxEvent(UxEvent.LayoutFailure(pluginId))
            // These intents change nothing here.
            LayoutIntent.Resumed, LayoutIntent.Paused, LayoutIntent.Closed, is LayoutIntent.OfferVisibilityChanged -> Unit
        }
    }

    /**
     * Sends the option's signal, tells the partner of a positive answer, opens the option's url
     * if it has one, then shows the next offer, or completes the layout after the last.
     */
    private fun responseSelected(event: LayoutIntent.ResponseOptionSelected) {
        // Without an instanceGuid, the method returns at once: no signal is sent, no url is opened
        // and the layout does not advance.
        val properties = event.responseOptionProperties
        val instanceGuid = properties.string("instanceGuid") ?: return
        // The signal type is used only when its name exactly matches an EventType entry; any other
        // name, or none, gives SignalResponse.
        val signalType = properties.string("signalType")
            ?.let { name -> EventType.entries.firstOrNull { it.name == name } } ?: EventType.SignalResponse
        send(signalType, instanceGuid)
        // The key is typed with the boxed Boolean class, and only a stored true counts. A missing
        // or false value sends no engagement.
        if (properties.values[PropertyKey(Boolean::class.javaObjectType, "isPositive")] == true) {
            uxEvent(UxEvent.PositiveEngagement(pluginId))
        }
        // The url opens only when the action is "Url"; a url with another action is ignored.
        properties.string("url")?.takeIf { properties.string("action") == "Url" }?.let { openUrl(it, event.openLinks) }
        val next = event.currentOffer + 1
        // For example, with 3 slots lastIndex is 2: from offer 1 the layout shows offer 2, and
        // from offer 2 it completes. With no plugin the limit is -1, so the layout always
        // completes.
        if (next <= plugin?.slots?.lastIndex ?: -1) {
            showOffer(next)
        } else {
            // LayoutCompleted reaches the partner only when the view invokes the callback carried
            // by this effect.
            setEffect { LayoutEvent.CloseRequested { uxEvent(UxEvent.LayoutCompleted(pluginId)) } }
        }
    }

    /**
     * The dismissal signal is sent whether or not isDismissed is set. The flag only changes the
     * view state that the host receives.
     */
    private fun close(isDismissed: Boolean) {
        plugin?.let { send(EventType.SignalDismissal, it.instanceGuid) }
        roktViewState = roktViewState.copy(isDismissed = isDismissed)
        viewStateChange(roktViewState)
        setEffect { LayoutEvent.CloseRequested { uxEvent(UxEvent.LayoutClosed(pluginId)) } }
    }

    /**
     * The offer index reaches the host before the drawn state changes. The viewable-item count is
     * kept, while the creative copy is rebuilt for the new offer.
     */
    private fun showOffer(offer: Int) {
        roktViewState = roktViewState.copy(offerIndex = offer)
        viewStateChange(roktViewState)
        updateState { it.copy(responseModel = offerState(offer, roktViewState.customState, it.responseModel.viewableItems)) }
    }

    /**
     * The given map replaces the whole custom state, so callers that add one key must merge it
     * first.
     */
    private fun setCustomState(customState: Map<String, Int>) {
        roktViewState = roktViewState.copy(customState = customState)
        viewStateChange(roktViewState)
        updateState { it.copy(responseModel = it.responseModel.copy(customState = customState)) }
    }

    /** The app opens the url itself when it asked to; else the layout opens it in or out of the app. */
    private fun openUrl(url: String, openLinks: OpenLinks) {
        // The same url always gives the same id.
        val id = url.hashCode().toString()
        // When the app opens urls itself, no effect is raised and the callbacks do nothing.
        if (handleUrlByApp) {
            uxEvent(UxEvent.OpenUrl(url, id, openLinks, {}, { _, _ -> }))
            return
        }
        // Internally opens a dialog web view inside the layout, while Externally raises
        // OpenWebView.
        setEffect {
            when (openLinks) {
                OpenLinks.Internally -> LayoutEvent.OpenWebViewDialog(url, id, {}, { _, _ -> })
                OpenLinks.Externally -> LayoutEvent.OpenWebView(url, id, {}, { _, _ -> })
            }
        }
    }

    /**
     * One event per call. With no experience nothing is sent, because the session and page ids
     * come from it.
     */
    private fun send(type: EventType, parentGuid: String) {
        val experience = experience ?: return
        platformEvent(
            listOf(RoktPlatformEvent(type, experience.sessionId, parentGuid, experience.placementContext.pageInstanceGuid)),
        )
    }

    /**
     * The key is typed with String, and any value that is missing under that key gives null.
     */
    private fun ItemProperties.string(key: String): String? = values[PropertyKey(String::class.java, key)] as String?

    class Factory(
        private val location: String,
        private val startTimeStamp: Long,
        private val uxEvent: (UxEvent) -> Unit,
        private val platformEvent: (List<RoktPlatformEvent>) -> Unit,
        private val viewStateChange: (RoktViewState) -> Unit,
        private val modelMapper: ModelMapperTypes,
        private val ioDispatcher: CoroutineDispatcher,
        private val mainDispatcher: CoroutineDispatcher,
        private val handleUrlByApp: Boolean,
        private val currentOffer: Int,
        private val customStates: Map<String, Int>,
        private val offerCustomStates: Map<String, Map<String, Int>?>,
    ) : ViewModelProvider.Factory {
        // isAssignableFrom also accepts requests for a supertype such as ViewModel itself.
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            if (modelClass.isAssignableFrom(LayoutViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return LayoutViewModel(
                    location, startTimeStamp, uxEvent, platformEvent, viewStateChange, modelMapper, ioDispatcher,
                    mainDispatcher, handleUrlByApp, currentOffer, customStates, offerCustomStates,
                ) as T
            }
            // Any other requested class fails here instead of getting a wrong instance.
            throw IllegalArgumentException("Unknown ViewModel type")
        }
    }
}
