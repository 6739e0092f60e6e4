package com.zaldedex.mydeal.features.main

import app.network.ServiceErrorInterceptor
import app.rx.schedulers2.SchedulerProvider
import com.zaldedex.module.network.features.app_status.AppStatusRemoteSourceImpl
import home.data.RemoteHomeRepository
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.emptyFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendServer
import java.lang.reflect.Proxy

/**
 * The main shell turns service answers into its prompts; a call the backend stand-in refuses
 * with 401 (an expired session) reaches MainViewModel as the "Session expired" action.
 */
@RunWith(RobolectricTestRunner::class)
class ShellPromptJobTest {
    private val server = BackendServer.start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun anExpiredSessionIsReported() {
        // The test relies on this one interceptor instance going both into the status source and
        // into the OkHttp client below.
        val interceptor = ServiceErrorInterceptor(fake())
        val status = RemoteHomeRepository(AppStatusRemoteSourceImpl(interceptor, fake()))
        // The ninth argument is a proxy that returns an empty flow for
        // getPromotionalThemeConfigFlow and null for every other method.
        val viewModel = MainViewModel(
            RuntimeEnvironment.getApplication(), fake(), fake(), fake(), fake(), fake(), status, fake(),
            fake { name -> if (name == "getPromotionalThemeConfigFlow") emptyFlow<Any>() else null }, fake(), fake(),
        )
        // Trampolines run each Rx step immediately on the calling thread, so any emission is
        // already recorded when the assertion runs.
        viewModel.schedulers = object : SchedulerProvider {
            override fun ui(): Scheduler = Schedulers.trampoline()
            override fun computation(): Scheduler = Schedulers.trampoline()
            override fun io(): Scheduler = Schedulers.trampoline()
        }
        val actions = viewModel.state.test()
        // The activity's first initialize reaches MainViewModel.onCreate, which starts observing.
        viewModel.initialize(null)

        // The response is closed unread, because only the interceptor's reaction to the answer
        // matters here.
        OkHttpClient.Builder().addInterceptor(interceptor).build()
            .newCall(Request.Builder().url(server.url() + "api/customer/info").post("{}".toRequestBody()).build())
            .execute().close()

        // Exactly one action is expected, so any extra emission from initialize would also fail
        // this check.
        assertEquals(listOf<MainNavAction>(MainNavAction.NavReset), actions.values())
    }

    /**
     * Builds a JDK dynamic proxy for interface T, and each method call returns answer applied to
     * that method's name.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T
}
