/*
 * Wires the SDK's event repository by hand, with its network source, diagnostics, layout
 * repository, mapper and session store. It runs against a local placement server under
 * Robolectric. The test records the same impression twice and checks that the server got exactly
 * one event. The repository runs a collector on a scope the test owns, and tearDown cancels that
 * scope before stopping the server.
 */
package com.raltetia.data.impl.repository

import org.robolectric.RuntimeEnvironment
import app.raltetia.factory.SessionStore
import app.raltetia.util.RoktPreferences
import app.raltetia.util.TimeProvider
import com.raltetia.core.config.RoktSdkConfig
import com.raltetia.core.model.event.Attribute
import com.raltetia.core.model.event.EventTypeModel
import com.raltetia.network.CacheDataService
import com.raltetia.network.RoktCacheDataSourceImpl
import com.raltetia.network.RoktNetworkDataSourceImpl
import com.raltetia.network.di.BaseNetworkModule
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rokt.mapping.RoktResponseMapper
import server.placement.PlacementServer

/** Events the SDK records reach the placement stand-in once, through its own repository and mapper. */
@RunWith(RobolectricTestRunner::class)
class EventSendingTest {
    private lateinit var server: PlacementServer
    /**
     * SupervisorJob stops one failed child from cancelling the rest, and the scope is handed to
     * the event repository for its collector.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Before
    fun setUp() {
        server = PlacementServer().start()
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
    }

    @Test
    fun recordedEventIsPostedOnceWithItsAttributes() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val api = BaseNetworkModule.provideRoktApi(BaseNetworkModule.provideNetworkJson(), OkHttpClient(), server.baseUrl)
        // The data source takes the API wrapped in a dagger Lazy.
        val network = RoktNetworkDataSourceImpl(Dispatchers.IO, Lazy { api })
        val mapper = RoktResponseMapper()
        val config = RoktSdkConfig()
        val sessionStore = SessionStore(TimeProvider(), config)
        val diagnostics = RoktDiagnosticRepositoryImpl(Dispatchers.IO, network, mapper, sessionStore)
        // The layout repository and everything it depends on are built fresh here because the
        // event repository takes it, along with diagnostics, as a collaborator.
        val layouts = BradaRenRepositoryImpl(
            Dispatchers.IO, network,
            RoktCacheDataSourceImpl(CacheDataService(context, Dispatchers.IO), Json),
            mapper, sessionStore,
            RoktTimingsRepositoryImpl(Dispatchers.IO, network, TimeProvider(), config),
            config, RoktPreferences(context), TimeProvider(),
        )
        val events = RoktEventRepositoryImpl(scope, Dispatchers.IO, network, diagnostics, layouts, mapper, sessionStore)
        delay(100) // the repository's collector starts on its own scope

        // The same event with the same ids is added twice, 300 ms apart so that each can be
        // processed before the next.
        repeat(2) {
            events.addEvent(
                event = EventTypeModel.SignalImpression,
                sessionId = "session-1",
                parentGuid = "slot-1",
                token = "token-1",
                pageInstanceGuid = "page-1",
                attributes = listOf(Attribute("email", "a@b.c")),
            )
            delay(300)
        }

        // single fails if the duplicate was posted or if nothing arrived, and the fields below
        // must match the first add.
        val sent = server.events.single()
        assertEquals("SignalImpression", sent["eventType"]!!.jsonPrimitive.content)
        assertEquals("slot-1", sent["parentGuid"]!!.jsonPrimitive.content)
        assertEquals("page-1", sent["pageInstanceGuid"]!!.jsonPrimitive.content)
    }
}
