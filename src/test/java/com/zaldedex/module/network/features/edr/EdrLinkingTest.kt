package com.zaldedex.module.network.features.edr

import app.api.EdrApi
import app.api.UserApi
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import server.StandInClient

/** EDR linking against the backend stand-in: balance, the three link states, the web flow and unlink. */
@RunWith(RobolectricTestRunner::class)
class EdrLinkingTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // A new server for each test, so linking done in one test never carries into another.
        server = BackendServer.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun linkedCardShowsItsBalanceAndAnswersAlreadyLinked() = runBlocking {
        // Jane (501) has a card and 2400 points: one $10 reward and 1600 points to the next.
        val client = StandInClient(server, 501)
        // loadDetails runs over EdrApi on the IO dispatcher and maps the reply into details.
        val details = EdrDetailsRemoteSourceImpl(client.create<EdrApi>(), Dispatchers.IO).loadDetails()
        assertTrue(details.linked)
        assertEquals(2400L, details.points)
        assertEquals(10.0, details.dollars!!, 0.0)
        // The \$ keeps the dollar sign literal instead of starting a Kotlin string template.
        assertEquals("1600 points to your next \$10 reward", details.pointsToNextRewardText)

        val link = client.create<UserApi>().linkEdr().result!!
        assertTrue(link.edrLinked)
        // An already linked customer gets no linking URL and no step-up request.
        assertNull(link.edrLinkingUrl)
        assertEquals(false, link.requiresStepUpAuthentication)
    }

    @Test
    fun staleSignInAsksForStepUpThenFreshSignInGetsTheWebFlow() = runBlocking {
        val stale = StandInClient(server, 502)
        // A sign-in time of 0 makes the session look old, which is what triggers the step-up
        // answer.
        stale.session.signedInAt = 0
        val stepUp = stale.create<UserApi>().linkEdr().result!!
        assertFalse(stepUp.edrLinked)
        assertEquals(true, stepUp.requiresStepUpAuthentication)
        assertNull(stepUp.edrLinkingUrl)

        // A new client for the same customer gets a new session with a fresh sign-in, so the web
        // flow is offered.
        val fresh = StandInClient(server, 502)
        val userApi = fresh.create<UserApi>()
        val url = userApi.linkEdr().result!!.edrLinkingUrl
        assertNotNull(url)
        // Opens the linking URL with a plain client, the way a browser would. The page answers
        // with JSON whose result.redirect is the app link.
        val page = OkHttpClient().newCall(Request.Builder().url(url!!).build()).execute().use { it.body!!.string() }
        val redirect = JsonParser.parseString(page).asJsonObject.getAsJsonObject("result").get("redirect").asString
        assertEquals("/app-link/everydayrewards/link?result=success", redirect)

        val edrApi = fresh.create<EdrApi>()
        // Opening the page linked the account, so both the details and a new link request now
        // report it as linked.
        assertTrue(edrApi.getEdrDetails().result.linked)
        assertTrue(userApi.linkEdr().result!!.edrLinked)

        assertTrue(userApi.unlinkEdr().result!!.flagIsSuccess)
        assertFalse(edrApi.getEdrDetails().result.linked)
        // Unlinking succeeds once; a second unlink on the now unlinked account reports failure.
        assertFalse(userApi.unlinkEdr().result!!.flagIsSuccess)
    }
}
