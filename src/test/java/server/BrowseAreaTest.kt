package server

import app.api.ProductListingApi
import com.google.gson.Gson
import com.zaldedex.module.network.features.address.model.PostalSuburbSuggestionDTO
import com.zaldedex.module.network.features.address.model.PostalSuburbSuggestionsDTO
import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.listing.response.ProductListingResponseDTO
import com.zaldedex.module.network.features.search.models.response.SearchProductSuggestionResponse
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Jobs 15, 17 and 18 against the backend stand-in: the listing's sort and filter rules through the
 * app's own ProductListingApi, and the suggestion rules of the search and suburb type-ahead.
 */
class BrowseAreaTest {

    private lateinit var server: BackendServer
    private lateinit var api: ProductListingApi
    private val http = OkHttpClient()

    @Before
    fun start() {
        server = BackendServer.start()
        api = Retrofit.Builder()
            .baseUrl(server.url())
            .client(http)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ProductListingApi::class.java)
    }

    @After
    fun stop() = server.stop()

    private fun listing(
        linkId: Int = 10, linkType: Int = 2, from: BigDecimal? = null, to: BigDecimal? = null,
        sortKey: String = "", refinements: String = "", query: String? = null
    ): ProductListingResponseDTO =
        api.getProductListing(linkId, linkType, from, to, sortKey, 0, true, true, refinements, null, false, query)
            .blockingGet().data

    @Test
    fun categoryListingSortsByPriceAndKeepsSubcategoryDeals() {
        val ascending = listing(sortKey = "price-asc")
        assertEquals(listOf(1001, 1004), ascending.deals!!.map { it.dealId })
        assertEquals(listOf(1004, 1001), listing(sortKey = "price-desc").deals!!.map { it.dealId })
        assertTrue(ascending.sortOptions!!.single { it.selected }.key == "price-asc")
        assertEquals("Cookware", ascending.subCategories!!.single().name)
    }

    @Test
    fun priceRangeRatingAndShippingFilterTheSet() {
        assertEquals(listOf(1001), listing(to = BigDecimal("100")).deals!!.map { it.dealId })
        val rated = listing(linkId = 0, refinements = "rating:4", sortKey = "rating")
        assertEquals(listOf(1001, 1003), rated.deals!!.map { it.dealId })
        assertEquals(1, rated.appliedRefinementCount)
        val free = listing(linkId = 0, refinements = "shipping:FreeShipping")
        assertEquals(listOf(1003), free.deals!!.map { it.dealId })
        assertTrue(free.refinements!!.single { it.key == "shipping" }.options.single().filtered)
    }

    @Test
    fun searchListingMatchesEveryWordAndNoMatchIsEmpty() {
        assertEquals(listOf(1001), listing(linkType = 4, query = "iron pan").deals!!.map { it.dealId })
        val none = listing(linkType = 4, query = "trampoline")
        assertEquals(0, none.total)
        assertFalse(none.showMore)
    }

    private inline fun <reified T> get(path: String): T {
        val body = http.newCall(Request.Builder().url(server.url() + path).build()).execute().body!!.string()
        return Gson().fromJson(body, object : TypeToken<T>() {}.type)
    }

    @Test
    fun suggestionsNameDealsCategoriesAndSellers() {
        val result = get<SearchProductSuggestionResponse>("api/search/product-suggestions?q=garden").result
        assertEquals(listOf("Solar Garden Lights 10 Pack"), result.searchSuggestions.map { it.label })
        assertEquals(listOf("Garden Direct"), result.brandSuggestions.map { it.label })
        assertTrue(get<SearchProductSuggestionResponse>("api/search/product-suggestions?q=").result.searchSuggestions.isEmpty())
    }

    @Test
    fun suburbTypeAheadMatchesStartAndAKnownPairValidates() {
        val byName = get<MyDealResponse<PostalSuburbSuggestionsDTO>>("api/search/postalsuburb-suggestions?q=mel").data
        assertEquals(listOf("3000"), byName.suggestions!!.map { it.postCode })
        val valid = get<MyDealResponse<PostalSuburbSuggestionDTO>>("api/search/validate-postalsuburb?postCode=3000&suburb=melbourne").data
        assertEquals("Melbourne", valid.suburb)
        val status = http.newCall(Request.Builder().url(server.url() + "api/search/validate-postalsuburb?postCode=3000&suburb=Sydney").build())
            .execute().code
        assertEquals(400, status)
    }
}
