/*
 * Checks the seller remote source and the reviews API against a backend server started fresh for
 * each test, with calls made through a StandInClient. One test reads a profile by id and by store
 * url and shows that an unknown id gives Result2.Error. The other appends twelve four-star reviews
 * for seller 900 to the server's catalogue and pages through the four-star filter with a
 * pagination token.
 */
package com.zaldedex.module.network.features.seller

import app.api.ReviewsApi
import app.api.SellerApi
import app.result.Result2
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import server.StandInClient

/** The seller profile against the backend stand-in: profile by id and url, reviews by star with load more. */
@RunWith(RobolectricTestRunner::class)
class SellerProfileTest {

    private lateinit var server: BackendServer
    private lateinit var client: StandInClient

    @Before
    fun setUp() {
        server = BackendServer.start()
        client = StandInClient(server, 501)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun profileByIdAndByUrl() = runBlocking {
        val remote = SellerRemoteSourceImpl(client.create<SellerApi>(), Dispatchers.IO)
        // If the call did not succeed, the cast to Result2.Success throws ClassCastException and
        // the test fails there.
        val profile = (remote.getSellerProfileById(900) as Result2.Success).data
        assertEquals("Home Goods Co", profile.sellerName)
        assertEquals(2, profile.totalReviewCount)
        // A delta of 0.0 demands exactly 4.5.
        assertEquals(4.5, profile.starRating!!, 0.0)
        assertEquals(listOf(1001, 1002, 1004), profile.popularProducts!!.map { it.id })
        assertEquals(1, profile.reviewSummary!!.fiveStarReviewCount)
        assertEquals("home-goods-co", profile.sellerStoreURL!!.url)

        val byUrl = (remote.getSellerProfileByUrl("garden-direct") as Result2.Success).data
        assertEquals(901L, byUrl.sellerID)
        assertTrue(remote.getSellerProfileById(12345) is Result2.Error)
    }

    @Test
    fun reviewsFilterByStarAndLoadMore() {
        // The reviews go into the running server's store after start and before the first review
        // request.
        val reviews = server.store.catalogue.getAsJsonArray("reviews")
        for (i in 1..12) {
            reviews.add(JsonObject().apply {
                addProperty("id", 100 + i)
                addProperty("dealId", 1004)
                addProperty("sellerId", 900)
                addProperty("rating", 4)
                addProperty("text", "Review $i")
                addProperty("author", "Buyer $i")
                addProperty("date", "2026-11-%02d".format(i))
            })
        }
        val api = client.create<ReviewsApi>()

        // An empty token asks for the first page, and the last argument filters by star rating.
        // Twelve added four-star reviews already exceed one page, so this page holds 10 and
        // flagViewMore is true.
        val first = api.getSellerReviews(900, "", 4).blockingGet().data.ratingReviews
        assertEquals(10, first.reviews!!.size)
        assertTrue(first.reviews!!.all { it.rating == 4.0 })
        assertTrue(first.flagViewMore)

        // Passing the first page's token returns the rest. There are 3 here, so 13 four-star
        // reviews exist for seller 900, one of them from the sample catalogue, and flagViewMore
        // false ends the paging.
        val second = api.getSellerReviews(900, first.paginationToken, 4).blockingGet().data.ratingReviews
        assertEquals(3, second.reviews!!.size)
        assertFalse(second.flagViewMore)

        // The five-star filter returns the single review that reviewSummary.fiveStarReviewCount
        // counted above.
        assertEquals(1, api.getSellerReviews(900, "", 5).blockingGet().data.ratingReviews.reviews!!.size)
    }
}
