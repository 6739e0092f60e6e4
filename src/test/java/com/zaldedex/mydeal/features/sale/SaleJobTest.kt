package com.zaldedex.mydeal.features.sale

import app.api.CmsApi
import com.zaldedex.module.data.features.sale.SaleRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import sale.SaleService
import server.BackendServer

/** Job 22: the sale page in server order, and its lazy section filled from its path. */
class SaleJobTest {
    private lateinit var server: BackendServer
    private lateinit var repository: SaleRepositoryImpl

    @Before
    fun setUp() {
        server = BackendServer.start()
        val api = Retrofit.Builder()
            .baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(CmsApi::class.java)
        repository = SaleRepositoryImpl(SaleService(api))
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun salePageAndLazySection() {
        val page = repository.getSalePageContent().blockingGet()
        assertEquals("Summer Sale", page.salePageTitle)
        assertEquals(listOf(101L, 102L, 103L), page.pageBanners.map { it.bannerID })
        val lazy = page.pageBanners.single { it.flagIsLazyLoad }
        assertEquals(listOf(1004, 1002, 1003), repository.getSalePageSection(lazy.lazyLoadUrl!!).blockingGet().map { it.id })
    }
}
