/*
 * Drives one placement's layout on screen, from loading the experience through to unloading it.
 * The composable path fetches the experience from the layout repository, and the XML path reuses
 * the repository's saved response. Both paths pick the plugin whose id equals pluginId, record the
 * token for each instanceGuid and serialize a response that holds only that plugin into the
 * success view state. UX events coming back from the layout are turned into callback calls,
 * listener events, effects and tracking events. Flags make the load callback, timings, first
 * positive engagement and unload fire once each. layoutModel and plugin must be set before any
 * dismissal or attribute event can be recorded.
 */
package com.raltetia.roktsdk

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import com.raltetia.core.model.event.Attribute
import com.raltetia.core.model.diagnostic.DiagnosticErrorTypeModel
import com.raltetia.core.model.diagnostic.SeverityModel
import com.raltetia.core.model.event.EventTypeModel
import com.raltetia.core.models.InitState
import com.raltetia.core.models.PluginViewState
import com.raltetia.core.ui.BaseViewModel
import com.raltetia.network.model.NetworkPluginV2
import com.raltetia.network.model.PartnerExperienceResponse
import com.raltetia.roktsdk.ui.LayoutCloseHandler
import com.raltetia.roktux.event.RoktPlatformEvent
import com.raltetia.core.config.RoktSdkConfig
import app.di3.ViewModelFactory
import app.raltetia.font.FontFamilyStore
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import com.raltetia.data.api.DiagnosticRepository
import com.raltetia.data.api.EventRepository
import com.raltetia.data.api.LayoutRepository
import com.raltetia.data.api.TimingsRepository
import kotlinx.coroutines.flow.single
import app.event.LayoutEvent

/**
 * Handles RoktSdkContract events and also closes the layout through LayoutCloseHandler; the
 * saveable delegates below need the opt-in because they read and write savedStateHandle.
 */
