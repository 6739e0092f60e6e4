package com.zaldedex.mydeal.features.home

import app.api.HomeApi
import com.zaldedex.module.data.features.home.HomeRepositoryImpl
import com.zaldedex.module.network.features.home.HomeRemoteSourceImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.BackendServer

/** Job 14: the home feed's banners in server order; a lazy section's deals come from its path. */
class HomeFeedJobTest {
    private lateinit var server: BackendServer
    private lateinit var repository: HomeRepositoryImpl

    @Before
    fun setUp() {
        server = BackendServer.start()
        val api = Retrofit.Builder()
            .baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(HomeApi::class.java)
        repository = HomeRepositoryImpl(HomeRemoteSourceImpl(api))
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun homeFeedAndLazySection() {
        val page = repository.fetchProductDetails().blockingGet()
        assertEquals(listOf(1L, 2L, 3L, 4L, 5L), page.homePageBanners.map { it.bannerID })
        assertEquals(listOf(1001, 1004), page.homePageBanners.single { it.bannerID == 3L }.products.map { it.id })
        val lazy = page.homePageBanners.single { it.flagIsLazyLoad }
        assertEquals(listOf(1002, 1003, 1001), repository.fetchDeals(lazy.lazyLoadUrl!!).blockingGet().map { it.id })
    }
}
