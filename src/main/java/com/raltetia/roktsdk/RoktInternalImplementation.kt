/*
 * Holds the repositories behind the public entry point and runs its two operations, init and
 * execute. init registers the lifecycle observer, stores the current activity and starts an init
 * job on a main-dispatcher scope. Every execute joins that job first, so a call made while init is
 * running waits rather than failing. execute then fetches the experience, records timings and load
 * signals, and opens an overlay activity for each full-screen or bottom-sheet plugin. Each execute
 * id with plugins is kept in successfulExecutes for isExecuteSuccess to report. All lateinit
 * fields must be set by injection before init or execute runs.
 */
package com.raltetia.roktsdk

import android.app.Activity
import android.app.Application
import app.raltetia.util.TimeProvider
import com.raltetia.core.config.RoktSdkConfig
import com.raltetia.core.model.diagnostic.DiagnosticErrorTypeModel
import com.raltetia.core.model.event.EventTypeModel
import com.raltetia.core.models.InitState
import com.raltetia.core.utilities.Utils
import com.raltetia.data.api.DiagnosticRepository
import com.raltetia.data.api.DomainMapper
import com.raltetia.data.api.EventRepository
import com.raltetia.data.api.LayoutRepository
import com.raltetia.data.api.TimingsRepository
import com.raltetia.network.model.LayoutDisplayPreset
import com.raltetia.network.model.PartnerExperienceResponse
import com.raltetia.roktsdk.di.application.ApplicationComponent
import com.raltetia.roktsdk.ui.overlay.OverlayActivity
import java.util.UUID
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

/**
 * Runs init and execute on the SDK's repositories; the application component injects them
 * (DaggerApplicationComponent, from Rokt.init).
 */
internal class RoktInternalImplementation(private val application: Application) {
    /**
     * Every lateinit field here throws UninitializedPropertyAccessException if read before
     * injection has set it.
     */
    lateinit var appProvider: ApplicationComponent
    lateinit var roktCoroutineApplicationScope: CoroutineScope
    lateinit var bradaRenRepository: LayoutRepository
    lateinit var initRequestHandler: InitRequestHandler
    lateinit var activityLifeCycleObserver: ActivityLifeCycleObserver
    lateinit var applicationStateRepository: ApplicationStateRepository
    lateinit var roktEventRepository: EventRepository
    lateinit var roktDiagnosticRepository: DiagnosticRepository
    lateinit var timingsRepository: TimingsRepository
    lateinit var mainDispatcher: CoroutineDispatcher
    lateinit var ioDispatcher: CoroutineDispatcher
    lateinit var roktSdkConfig: RoktSdkConfig
    lateinit var deviceConfigurationProvider: DeviceConfigurationProvider
    lateinit var domainMapper: DomainMapper
    /**
     * Constructed here rather than injected; it supplies execute's start and end times.
     */
    private val timeProvider = TimeProvider()
    /**
     * Lazy, so mainDispatcher is read only on first use, after injection has set it. SupervisorJob
     * keeps one failing execute from cancelling the init job or other executes.
     */
    private val mainScope by lazy { CoroutineScope(SupervisorJob() + mainDispatcher) }

    fun registerRoktEventListener(listener: RoktEventListener, viewName: String) {
        applicationStateRepository.addEventListener(viewName, listener)
    }

    fun unregisterRoktEventListener(viewName: String) {
        applicationStateRepository.removeEventListeners(viewName)
    }

    /**
     * Null until init runs. While it is null, execute skips the wait and goes straight to the
     * initState check.
     */
    private var initJob: Job? = null

    /** Follows the activity in front from now on (the partner's [activity] first), then runs init. */
    fun init(activity: Activity) {
        // The observer is registered before the partner's activity is stored, so later activity
        // changes also reach the repository.
        application.registerActivityLifecycleCallbacks(activityLifeCycleObserver)
        applicationStateRepository.setCurrentActivity(activity)
        // initRequestHandler.init catches its own exceptions, so markInitEnd runs after a failed
        // init as well.
        initJob = mainScope.launch {
            timingsRepository.markInitStart()
            initRequestHandler.init()
            timingsRepository.markInitEnd()
        }
    }

    /** The executes whose experience came back with plugins; the overlay shows only theirs. */
    private val successfulExecutes = mutableSetOf<String>()

    /**
     * A set lookup that returns false for any id not added by execute in this instance; ids are
     * never removed.
     */
    fun isExecuteSuccess(executeId: String): Boolean = executeId in successfulExecutes

