/*
 * Drives EdrDelegateImpl.linkEdr against a BackendServer started fresh for each test. It records
 * what the delegate launches through an ActivityResultRegistry and which logins it asks the
 * Auth0Client for. AuthRepository is a reflection proxy that forwards only getEDRLinkURL and
 * unlinkEDR to the server-backed UserApi, and a trampoline SchedulerProvider runs Rx work inline.
 * Each test checks which outcome happened (a launched URL, a step-up login request or a dialog)
 * and the state the delegate is left in.
 */
package com.zaldedex.mydeal.features.edr

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.ContextThemeWrapper
import com.zaldedex.mydeal.R
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.analytics.dispatch.AnalyticsEvent
import app.analytics.dispatch.AnalyticsListener
import app.api.UserApi
import app.rx.schedulers2.SchedulerProvider
import app.ui.extensions.Resource
import auth.Auth0Client
import auth.ResultCallback
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.mydeal.domain.usecase.features.edr.EdrUseCase
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import server.StandInClient
import session.AccessToken
import session.LoginAction

/** The EDR link states through EdrDelegateImpl against the backend stand-in: web flow, step-up sign-in first, already linked. */
@RunWith(RobolectricTestRunner::class)
class EdrLinkStatesTest {

    /**
     * Started in setUp and stopped in tearDown, so no state carries over between tests.
     */
    private lateinit var server: BackendServer
    /**
     * Inputs handed to the registry's onLaunch, in order; a web-flow launch leaves exactly one
     * entry here.
     */
    private val launched = mutableListOf<Any?>()
    /**
     * Login actions the SignIn client was asked to perform, in order.
     */
    private val logins = mutableListOf<LoginAction>()

    @Before
    fun setUp() {
        server = BackendServer.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun unlinkedCustomerGetsTheWebFlow() {
        // The client for customer 502, which the server answers as not linked (EdrViewModelTest
        // asserts the same).
        val delegate = delegate(StandInClient(server, 502))
        delegate.linkEdr()
        idle()
        // The launched input must be an address on this server, showing the link URL came from the
        // getEDRLinkURL call.
        assertTrue(launched.single().toString().startsWith(server.url()))
        assertTrue(logins.isEmpty())
        assertEquals(Resource.Data<String?>(null), delegate.state.value)
    }

    @Test
    fun staleSignInAsksForStepUpFirst() {
        val stale = StandInClient(server, 502)
        // A signedInAt of 0 makes the sign-in look old, so linkEdr asks for an EDRLogin step-up
        // instead of launching the web flow.
        stale.session.signedInAt = 0
        val delegate = delegate(stale)
        delegate.linkEdr()
        idle()
        assertEquals(listOf<LoginAction>(LoginAction.EDRLogin()), logins)
        assertTrue(launched.isEmpty())
        // While the step-up login is pending, the state stays Empty and nothing has been launched.
        assertEquals(Resource.Empty, delegate.state.value)
        // A cancelled step-up ends the loading.
        delegate.onLinkCancelled()
        assertEquals(Resource.Data<String?>(null), delegate.state.value)
    }

    @Test
    fun linkedCardIsReportedAsAlreadyLinked() {
        // Customer 501 comes back linked, so the delegate shows a dialog instead of launching or
        // asking for a login.
        val delegate = delegate(StandInClient(server, 501))
        delegate.linkEdr()
        idle()
        assertTrue(launched.isEmpty())
        assertTrue(logins.isEmpty())
        // ShadowDialog.getLatestDialog is non-null only if a dialog was shown during this test.
        assertNotNull(ShadowDialog.getLatestDialog())
        assertEquals(Resource.Data<String?>(null), delegate.state.value)
    }

    private fun delegate(client: StandInClient): EdrDelegateImpl {
        val userApi = client.create<UserApi>()
        // Every AuthRepository method other than the two named returns null; runBlocking lets the
        // synchronous proxy handler wait for the suspend API calls.
        val auth = Proxy.newProxyInstance(AuthRepository::class.java.classLoader, arrayOf(AuthRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "getEDRLinkURL" -> runBlocking { userApi.linkEdr() }
                "unlinkEDR" -> runBlocking { userApi.unlinkEdr() }
                else -> null
            }
        } as AuthRepository
        // onLaunch only records the input and starts no activity, so no result is ever delivered
        // back to the delegate.
        val registry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                launched += input
            }
        }
        val delegate = EdrDelegateImpl(
            EdrUseCase(auth),
            auth,
            Immediate,
            SignIn(),
            ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme),
            registry,
            object : AnalyticsListener {
                override fun onEvent(event: AnalyticsEvent) {}
            },
            app.analytics.userevents.CompositeUserEventBroadcaster(),
        )
        // attach is called with a lifecycle that is already RESUMED, before any test calls
        // linkEdr.
        delegate.attach(Owner().lifecycle)
        return delegate
    }

    private fun idle() {
        // Twenty rounds of idling with 10 ms sleeps (about 200 ms in all) give work on other
        // threads time to post back to the main looper before the assertions run.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private class Owner : LifecycleOwner {
        /**
         * createUnsafe skips the main-thread check, so currentState can be set directly to
         * RESUMED.
         */
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    /**
     * login only records the action and never calls result, so a step-up stays open until the test
     * cancels it; token methods return null, the given token or a new AccessToken.
     */
    private inner class SignIn : Auth0Client {
        override suspend fun loginAnonymously(): AccessToken? = null
        override suspend fun refreshAccessToken(token: AccessToken) = token
        override suspend fun renewAccessToken(): AccessToken? = null
        override suspend fun refreshToken() = AccessToken()
        override suspend fun login(context: Context, action: LoginAction, requestCode: Int?, extraData: Bundle?, result: ResultCallback) {
            logins += action
        }
    }

    /**
     * trampoline runs each scheduled Rx task on the calling thread, so delegate chains finish
     * inside linkEdr or idle.
     */
    private object Immediate : SchedulerProvider {
        override fun ui(): Scheduler = Schedulers.trampoline()
        override fun computation(): Scheduler = Schedulers.trampoline()
        override fun io(): Scheduler = Schedulers.trampoline()
    }
}
