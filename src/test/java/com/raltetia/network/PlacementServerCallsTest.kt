/*
 * Runs the SDK's network data source against a PlacementServer started on loopback. setUp starts
 * the server and builds the API from the network Json, a client and the server's base URL, and
 * tearDown stops the server after each test. One test sends a layout request with attributes, then
 * checks the decoded plugin, slot and page context and the request the server recorded. The other
 * puts a failing interceptor in front of init to check that init is tried again.
 */
package com.raltetia.network

import com.raltetia.network.api.LayoutRequest
import com.raltetia.network.di.BaseNetworkModule
import com.raltetia.network.model.LayoutVariantSchemaModel
import com.raltetia.network.model.OuterLayoutSchemaModel
import com.raltetia.network.model.toPartnerExperienceResponse
import dagger.Lazy
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import server.placement.PlacementServer

/** The SDK's network layer parses an experience the placement stand-in made on loopback. */
class PlacementServerCallsTest {
    private lateinit var server: PlacementServer
    private lateinit var dataSource: RoktNetworkDataSourceImpl

    @Before
    fun setUp() {
        server = PlacementServer().start()
        val api = BaseNetworkModule.provideRoktApi(BaseNetworkModule.provideNetworkJson(), OkHttpClient(), server.baseUrl)
        // Lazy hands the data source the API built here, and every get returns that same instance.
        dataSource = RoktNetworkDataSourceImpl(Dispatchers.IO, Lazy { api })
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun experienceFromAttributesParsesIntoLayoutModels() = runBlocking {
        val attributes = mapOf("firstname" to "Ada", "lastname" to "Lovelace", "confirmationref" to "R42")
        val response = dataSource.getExperience(LayoutRequest("RoktExperience", attributes), null)

        assertEquals("layouts", response.experienceTypeHeader)
        val config = response.plugins!!.single().plugin.config
        assertTrue(config.outerLayoutSchema.layout is OuterLayoutSchemaModel.BottomSheet)
        val slot = config.slots.single()
        assertEquals("An offer for Ada Lovelace", slot.offer!!.creative.copy["creative.title"])
        assertTrue(slot.layoutVariant!!.layoutVariantSchema is LayoutVariantSchemaModel.Column)
        val partner = response.toPartnerExperienceResponse()
        assertEquals("RoktExperience", partner.pageContext.pageIdentifier)
        // experienceRequests gets one entry for each experience call the server saw, so single
        // also checks that no second request was sent.
        assertEquals("RoktExperience", server.experienceRequests.single())
    }

    /** A read that times out (OkHttp's SocketTimeoutException) is tried again, so init still gets its answer. */
    @Test
    fun initIsRetriedAfterATimeout() = runBlocking {
        var calls = 0
        // calls counts every attempt and only the first attempt throws, so a count of 2 means init
        // retried exactly once and the retry went through to the server.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            if (calls++ == 0) throw SocketTimeoutException("timeout") else chain.proceed(chain.request())
        }.build()
        val api = BaseNetworkModule.provideRoktApi(BaseNetworkModule.provideNetworkJson(), client, server.baseUrl)
        RoktNetworkDataSourceImpl(Dispatchers.IO, Lazy { api }).init()
        assertEquals(2, calls)
    }
}
