/*
 * Drives Auth0LoginClient.login against a local BackendServer and records each ResultCallback call
 * as a line of text. setUp starts the server, points BACKEND_URL_PROPERTY at its URL, and builds
 * the client with real EnvironmentSettings and PreferencesHelper, a proxy AuthRepository that
 * captures saved tokens, and null-returning fakes for the remaining collaborators. Each test sets,
 * or leaves unset, the static standInIdentity before calling login. tearDown resets that static,
 * clears the property and stops the server, so no state carries into the next test.
 */
package com.zaldedex.mydeal.account

import android.content.Context
import android.os.Bundle
import app.analytics.dispatch.AnalyticsListener
import app.analytics.userevents.UserEventBroadcaster
import app.analytics3.AnalyticsTracker
import app.rx.schedulers2.SchedulerProvider
import app.ui.extensions.BACKEND_URL_PROPERTY
import app.ui.extensions.EnvironmentSettings
import auth.ResultCallback
import com.google.gson.Gson
import com.zaldedex.module.data.features.auth.Auth0LoginClient
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.local.PreferencesHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendServer
import session.AccessToken
import session.LoginAction
import session.UserSession
import java.lang.reflect.Proxy

/** The sign-in answers through ResultCallback with the caller's request code and bundle. */
@RunWith(RobolectricTestRunner::class)
class SignInStandInTest {
    private lateinit var server: BackendServer
    private lateinit var client: Auth0LoginClient
    /**
     * Tokens passed to the repository's saveToken, in call order. The success test uses single(),
     * so it expects exactly one save.
     */
    private val saved = mutableListOf<AccessToken>()
    /**
     * Tests compare this whole list, so both which callbacks fire and their order are checked.
     */
    private val answers = mutableListOf<String>()

    private val callback = object : ResultCallback {
        override fun onPending(requestCode: Int?, extraData: Bundle?) {
            answers += "pending $requestCode"
        }

        override fun onSuccess(requestCode: Int?, data: Bundle?) {
            // Reads the caller's order id back from the returned bundle, which shows the extra
            // bundle made it through. The value prints null only when data itself is null; a
            // bundle without the key would give 0.
            answers += "success $requestCode ${data?.getLong("extra_order_id")}"
        }

        override fun onCancel(requestCode: Int?, extraData: Bundle?) {
            answers += "cancel $requestCode"
        }

        override fun onFailure(error: Throwable) {
            answers += "failure ${error.message}"
        }
    }

    @Before
    fun setUp() {
        server = BackendServer.start()
        System.setProperty(BACKEND_URL_PROPERTY, server.url())
        // saveToken records its argument and returns Unit. getSession and getUserInformation
        // answer with an empty UserSession. Any other method returns null.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthRepository::class.java)) { _, method, args ->
            when (method.name) {
                "saveToken" -> saved.add(args[0] as AccessToken).let { Unit }
                "getSession", "getUserInformation" -> UserSession()
                else -> null
            }
        } as AuthRepository
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("sign-in-test", Context.MODE_PRIVATE)
        client = Auth0LoginClient(
            context, repository, fake<SchedulerProvider>(), fake<UserEventBroadcaster>(), fake<AnalyticsTracker>(),
            EnvironmentSettings(prefs), fake<AnalyticsListener>(), PreferencesHelper(prefs, Gson()),
        )
    }

    @After
    fun tearDown() {
        // standInIdentity is static on Auth0LoginClient, so it must be reset here or it would
        // carry into later tests in the same JVM.
        Auth0LoginClient.standInIdentity = null
        System.clearProperty(BACKEND_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun signInTakesTheTokenFromTheBackendAndAnswersWithTheRequestCode() = runBlocking {
        // The email and password pair the client signs in with, in place of an interactive
        // sign-in.
        Auth0LoginClient.standInIdentity = "jane@example.com" to "secret123"
        val extra = Bundle().apply { putLong("extra_order_id", 70001) }

        client.login(RuntimeEnvironment.getApplication(), LoginAction.NormalLogin(), 106, extra, callback)

        assertEquals(listOf("pending 106", "success 106 70001"), answers)
        // The token saved on this path carries the login type "password".
        assertEquals("password", saved.single().loginType)
        // The saved token maps to a session in the server's own store, which shows it was issued
        // by this backend.
        assertTrue(server.store.sessionFor(saved.single().token) != null)
    }

    @Test
    fun withoutAnIdentityTheSignInIsCancelled() = runBlocking {
        // No identity is set and the bundle is null, so the callback gets pending and then cancel,
        // and the repository never saves a token.
        client.login(RuntimeEnvironment.getApplication(), LoginAction.EDRLogin(), 108, null, callback)

        assertEquals(listOf("pending 108", "cancel 108"), answers)
        assertTrue(saved.isEmpty())
    }

    /**
     * Every method of the proxy returns null, whatever its arguments.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
