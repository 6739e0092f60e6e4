/*
 * Drives the update-location view model over a real product repository whose remote source calls
 * DealApi on a local BackendServer and whose local source writes to shared preferences. The test
 * types a partial suburb, waits for suggestions, picks the first one and reads the saved location
 * back from the same preferences.
 */
package com.zaldedex.mydeal.ui.components.bottomsheet.updatelocation

import android.app.Application
import android.content.Context
import app.api.DealApi
import app.api.ReviewsApi
import com.google.gson.Gson
import com.zaldedex.module.data.features.product.ProductRepositoryImpl
import com.zaldedex.module.local.PreferencesHelper
import com.zaldedex.module.local.features.product.ProductLocalSource
import com.zaldedex.module.network.features.productdetails.ProductRemoteSourceImpl
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.BackendServer

/** From the location sheet's view model: suburbs typed ahead from the stand-in, the picked one kept for shipping estimates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateLocationViewModelTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun typedSuburbIsSuggestedAndThePickedOneSaved() {
        val api = Retrofit.Builder()
            .baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(DealApi::class.java)
        // The same helper is handed to ProductLocalSource, so the final assertion reads what the
        // view model saved.
        val preferences = PreferencesHelper(
            RuntimeEnvironment.getApplication().getSharedPreferences("location", Context.MODE_PRIVATE), Gson())
        // Unconfined dispatchers run each coroutine step on the thread that resumes it. ReviewsApi
        // is a proxy that returns null for every call.
        val vm = UpdateLocationViewModel(
            ProductRepositoryImpl(
                ProductRemoteSourceImpl(api, Proxy.newProxyInstance(ReviewsApi::class.java.classLoader, arrayOf(ReviewsApi::class.java)) { _, _, _ -> null } as ReviewsApi, Dispatchers.Unconfined),
                ProductLocalSource(preferences, Dispatchers.Unconfined), Dispatchers.Unconfined))

        vm.fetchPostalSuburbSuggestions("melb")
        val deadline = System.currentTimeMillis() + 5000
        // Waits up to 5000 ms for loading to end, idling the main looper every 20 ms so posted
        // state updates land.
        while (vm.uiState.value.isLoading && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }

        // The !! fails the test if no suggestion list arrived in time.
        val suggestions = vm.uiState.value.suggestionList!!
        assertEquals(listOf("3000"), suggestions.map { it.postCode })
        vm.updateSavedLocation(suggestions.first())
        // Idles the main looper so any save work posted there runs before the preferences are
        // read.
        ShadowLooper.idleMainLooper()
        assertEquals("Melbourne", preferences.getPostalCode().suburb)
    }
}