@OptIn(SavedStateHandleSaveableApi::class)
public class RoktViewModel(
    internal val bradaRenRepository: LayoutRepository,
    internal val eventRepository: EventRepository,
    internal val roktDiagnosticRepository: DiagnosticRepository,
    internal val timingsRepository: TimingsRepository,
    private val roktSdkConfig: RoktSdkConfig,
    private val deviceConfigurationProvider: DeviceConfigurationProvider,
    val applicationStateRepository: ApplicationStateRepository,
    val partnerInfo: PartnerDataInfo,
    val pluginId: String,
    val fontFamilyStore: FontFamilyStore,
    private val roktEventCallback: Rokt.RoktEventCallback? = null,
    private val executeLifeCycleObserver: ExecuteLifeCycleObserver,
    private val ioDispatcher: CoroutineDispatcher,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel<RoktSdkContract.Event, RoktSdkContract.SdkViewState, RoktSdkContract.Effect>(),
    LayoutCloseHandler {
    public companion object {
        private const val LOCATION_TARGET_ELEMENT_DOES_NOT_MATCH =
            "Plugin targetElementSelector does not match the location"
        /**
         * Metadata key that says who started a dismissal in sendDismissEvent.
         */
        private const val KEY_INITIATOR = "initiator"
        private const val KEY_STACKTRACE = "stacktrace"
        /**
         * Initiator value recorded when closeLayout is called from the partner side.
         */
        private const val PARTNER_TRIGGERED = "PARTNER_TRIGGERED"
    }

    /**
     * Set by handleSavedExperience or handleSuccessResponse; loadLayoutExperience treats an
     * initialized value as already loaded, and sendAttributes and sendTimingEvent check it before
     * reading.
     */
    internal lateinit var layoutModel: PartnerExperienceResponse
    /**
     * Holds the plugin matching pluginId; sendDismissEvent reads it without an initialization
     * check, so closeLayout needs a loaded plugin.
     */
    internal lateinit var plugin: NetworkPluginV2
    internal var pluginViewState: PluginViewState? = null
    /**
     * JSON of the response after filtering down to this plugin; it is what the success view state
     * carries.
     */
    internal var experienceResponse: String = ""
    /**
     * Maps an instanceGuid to its token for the plugin, its slots, their creatives and the
     * response options; a repeated guid keeps the last token written.
     */
    internal val tokenMap = mutableMapOf<String, String>()
    /**
     * ignoreUnknownKeys only affects decoding; this class uses the instance to encode the filtered
     * response.
     */
    internal val json = Json { ignoreUnknownKeys = true }

    // Flags kept in the saved state so they survive process recreation
    private var isLoadEventSent: AtomicBoolean by savedStateHandle.saveable { mutableStateOf(AtomicBoolean(false)) }
    /**
     * Set on the first send of timings in sendTimingEvent, so a recreated ViewModel does not post
     * them again.
     */
    private var isTimingsEventSent: AtomicBoolean by savedStateHandle.saveable { mutableStateOf(AtomicBoolean(false)) }
    /**
     * Plain Boolean, read and set only in handlePositiveEngagement.
     */
    private var didSendFirstPositiveEvent: Boolean by savedStateHandle.saveable { mutableStateOf(false) }
    /**
     * Not saveable, unlike the flags above, so a recreated ViewModel can send its unload once
     * more.
     */
    private var isUnloadSent: AtomicBoolean = AtomicBoolean(false)

    /**
     * Given to the legacy event callback so the host can pass fulfillment attributes back through
     * sendAttributes.
     */
    private val roktEventHandler = Rokt.RoktEventHandler { attributes -> sendAttributes(attributes) }

    internal val sentDiagnosticsMessages = mutableSetOf<String?>()

    /**
     * The lifecycle observer starts when the ViewModel is built, before any event is handled.
     */
    init {
        executeLifeCycleObserver.observe()
    }

    /**
     * The two initial-load events choose the data source: the composable load fetches over the
     * repository, and the XML load only reads the saved response. ViewStateChanged caches the
     * layout's state under the view name, attributes and cache config, so it can be restored
     * later.
     */
    override suspend fun handleEvents(event: RoktSdkContract.Event) {
        when (event) {
            RoktSdkContract.Event.ComposableInitialLoad -> loadLayoutExperience()
            is RoktSdkContract.Event.PlatformEventSelected -> handlePlatformEvents(event.events)
            is RoktSdkContract.Event.UxEventSelected -> handleUxEvent(event.event)
            RoktSdkContract.Event.XmlInitialLoad -> getSavedExperience()

            is RoktSdkContract.Event.ViewStateChanged -> {
                bradaRenRepository.cachePluginViewState(
                    partnerInfo.viewName,
                    partnerInfo.attributes,
                    partnerInfo.partnerCacheConfig,
                    event.viewState.toPluginViewState()
                )
            }
        }
    }

    /**
     * Clears earlier timings before marking the selection start, so one load's marks never mix
     * with another's; a null response sets all three page identifiers to null.
     */
    internal fun captureEventTimeStamps(
        experienceResponse: PartnerExperienceResponse?,
    ) {
        timingsRepository.reset()
        timingsRepository.markSelectionStart()
        val sessionId = experienceResponse?.sessionId
        val viewId = experienceResponse?.pageContext?.pageInstanceGuid
        val pageId = experienceResponse?.pageContext?.pageIdentifier
        timingsRepository.setPageIdentifiers(sessionId, pageId, viewId)
    }

    /**
     * Restores the cached plugin view state first, so handleSavedExperience can attach it to the
     * success state. If the repository holds no partner response, nothing is emitted at all.
     */
    private fun getSavedExperience() {
        safeLaunch {
            pluginViewState = bradaRenRepository.getPluginViewState(
                partnerInfo.viewName,
                partnerInfo.attributes,
                partnerInfo.partnerCacheConfig,
                pluginId
            )
            val partnerExperienceResponse: PartnerExperienceResponse? =
                bradaRenRepository.partnerResponse
            partnerExperienceResponse?.let {
                // Only a "layouts" experience type can be rendered; any other type is reported as
                // NO_OFFERS.
                if (it.experienceTypeHeader == "layouts") {
                    safeLaunch { handleSavedExperience(partnerExperienceResponse) }
                } else {
                    // Calls onUnload directly rather than through sendUnload, so isUnloadSent
                    // stays false here.
                    getEventsCallback()?.onUnload(Rokt.UnloadReasons.NO_OFFERS)
                    getRoktEventListeners().forEach { listener ->
                        listener.onEvent(
                            RoktEvent.PlacementFailure()
                        )
                    }
                }
            }
        }
    }

    private fun handlePlatformEvents(
        events: List<RoktPlatformEvent>,
    ) {
        safeLaunch {
            processPlatformEvents(events)
        }
    }

    /**
     * Sends the first positive engagement to the legacy callback and to each listener; the
     * listener event carries a FulfillmentAttributes object that forwards to sendAttributes.
     */
    private fun handlePositiveEngagement() {
        if (!didSendFirstPositiveEvent) {
            val roktEventHandler = roktEventHandler
            roktEventCallback?.onEvent(Rokt.RoktEventType.FirstPositiveEngagement, roktEventHandler)
            getRoktEventListeners().forEach { listener ->
                listener.onEvent(
                    RoktEvent.FirstPositiveEngagement(
                        pluginId,
                        object :
                            FulfillmentAttributes {
                            override fun sendAttributes(attributes: Map<String, String>) {
                                this@RoktViewModel.sendAttributes(attributes)
                            }
                        },
                    )
                )
            }
            // Set only after every listener has been notified; later PositiveEngagement events
            // skip this block.
            didSendFirstPositiveEvent = true
        }
    }

    /**
     * Hides the loading indicator through both the callback and the listeners, then unloads
     * through the once-only sendUnload.
     */
    internal fun handleResponseFailure(reason: Rokt.UnloadReasons) {
        getEventsCallback()?.onShouldHideLoadingIndicator()

        getRoktEventListeners().forEach { listener ->
            listener.onEvent(RoktEvent.HideLoadingIndicator)
        }

        sendUnload(reason)
    }

    /**
     * Runs on ioDispatcher. layoutModel is assigned before any check, so even a failed saved load
     * makes a later loadLayoutExperience return early.
     */
    internal suspend fun handleSavedExperience(
        partnerExperienceResponse: PartnerExperienceResponse,
    ) {
        withContext(ioDispatcher) {
            layoutModel = partnerExperienceResponse
            if (partnerExperienceResponse.plugins.isNullOrEmpty()) {
                getEventsCallback()?.onUnload(Rokt.UnloadReasons.NO_WIDGET)
                getRoktEventListeners().forEach { listener ->
                    listener.onEvent(
                        RoktEvent.PlacementFailure()
                    )
                }
                return@withContext
            }

            // The plugin whose id equals pluginId is chosen; plugin and tokenMap are filled before
            // the schema check, so they stay set even when that check fails.
            partnerExperienceResponse.plugins?.first {
                it.plugin.id == pluginId
            }?.let { savedPlugin ->
                plugin = savedPlugin.plugin
                // The plugin's own config guid maps to its config token, next to the slot,
                // creative and response option guids below.
                tokenMap[savedPlugin.plugin.config.instanceGuid] = savedPlugin.plugin.config.token
                savedPlugin.plugin.config.slots.forEach { layout ->
                    tokenMap[layout.instanceGuid] = layout.token
                    layout.offer?.creative?.let { creative ->
                        tokenMap[creative.instanceGuid] = creative.token
                    }
                    layout.offer?.creative?.responseOptionsMap?.entries?.forEach {
                        tokenMap[it.value.instanceGuid] = it.value.token
                    }
                }
                // A blank outer layout schema cannot be rendered, so this counts as an UNKNOWN
                // failure and no view state is emitted.
                if (savedPlugin.plugin.config.outerLayoutSchema.isBlank()) {
                    handleResponseFailure(Rokt.UnloadReasons.UNKNOWN)
                    return@withContext
                }

                // Only the current plugin is kept when the response holds several
                experienceResponse =
                    if (partnerExperienceResponse.plugins?.size ?: 0 > 1) {
                        // Example: with plugins [A, B, C] and pluginId B, the encoded JSON carries
                        // only B; a response with a single plugin is encoded unchanged.
                        val hackedResponse = partnerExperienceResponse.copy(
                            plugins = partnerExperienceResponse.plugins?.filter {
                                it.plugin.id == pluginId
                            }
                        )
                        json.encodeToString(hackedResponse)
                    } else {
                        json.encodeToString(partnerExperienceResponse)
                    }

                // Pairs the JSON with the restored view state, which is null when nothing was
                // cached.
                setSuccessState(
                    RoktSdkContract.SdkViewState(
                        experienceResponse,
                        pluginViewState?.toRoktViewState(),
                    )
                )
            }
        }
    }

    /**
     * Runs on ioDispatcher. Diagnostics, timestamps and sent-event hashes are handled before the
     * plugin checks, so they run even when the response has no usable plugin. Unlike the saved
     * path, layoutModel is assigned only once plugins are known to be present.
     */
    internal suspend fun handleSuccessResponse(
        partnerExperienceResponse: PartnerExperienceResponse,
    ) {
        withContext(ioDispatcher) {
            // A cached response is reported as an INFO diagnostic.
            if (partnerExperienceResponse.fromCache) {
                reportCacheHit()
            }
            captureEventTimeStamps(partnerExperienceResponse)
            // Restores previously sent event hashes into eventRepository for this view before any
            // new load events are added.
            restoreEvents()

            if (partnerExperienceResponse.plugins.isNullOrEmpty()) {
                getEventsCallback()?.onUnload(Rokt.UnloadReasons.NO_WIDGET)
                getRoktEventListeners().forEach { listener ->
                    listener.onEvent(
                        RoktEvent.PlacementFailure()
                    )
                }
                return@withContext
            }

            layoutModel = partnerExperienceResponse

            val currentPlugin = partnerExperienceResponse.plugins?.find {
                it.plugin.id == pluginId
            }

            // find returns null when no plugin has this id; that case and a blank schema both end
            // with an UNKNOWN failure.
            if (currentPlugin == null || currentPlugin.plugin.config.outerLayoutSchema.isBlank()) {
                handleResponseFailure(Rokt.UnloadReasons.UNKNOWN)
                return@withContext
            }

            plugin = currentPlugin.plugin
            // Load events read the response passed in, not the field, and run in their own launch
            // alongside the rest of this block.
            sendLoadEvents(partnerExperienceResponse)

            // The response is always filtered to this plugin here, even when it holds only one.
            experienceResponse = json.encodeToString(
                partnerExperienceResponse.copy(
                    plugins = partnerExperienceResponse.plugins?.filter {
                        it.plugin.id == pluginId
                    }
                )
            )

            // Cached view state is read after the response is accepted, so it comes back with the
            // success state.
            pluginViewState = bradaRenRepository.getPluginViewState(
                partnerInfo.viewName,
                partnerInfo.attributes,
                partnerInfo.partnerCacheConfig,
                pluginId
            )

            // Same token mapping as the saved path, done after the view state is read.
            tokenMap[currentPlugin.plugin.config.instanceGuid] =
                currentPlugin.plugin.config.token
            currentPlugin.plugin.config.slots.forEach { layout ->
                tokenMap[layout.instanceGuid] = layout.token
                layout.offer?.creative?.let { creative ->
                    tokenMap[creative.instanceGuid] = creative.token
                }
                layout.offer?.creative?.responseOptionsMap?.entries?.forEach {
                    tokenMap[it.value.instanceGuid] = it.value.token
                }
            }

            setSuccessState(
                RoktSdkContract.SdkViewState(
                    experienceResponse,
                    pluginViewState?.toRoktViewState(),
                )
            )
        }
    }

    /**
     * Every branch except OpenUrl also forwards the converted event to each registered listener.
     */
    private fun handleUxEvent(event: LayoutEvent) {
        when (event) {
            is LayoutEvent.LayoutInteractive -> {
                // Only the first LayoutInteractive calls onLoad and tries to send timings; because
                // the flag is saved, a recreated ViewModel skips them.
                if (!isLoadEventSent.get()) {
                    isLoadEventSent.set(true)
                    getEventsCallback()?.onLoad()
                    sendTimingEvent()
                }
                getRoktEventListeners().forEach { listener ->
                    listener.onEvent(event.toEvent())
                }
            }

            is LayoutEvent.OpenUrl -> {
                // OpenUrl asks the UI for an in-app browser in a new activity; listeners are not
                // told.
                setEffect {
                    RoktSdkContract.Effect.OpenInAppBrowsers(
                        url = event.url,
                        shouldOpenInNewActivity = true,
                    )
                }
            }

            is LayoutEvent.PositiveEngagement -> {
                handlePositiveEngagement()
                getRoktEventListeners().forEach { listener ->
                    listener.onEvent(event.toEvent())
                }
            }

            is LayoutEvent.LayoutCompleted, is LayoutEvent.LayoutClosed, is LayoutEvent.LayoutFailure -> {
                // The LayoutEnded effect comes first. Closed and completed map to FINISHED and
                // failure maps to UNKNOWN. sendUnload also emits PlacementFailure to listeners
                // before the specific event below.
                setEffect { RoktSdkContract.Effect.LayoutEnded }
                when (event) {
                    is LayoutEvent.LayoutClosed, is LayoutEvent.LayoutCompleted -> sendUnload(Rokt.UnloadReasons.FINISHED)
                    else -> sendUnload(Rokt.UnloadReasons.UNKNOWN)
                }
                getRoktEventListeners().forEach { listener ->
                    listener.onEvent(event.toEvent())
                }
            }

            else -> getRoktEventListeners().forEach { listener ->
                listener.onEvent(event.toEvent())
            }
        }
    }

    private suspend fun loadLayoutExperience() {
        // If the SDK is not initialized, the load fails with INIT_FAILED and no fetch is made.
        if (roktSdkConfig.initState != InitState.INITIALZED) {
            handleResponseFailure(Rokt.UnloadReasons.INIT_FAILED)
            return
        }

        // A second ComposableInitialLoad, for example after recomposition, reuses the loaded model
        // and does not show the loading indicator again.
        if (::layoutModel.isInitialized) {
            // Layout is already loaded
            return
        }
        getEventsCallback()?.onShouldShowLoadingIndicator()
        getRoktEventListeners().forEach { listener: RoktEventListener ->
            listener.onEvent(RoktEvent.ShowLoadingIndicator)
        }

        safeLaunch {
            // single() throws when the flow emits no value or more than one; runCatching turns
            // that, or any fetch error, into a failure that unloads with UNKNOWN.
            val result = runCatching {
                bradaRenRepository.getExperience(
                    viewName = partnerInfo.viewName,
                    attributes = partnerInfo.attributes,
                    partnerCacheConfig = partnerInfo.partnerCacheConfig,
                    colorMode = deviceConfigurationProvider.getColorMode(
                        partnerInfo.partnerAppConfigMode?.colorMode
                    )
                ).single()
            }
            call(
                result,
                onSuccess = { response -> handleSuccessResponse(response) },
                onFailure = { handleResponseFailure(Rokt.UnloadReasons.UNKNOWN) }
            )
        }
    }

    /**
     * Posts an INFO diagnostic without failing the load. cacheDuration becomes "null" when there
     * is no cache config. cacheAttributeKeys falls back to the partner attributes when
     * cacheAttributes is empty: with empty cacheAttributes and attributes {email, country} it
     * reads "[email, country]".
     */
    internal fun reportCacheHit() {
        safeLaunchWithCatch {
            roktDiagnosticRepository.postDiagnostics(
                errorType = DiagnosticErrorTypeModel.CACHE_HIT,
                callStack = "Cache hit for view - %s".format(partnerInfo.viewName),
                severity = SeverityModel.INFO,
                additionalInfo = mapOf(
                    "cacheDuration" to partnerInfo.partnerCacheConfig?.cacheDurationInSeconds.toString(),
                    "cacheAttributeKeys" to (
                            partnerInfo.partnerCacheConfig?.cacheAttributes?.ifEmpty { partnerInfo.attributes }
                                ?.keys.toString()
                            )
                )
            )
        }
    }

    /**
     * Does nothing when no experience view state has been cached for this view.
     */
    internal fun restoreEvents() {
        safeLaunch {
            val experienceViewState = bradaRenRepository.getExperiencesViewState(
                partnerInfo.viewName,
                partnerInfo.attributes,
                partnerInfo.partnerCacheConfig
            )
            experienceViewState?.let {
                eventRepository.addSentEventHashes(it.sentEventHashes)
            }
        }
    }

    /**
     * Attributes that arrive before layoutModel is set are dropped. The response-level token is
     * used as both the parent guid and the token.
     */
    internal fun sendAttributes(attributes: Map<String, String>) {
        safeLaunch {
            if (::layoutModel.isInitialized) {
                eventRepository.addEvent(
                    event = EventTypeModel.CaptureAttributes,
                    attributes = attributes.map { Attribute(it.key, it.value) },
                    sessionId = layoutModel.sessionId,
                    pageInstanceGuid = layoutModel.pageContext.pageInstanceGuid,
                    parentGuid = layoutModel.token,
                    token = layoutModel.token,
                )
            }
        }
    }

    /**
     * The plugin config guid and token identify the dismissed placement; the initiator goes in
     * extraMetadata.
     */
    private suspend fun sendDismissEvent(dismissReason: String) {
        eventRepository.addEvent(
            event = EventTypeModel.SignalDismissal,
            sessionId = layoutModel.sessionId,
            pageInstanceGuid = plugin.config.instanceGuid,
            parentGuid = plugin.config.token,
            token = plugin.config.token,
            extraMetadata = listOf(Attribute(KEY_INITIATOR, dismissReason)),
        )
    }

    /**
     * Records initialize, load start and load complete in that order. The first two share the
     * execute start timestamp, and the last uses its end timestamp. The page identifier is passed
     * as pageInstanceGuid and the page instance guid as parentGuid. Timings are posted after the
     * three events are added.
     */
    internal fun sendLoadEvents(layoutModel: PartnerExperienceResponse) {
        safeLaunchWithCatch {
            val signalInitializeTime =
                applicationStateRepository.getExecuteStateBag(partnerInfo.executeId)?.eventStartTimestamp
            val signalLoadCompleteTime =
                applicationStateRepository.getExecuteStateBag(partnerInfo.executeId)?.eventEndTimeStamp
            val sessionId = layoutModel.sessionId
            val pageId = layoutModel.pageContext.pageIdentifier
            val pageInstanceId = layoutModel.pageContext.pageInstanceGuid

            // Send signal initiate event
            eventRepository.addEvent(
                event = EventTypeModel.SignalInitialize,
                sessionId = sessionId,
                pageInstanceGuid = pageId,
                parentGuid = pageInstanceId,
                token = layoutModel.token,
                timeStamp = signalInitializeTime,
            )
            // Send signal load start event
            eventRepository.addEvent(
                event = EventTypeModel.SignalLoadStart,
                sessionId = sessionId,
                pageInstanceGuid = pageId,
                parentGuid = pageInstanceId,
                token = layoutModel.token,
                timeStamp = signalInitializeTime,
            )
            // Send signal load complete event
            eventRepository.addEvent(
                event = EventTypeModel.SignalLoadComplete,
                sessionId = sessionId,
                pageInstanceGuid = pageId,
                parentGuid = pageInstanceId,
                token = layoutModel.token,
                timeStamp = signalLoadCompleteTime,
            )
            // Send timing events
            timingsRepository.postTimings()
        }
    }

    /**
     * Needs plugin for the integration id and name. A cached response never sets the flag, so
     * cached loads post no placement-interactive timings.
     */
    private fun sendTimingEvent() {
        if (isTimingsEventSent.get() || !::plugin.isInitialized) return

        if (::layoutModel.isInitialized && !layoutModel.fromCache) {
            isTimingsEventSent.set(true)
            timingsRepository.markPlacementInteractive()
            timingsRepository.setIntegration(
                plugin.id,
                plugin.name
            )
            safeLaunchWithCatch {
                timingsRepository.postTimings()
            }
        }
    }

    /**
     * Returns null when no state bag exists for this executeId or when the callback holder yields
     * null.
     */
    internal fun getEventsCallback(): Rokt.RoktCallback? =
        applicationStateRepository.getExecuteStateBag(partnerInfo.executeId)?.callback?.get()

    /**
     * Listeners are looked up by view name each time, so listeners added later are included in the
     * next event.
     */
    internal fun getRoktEventListeners(): List<RoktEventListener> =
        applicationStateRepository.getAllEventListener(partnerInfo.viewName)

    /**
     * Emits PlacementFailure and onUnload at most once for this instance, whatever reason later
     * calls pass.
     */
    internal fun sendUnload(reason: Rokt.UnloadReasons) {
        if (!isUnloadSent.get()) {
            isUnloadSent.set(true)
            getRoktEventListeners().forEach { listener -> listener.onEvent(RoktEvent.PlacementFailure()) }
            getEventsCallback()?.onUnload(reason)
        }
    }

    /**
     * The dismissal event is added before the CloseLayout effect inside one launch, so the effect
     * follows the recorded event.
     */
    override fun closeLayout() {
        safeLaunch {
            sendDismissEvent(PARTNER_TRIGGERED)
            setEffect { RoktSdkContract.Effect.CloseLayout }
        }
    }

    /**
     * Lets the DI layer build the ViewModel with the SavedStateHandle that backs the saveable
     * flags.
     */
    public interface Factory : ViewModelFactory {
        override fun create(savedStateHandle: SavedStateHandle): ViewModel
    }
}
