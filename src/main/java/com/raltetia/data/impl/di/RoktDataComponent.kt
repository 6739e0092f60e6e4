/*
 * Wires the data layer once, at construction: a single network data source, JSON instance and time
 * provider are built and shared by every repository, each made through its factory on the common
 * IO dispatcher. Kotlin runs these property initialisers top to bottom, so each repository may
 * only use the ones declared above it. That is why timings come before layout, diagnostics before
 * the application scope, and that scope and the layout repository before events and time-on-site.
 */
package com.raltetia.data.impl.di

import app.di3.CommonComponent
import app.raltetia.factory.ConfigRepositoryFactory
import app.raltetia.factory.CoroutineApplicationScopeFactory
import app.raltetia.factory.DiagnosticRepositoryFactory
import app.raltetia.factory.EventRepositoryFactory
import app.raltetia.factory.FontRepositoryFactory
import app.raltetia.factory.InitRepositoryFactory
import app.raltetia.factory.LayoutRepositoryFactory
import app.raltetia.factory.TimingsRepositoryFactory
import app.raltetia.util.RoktPreferences
import app.raltetia.util.TimeProvider
import com.raltetia.core.config.AppConfig
import com.raltetia.core.debug.DebugUtilsImpl
import com.raltetia.data.api.DataComponent
import com.raltetia.data.api.DiagnosticRepository
import com.raltetia.data.api.DomainMapper
import com.raltetia.data.api.EventRepository
import com.raltetia.data.api.FontRepository
import com.raltetia.data.api.InitRepository
import com.raltetia.data.api.LayoutRepository
import com.raltetia.data.api.RoktSignalTimeOnSiteRepository
import com.raltetia.data.api.TimingsRepository
import com.raltetia.data.api.ViewedSignalRepository
import com.raltetia.data.datasource.DiagnosticDatasource
import com.raltetia.data.impl.repository.RoktSignalTimeOnSiteRepositoryImpl
import com.raltetia.network.CacheDataService
import com.raltetia.network.RoktCacheDataSourceImpl
import com.raltetia.network.RoktNetworkDataSourceImpl
import com.raltetia.network.di.BaseNetworkModule
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import rokt.mapping.RoktResponseMapper

/**
 * The SDK's data component: its server at [baseUrl] with the partner's headers, and one of each
 * repository over it, made by their factories on the common component's dispatchers.
 */
internal class RoktDataComponent(
    common: CommonComponent,
    appConfig: AppConfig,
    override val baseUrl: String,
) : DataComponent {
    private val ioDispatcher = common.coroutineIODispatcher
    private val timeProvider = TimeProvider()
    /**
     * Built from the shared time provider and SDK config, then handed to the diagnostic, layout
     * and event repositories.
     */
    private val sessionStore = ConfigRepositoryFactory.newInstance(timeProvider, common.roktSdkConfig)
    /**
     * One JSON instance serves both the Retrofit API below and the cache data source, so both use
     * the same settings.
     */
    private val json = BaseNetworkModule.provideNetworkJson()
    /**
     * The API is built eagerly here; the Lazy wrapper only returns that instance and does not
     * defer its creation.
     */
    private val datasource: DiagnosticDatasource = BaseNetworkModule.provideRoktApi(
        json,
        BaseNetworkModule.provideOkHttpClient(appConfig, DebugUtilsImpl(), common.context),
        baseUrl,
    ).let { api -> RoktNetworkDataSourceImpl(ioDispatcher, Lazy { api }) }

    override val header: String = appConfig.getTagId()
    override val domainMapper: DomainMapper = RoktResponseMapper()
    override val diagnosticRepository: DiagnosticRepository =
        DiagnosticRepositoryFactory.newInstance(ioDispatcher, datasource, domainMapper, sessionStore)
    /**
     * Must be declared before layoutRepository, which takes it as an argument.
     */
    override val timingsRepository: TimingsRepository =
        TimingsRepositoryFactory.newInstance(ioDispatcher, datasource, timeProvider, common.roktSdkConfig)
    override val layoutRepository: LayoutRepository = LayoutRepositoryFactory.newInstance(
        ioDispatcher,
        datasource,
        RoktCacheDataSourceImpl(CacheDataService(common.context, ioDispatcher), json),
        domainMapper,
        sessionStore,
        timingsRepository,
        common.roktSdkConfig,
        RoktPreferences(common.context),
        timeProvider,
    )
    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling its siblings; the scope
     * also gets the main dispatcher, the diagnostic repository and the lifecycle observer.
     */
    override val roktCoroutineApplicationScope: CoroutineScope = CoroutineApplicationScopeFactory.newInstance(
        common.coroutineMainDispatcher,
        diagnosticRepository,
        CoroutineScope(SupervisorJob() + ioDispatcher),
        common.roktLifeCycleObserver,
    )
    /**
     * Must follow both the application scope and the layout repository, which it takes as
     * arguments.
     */
    override val eventRepository: EventRepository = EventRepositoryFactory.newInstance(
        roktCoroutineApplicationScope,
        ioDispatcher,
        datasource,
        diagnosticRepository,
        layoutRepository,
        domainMapper,
        sessionStore,
    )
    override val initRepository: InitRepository = InitRepositoryFactory.newInstance(ioDispatcher, domainMapper, datasource)
    override val fontRepository: FontRepository = FontRepositoryFactory.newInstance(datasource)
    /**
     * Declared after eventRepository, which it uses, and runs in the same application scope.
     */
    override val roktSignalTimeOnSiteRepository: RoktSignalTimeOnSiteRepository = RoktSignalTimeOnSiteRepositoryImpl(
        roktCoroutineApplicationScope,
        ioDispatcher,
        eventRepository,
        common.roktLifeCycleObserver,
    )
    /**
     * An anonymous object with no members, since the interface declares none.
     */
    override val roktSignalViewedRepository: ViewedSignalRepository = object : ViewedSignalRepository {}
}
