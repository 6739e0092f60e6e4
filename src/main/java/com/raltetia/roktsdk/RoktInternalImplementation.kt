package com.raltetia.roktsdk

import android.app.Application
import android.content.res.Configuration
import androidx.lifecycle.ProcessLifecycleOwner
import app.raltetia.factory.ConfigRepositoryFactory
import app.raltetia.factory.CoroutineApplicationScopeFactory
import app.raltetia.factory.DiagnosticRepositoryFactory
import app.raltetia.factory.EventRepositoryFactory
import app.raltetia.factory.InitRepositoryFactory
import app.raltetia.factory.LayoutRepositoryFactory
import app.raltetia.factory.TimingsRepositoryFactory
import app.raltetia.util.RoktPreferences
import app.raltetia.util.TimeProvider
import com.raltetia.core.config.RoktSdkConfig
import com.raltetia.core.debug.DebugUtilsImpl
import com.raltetia.core.lifecycle.LifeCycleObserver
import com.raltetia.core.model.diagnostic.DiagnosticErrorTypeModel
import com.raltetia.core.model.event.EventTypeModel
import com.raltetia.core.models.InitState
import com.raltetia.core.utilities.Utils
import com.raltetia.data.api.DiagnosticRepository
import com.raltetia.data.api.DomainMapper
import com.raltetia.data.api.EventRepository
import com.raltetia.data.api.LayoutRepository
import com.raltetia.data.api.TimingsRepository
import com.raltetia.data.datasource.DiagnosticDatasource
import com.raltetia.network.CacheDataService
import com.raltetia.network.RoktCacheDataSourceImpl
import com.raltetia.network.RoktNetworkDataSourceImpl
import com.raltetia.network.di.BaseNetworkModule
import com.raltetia.network.model.PartnerExperienceResponse
import com.raltetia.roktsdk.internal.dagger.singleton.RoktAppConfig
import dagger.Lazy
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import rokt.mapping.RoktResponseMapper

/**
 * Holds the SDK's repositories, made by its factories, and runs init and execute on them.
 */
internal class RoktInternalImplementation(
    private val application: Application,
    roktTagId: String,
    appVersion: String,
    baseUrl: String,
) {
    private val ioDispatcher = Dispatchers.IO
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val timeProvider = TimeProvider()
    val roktSdkConfig = RoktSdkConfig()
    private val sessionStore = ConfigRepositoryFactory.newInstance(timeProvider, roktSdkConfig)
    val domainMapper: DomainMapper = RoktResponseMapper()
    private val json = BaseNetworkModule.provideNetworkJson()
    private val datasource: DiagnosticDatasource = BaseNetworkModule.provideRoktApi(
        json,
        BaseNetworkModule.provideOkHttpClient(
            RoktAppConfig(roktTagId, application.packageName, appVersion),
            DebugUtilsImpl(),
            application,
        ),
        baseUrl,
    ).let { api -> RoktNetworkDataSourceImpl(ioDispatcher, Lazy { api }) }
    val diagnosticRepository: DiagnosticRepository =
        DiagnosticRepositoryFactory.newInstance(ioDispatcher, datasource, domainMapper, sessionStore)
    val timingsRepository: TimingsRepository =
        TimingsRepositoryFactory.newInstance(ioDispatcher, datasource, timeProvider, roktSdkConfig)
    val bradaRenRepository: LayoutRepository = LayoutRepositoryFactory.newInstance(
        ioDispatcher,
        datasource,
        RoktCacheDataSourceImpl(CacheDataService(application, ioDispatcher), json),
        domainMapper,
        sessionStore,
        timingsRepository,
        roktSdkConfig,
        RoktPreferences(application),
        timeProvider,
    )
    private val applicationScope = CoroutineApplicationScopeFactory.newInstance(
        Dispatchers.Main,
        diagnosticRepository,
        CoroutineScope(SupervisorJob() + ioDispatcher),
        LifeCycleObserver(ProcessLifecycleOwner.get().lifecycle),
    )
    val roktEventRepository: EventRepository = EventRepositoryFactory.newInstance(
        applicationScope,
        ioDispatcher,
        datasource,
        diagnosticRepository,
        bradaRenRepository,
        domainMapper,
        sessionStore,
    )
    /** The event listeners of each view name and the activity in front. */
    val applicationStateRepository = ApplicationStateRepository()
    fun registerRoktEventListener(listener: RoktEventListener, viewName: String) {
        applicationStateRepository.addEventListener(viewName, listener)
    }

    fun unregisterRoktEventListener(viewName: String) {
        applicationStateRepository.removeEventListeners(viewName)
    }

    private val initRepository = InitRepositoryFactory.newInstance(ioDispatcher, domainMapper, datasource)
    private var initJob: Job? = null

    fun init() {
        initJob = mainScope.launch {
            timingsRepository.markInitStart()
            try {
                initRepository.init().collect { response ->
                    roktSdkConfig.featureFlags = response.featureFlags
                    roktSdkConfig.clientSessionTimeoutMilliseconds = response.clientSessionTimeoutMilliseconds?.toLong()
                    roktSdkConfig.initState = InitState.INITIALZED
                }
            } catch (e: Exception) {
                roktSdkConfig.initState = InitState.INIT_FAILED
                diagnosticRepository.postDiagnostics(DiagnosticErrorTypeModel.ERROR, Utils.stackTraceOf(e))
            }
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
                diagnosticRepository.postDiagnostics(DiagnosticErrorTypeModel.ERROR, Utils.stackTraceOf(e))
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