    /**
     * Shows the loading indicator while the experience is fetched, hides it and records the load
     * signals, then opens each overlay or bottom-sheet plugin over the activity in front (its view
     * model calls onLoad once the layout is shown); unloads when no plugin came back. An embedded
     * plugin needs a placeholder, which this execute does not take.
     */
    fun execute(viewName: String, attributes: Map<String, String>, callback: Rokt.RoktCallback) {
        mainScope.launch {
            // join returns at once if init has already finished.
            initJob?.join()
            // This check catches both a failed init and an init whose flow emitted nothing, since
            // only a collected response sets INITIALZED.
            if (roktSdkConfig.initState != InitState.INITIALZED) {
                callback.onUnload(Rokt.UnloadReasons.INIT_FAILED)
                return@launch
            }
            timingsRepository.reset()
            // The id keys both the state bag and successfulExecutes. The nanoTime suffix keeps two
            // executes of one view name apart: "cart" might become "cart_123" and "cart_456".
            val executeId = UUID.randomUUID().toString()
            val timeStampedViewName = "${viewName}_${System.nanoTime()}"
            val startTime = timeProvider.currentTimeMillis()
            val response = try {
                // onStart shows loading when collection begins. single() needs exactly one
                // emission: an empty flow or a second value throws into the catch below.
                bradaRenRepository.getExperience(viewName, attributes, null, deviceConfigurationProvider.getColorMode(null))
                    .onStart { handleExecuteLoading(this, WeakReference(callback), viewName) }
                    .single()
            } catch (e: Exception) {
                // On failure the indicator is hidden for the callback and for the view name's
                // listeners, then the execute unloads with UNKNOWN. No state bag and no load
                // events are recorded.
                callback.onShouldHideLoadingIndicator()
                applicationStateRepository.getAllEventListener(viewName).forEach { it.onEvent(RoktEvent.HideLoadingIndicator) }
                roktDiagnosticRepository.postDiagnostics(DiagnosticErrorTypeModel.ERROR, Utils.stackTraceOf(e))
                callback.onUnload(Rokt.UnloadReasons.UNKNOWN)
                return@launch
            }
            timingsRepository.markExperiencesRequestEnd()
            val endTime = timeProvider.currentTimeMillis()
            // The bag holds the callback through a WeakReference, so the bag alone does not keep
            // the partner's callback alive.
            applicationStateRepository.addExecuteStateBag(executeId, ExecuteStateBag(startTime, endTime, WeakReference(callback)))
            applicationStateRepository.setTempExecuteLifecycle(timeStampedViewName)
            callback.onShouldHideLoadingIndicator()
            applicationStateRepository.getAllEventListener(viewName).forEach { it.onEvent(RoktEvent.HideLoadingIndicator) }
            sendLoadEvents(response, startTime, endTime)
            // Timings are posted in a child coroutine, so opening the overlays does not wait for
            // that call.
            launch { sendTimings() }
            val plugins = response.plugins
            // Null or empty plugins unload with NO_WIDGET, even though the load events were
            // already sent.
            if (plugins.isNullOrEmpty()) {
                callback.onUnload(Rokt.UnloadReasons.NO_WIDGET)
                return@launch
            }
            // The id is added before any overlay starts, and it stays even if every plugin below
            // then unloads.
            successfulExecutes += executeId
            val partnerDataInfo = PartnerDataInfo(executeId, viewName, attributes, timeStampedViewName)
            // The current activity is read again for each plugin. All plugins share one
            // PartnerDataInfo and differ only by plugin id.
            plugins.forEach { container ->
                val activity = applicationStateRepository.getCurrentActivity()
                // Only FullScreen and BottomSheet open an overlay. Other presets unload with
                // UNKNOWN_PLACEHOLDER, and a missing activity unloads with UNKNOWN, so one execute
                // can call onUnload several times.
                when (container.plugin.config.displayPreset) {
                    LayoutDisplayPreset.FullScreen, LayoutDisplayPreset.BottomSheet ->
                        if (activity != null) {
                            OverlayActivity.startActivity(activity, partnerDataInfo, container.plugin.id)
                        } else {
                            callback.onUnload(Rokt.UnloadReasons.UNKNOWN)
                        }
                    else -> callback.onUnload(Rokt.UnloadReasons.UNKNOWN_PLACEHOLDER)
                }
            }
        }
    }

    /**
     * Sends three signals, initialize and load start at startTime and load complete at endTime.
     * Each uses the page instance guid as both its parent and its page guid.
     */
    private suspend fun sendLoadEvents(response: PartnerExperienceResponse, startTime: Long, endTime: Long) {
        val pageInstanceGuid = response.pageContext.pageInstanceGuid
        listOf(
            EventTypeModel.SignalInitialize to startTime,
            EventTypeModel.SignalLoadStart to startTime,
            EventTypeModel.SignalLoadComplete to endTime,
        ).forEach { (type, time) ->
            roktEventRepository.addEvent(
                event = type,
                sessionId = response.sessionId,
                parentGuid = pageInstanceGuid,
                token = response.token,
                timeStamp = time,
                pageInstanceGuid = pageInstanceGuid,
            )
        }
    }

    /**
     * Suspends until postTimings returns. execute calls it in a child coroutine after the load
     * events are sent.
     */
    suspend fun sendTimings() {
        timingsRepository.postTimings()
    }

}
