/*
 * Runs the splash view model's app-status refresh against a local BackendServer and records which
 * SplashActions it emits. actionsFor writes the three status values into the server's config and
 * builds a real Retrofit AppStatusApi behind the remote source and repository. It fills every
 * unused constructor slot with fake() and swaps in trampoline schedulers, so the whole refresh
 * completes inside refreshAppStatus. Each test then compares the full list of emitted actions.
 */
package com.zaldedex.mydeal.features.splash

import android.content.Context
import app.api.AppStatusApi
import app.network.ServiceErrorInterceptor
import app.rx.schedulers2.SchedulerProvider
import app.ui.extensions.EnvironmentSettings
import com.google.gson.Gson
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.local.PreferencesHelper
import com.zaldedex.module.network.features.app_status.AppStatusRemoteSourceImpl
import featureflags.FeatureAuthority
import home.data.RemoteHomeRepository
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.BackendServer
import java.lang.reflect.Proxy

/**
 * The splash's app-status gate against api/status of the backend stand-in: maintenance
 * shows the prompt, a minimum version above the app's (29) forces the update, a recommended one
 * offers it after letting the start continue.
 */
@RunWith(RobolectricTestRunner::class)
class AppStatusGateJobTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server,
     * which tearDown stops.
     */
    private val server = BackendServer.start()

    @After
    fun tearDown() = server.stop()

    private fun actionsFor(isMaintenance: Boolean, minimum: Int, recommended: Int): List<SplashAction> {
        // This config is changed before the view model exists, so the status request served during
        // refreshAppStatus carries these values; the message is fixed so the maintenance test can
        // match it.
        server.store.config.getAsJsonObject("status").apply {
            addProperty("isMaintenance", isMaintenance)
            addProperty("minimumSupportedVersion", minimum)
            addProperty("recommendedSupportedVersion", recommended)
            addProperty("maintenanceModeMessage", "Back soon")
        }
        val api = Retrofit.Builder().baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(AppStatusApi::class.java)
        val status = RemoteHomeRepository(AppStatusRemoteSourceImpl(ServiceErrorInterceptor(fake()), api))
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("splash-test", Context.MODE_PRIVATE)
        val helper = PreferencesHelper(prefs, Gson())
        val viewModel = SplashViewModel(
            fake(), fake(), fake(), status, helper, fake(), PreferencesRepository(Dispatchers.Unconfined, helper),
            fake(), fake(), EnvironmentSettings(prefs), fake(), FeatureAuthority(fake(), fake()), fake(),
        )
        // Trampoline runs each step on the calling thread, and the adapter from
        // RxJava2CallAdapterFactory.create() makes the call on the subscribing thread. So every
        // emission is in before refreshAppStatus returns.
        viewModel.schedulers = object : SchedulerProvider {
            override fun ui(): Scheduler = Schedulers.trampoline()
            override fun computation(): Scheduler = Schedulers.trampoline()
            override fun io(): Scheduler = Schedulers.trampoline()
        }
        // Subscribes before the refresh so the first emitted action is not missed.
        val actions = viewModel.state.test()
        viewModel.refreshAppStatus()
        return actions.values()
    }

    @Test
    fun maintenanceShowsThePrompt() {
        assertEquals(listOf(SplashAction.ShowMaintenancePrompt("Back soon")), actionsFor(true, 1, 1))
    }

    @Test
    fun aMinimumAboveTheAppForcesTheUpdate() {
        assertEquals(listOf(SplashAction.ShowUpdatePrompt(true)), actionsFor(false, 30, 30))
    }

    @Test
    fun aRecommendedVersionIsOffered() {
        // A minimum of 1 lets the start continue, and then a recommended 30, above the app's
        // version, adds a prompt that is not forced, in that order.
        assertEquals(listOf(SplashAction.Continue, SplashAction.ShowUpdatePrompt(false)), actionsFor(false, 1, 30))
    }

    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
