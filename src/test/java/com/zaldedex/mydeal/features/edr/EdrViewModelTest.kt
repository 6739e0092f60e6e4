/*
 * Builds EDRViewModel over EdrDetailsRepositoryImpl, which joins an in-memory local
 * EdrDetailsService with a remote source that calls the server's EdrApi for a given customer id.
 * Each test calls getEdrDetails, polls the state until loading has ended with details present,
 * then checks the fields. It also checks that the fetched details were written back locally.
 * Analytics events are collected in order so that a link tap can be asserted.
 */
package com.zaldedex.mydeal.features.edr

import android.os.Looper
import app.analytics.dispatch.AnalyticsEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics2.ActionEvent
import app.analytics3.AnalyticsTracker
import app.api.EdrApi
import app.checkout4.CheckoutState
import app.edr.EdrDetails
import app.edr.EdrDetailsService
import com.zaldedex.module.data.features.edr.EdrDetailsRepositoryImpl
import com.zaldedex.module.domain.features.edr.EdrRedemptionType
import com.zaldedex.module.network.features.edr.EdrDetailsRemoteSourceImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import server.StandInClient

/** From the EDR screen's view model: the balance loads from the stand-in and is kept locally. */
@RunWith(RobolectricTestRunner::class)
class EdrViewModelTest {

    private lateinit var server: BackendServer
    private val events = mutableListOf<AnalyticsEvent>()
    /**
     * Starts null, and fetchDetails filters out nulls, so the local stream emits nothing until
     * updateDetails has stored a value.
     */
    private val stored = MutableStateFlow<EdrDetails?>(null)

    private val local = object : EdrDetailsService {
        override suspend fun fetchDetails(): Flow<EdrDetails> = stored.filterNotNull()
        override suspend fun updateDetails(details: EdrDetails) {
            stored.value = details
        }
    }

    /**
     * Every tracker call returns Unit; only the listener's events are asserted.
     */
    private val tracker = object : AnalyticsTracker {
        override fun setEdrLinked(edrLinked: Boolean) = Unit
        override fun track(event: CheckoutState) = Unit
        override fun identify(userId: String?) = Unit
        override fun reset() = Unit
    }

    @Before
    fun setUp() {
        server = BackendServer.start()
    }

    @After
    fun tearDown() = server.stop()

    private fun viewModel(customerId: Long): EDRViewModel {
        // Dispatchers.IO moves the remote call off the test thread, which is why awaitLoaded has
        // to poll.
        val remote = EdrDetailsRemoteSourceImpl(StandInClient(server, customerId).create<EdrApi>(), Dispatchers.IO)
        return EDRViewModel(
            object : AnalyticsListener {
                override fun onEvent(event: AnalyticsEvent) {
                    events += event
                }
            },
            EdrDetailsRepositoryImpl(local, remote, Dispatchers.IO),
            tracker
        )
    }

    /**
     * Polls every 10 ms for up to 5 seconds; on timeout it returns quietly and the assertions that
     * follow fail instead.
     */
    private fun awaitLoaded(vm: EDRViewModel) {
        val deadline = System.currentTimeMillis() + 5000
        // The loop ends only once the state is not loading and holds details, or when the deadline
        // passes.
        while ((vm.state.value.isLoading || vm.state.value.edrDetails == null) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun linkedCustomerSeesPointsAndRewardDollars() {
        val vm = viewModel(501)
        vm.getEdrDetails()
        awaitLoaded(vm)

        val details = vm.state.value.edrDetails!!
        assertTrue(details.linked)
        assertEquals(2400L, details.points)
        // The server's answer for 2400 points gives exactly 10.0 dollars; a delta of 0.0 demands
        // exact equality.
        assertEquals(10.0, details.dollars!!, 0.0)
        assertEquals(EdrRedemptionType.AUTOMATIC_SAVINGS, details.redemptionType)
        // The fetched details were kept locally for the screen's stream.
        assertEquals(details, stored.value)
    }

    @Test
    fun unlinkedCustomerHasNoBalanceAndLinkTapIsTracked() {
        val vm = viewModel(502)
        vm.getEdrDetails()
        awaitLoaded(vm)

        val details = vm.state.value.edrDetails!!
        assertEquals(false, details.linked)
        // The unlinked account is also expected to have no points.
        assertTrue(details.hasNoPoints())
        // navigateToLinkEdr(true) must leave LinkEDREvent("EDR") as the last event the listener
        // received.
        vm.navigateToLinkEdr(true)
        assertEquals(ActionEvent.LinkEDREvent("EDR"), events.last())
    }
}
