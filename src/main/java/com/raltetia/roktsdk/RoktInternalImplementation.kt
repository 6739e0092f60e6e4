package com.raltetia.roktsdk

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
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
import com.raltetia.network.model.PartnerExperienceResponse
import com.raltetia.roktsdk.di.application.ApplicationComponent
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
    private val timeProvider = TimeProvider()
    private val mainScope by lazy { CoroutineScope(SupervisorJob() + mainDispatcher) }

    fun registerRoktEventListener(listener: RoktEventListener, viewName: String) {
        applicationStateRepository.addEventListener(viewName, listener)
    }

    fun unregisterRoktEventListener(viewName: String) {
        applicationStateRepository.removeEventListeners(viewName)
    }

    private var initJob: Job? = null

    /** Follows the activity in front from now on (the partner's [activity] first), then runs init. */
    fun init(activity: Activity) {
        application.registerActivityLifecycleCallbacks(activityLifeCycleObserver)
        applicationStateRepository.setCurrentActivity(activity)
        initJob = mainScope.launch {
            timingsRepository.markInitStart()
            initRequestHandler.init()
            timingsRepository.markInitEnd()
        }
    }

    /**
     * Shows the loading indicator while the experience is fetched, hides it, records the load
     * signals, then loads when a placement came back and unloads otherwise.
     */
    fun execute(viewName: String, attributes: Map<String, String>, callback: Rokt.RoktCallback) {
        mainScope.launch {
            initJob?.join()
            if (roktSdkConfig.initState != InitState.INITIALZED) {
                callback.onUnload(Rokt.UnloadReasons.INIT_FAILED)
                return@launch
            }
            timingsRepository.reset()
            val startTime = timeProvider.currentTimeMillis()
            val response = try {
                bradaRenRepository.getExperience(viewName, attributes, null, colorMode())
                    .onStart { handleExecuteLoading(this, WeakReference(callback), viewName) }
                    .single()
            } catch (e: Exception) {
                callback.onShouldHideLoadingIndicator()
                roktDiagnosticRepository.postDiagnostics(DiagnosticErrorTypeModel.ERROR, Utils.stackTraceOf(e))
                callback.onUnload(Rokt.UnloadReasons.UNKNOWN)
                return@launch
            }
            timingsRepository.markExperiencesRequestEnd()
            callback.onShouldHideLoadingIndicator()
            sendLoadEvents(response, startTime, timeProvider.currentTimeMillis())
            if (response.plugins.isNullOrEmpty()) {
                callback.onUnload(Rokt.UnloadReasons.NO_WIDGET)
            } else {
                callback.onLoad()
            }
            launch { sendTimings() }
        }
    }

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

    suspend fun sendTimings() {
        timingsRepository.postTimings()
    }

    private fun colorMode(): String =
        if (application.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
            "DARK"
        } else {
            "LIGHT"
        }
}
