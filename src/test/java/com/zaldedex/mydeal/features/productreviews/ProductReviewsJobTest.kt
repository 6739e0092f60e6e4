package com.zaldedex.mydeal.features.productreviews

import android.app.Application
import android.os.Looper
import com.bazaarvoice.bvandroidsdk.BVConfig
import com.bazaarvoice.bvandroidsdk.BVConversationsClient
import com.bazaarvoice.bvandroidsdk.BVSDK
import com.bazaarvoice.bvandroidsdk.BazaarEnvironment
import app.result.Result2
import com.google.gson.Gson
import com.zaldedex.module.data.features.reviews.ReviewRepositoryImpl
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSort
import com.zaldedex.module.domain.features.reviews.model.ReviewFilter
import androidx.paging.PagingSource
import com.zaldedex.mydeal.features.lightbox.CustomerImagesPagingSource
import com.zaldedex.mydeal.features.lightbox.LightboxReviewImagesArgs
import com.zaldedex.mydeal.features.lightbox.LightboxViewModel
import app.analytics.dispatch.AnalyticsListener
import app.analytics3.AnalyticsTracker
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reviews.remote.ReviewsApiImpl
import server.BackendServer

/** Job 25: reviews through the Bazaarvoice stand-in, served from the backend stand-in's reviews. */
@RunWith(RobolectricTestRunner::class)
class ProductReviewsJobTest {
    private lateinit var server: BackendServer
    private lateinit var repository: ReviewRepositoryImpl

    @Before
    fun setUp() {
        server = BackendServer.start()
        System.setProperty("bv.conversations.url", server.url())
        val sdk = BVSDK.builderWithConfig(
            RuntimeEnvironment.getApplication() as Application,
            BazaarEnvironment.STAGING,
            BVConfig.Builder().clientId("stand-in").build()
        ).build()
        repository = ReviewRepositoryImpl(ReviewsApiImpl(BVConversationsClient.Builder(sdk).build()), Gson())
    }

    @After
    fun tearDown() {
        System.clearProperty("bv.conversations.url")
        server.stop()
    }

    /** Runs the call off the main thread and lets the SDK's main-thread callback through. */
    private fun <T> await(block: suspend () -> T): T {
        val result = AtomicReference<Any?>(NONE)
        thread { result.set(runCatching { runBlocking { block() } }) }
        while (result.get() === NONE) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        @Suppress("UNCHECKED_CAST")
        return (result.get() as Result<T>).getOrThrow()
    }

    @Test
    fun reviewsPageFiltersByStarsAndSorts() {
        val all = await {
            repository.getProductReviews("pd-", "1001", 10, 0, setOf(ReviewFilter.UnratedReviews), ProductReviewSort.RATING_ASCENDING)
        } as Result2.Success
        assertEquals(listOf(4f, 5f), all.data.reviews.map { it.rating })
        assertEquals(2, all.data.info.totalResults)

        val fiveStar = await {
            repository.getFilteredProductReviews("pd-", "1001", 10, 0, ReviewFilter.RatingFilter(5), ProductReviewSort.MOST_RECENT)
        } as Result2.Success
        assertEquals(listOf("Chris"), fiveStar.data.reviews.map { it.userNickname })
    }

    @Test
    fun summaryCountsTheStars() {
        val summary = await { repository.getProductReviewDisplay("pd-", "1001") } as Result2.Success
        assertEquals(2, summary.data.totalReviewCount)
        assertEquals(1, summary.data.fiveStarCount)
        assertEquals(4.5f, summary.data.averageRating)
    }

    // Job 24: the lightbox pages through the photos of the reviews that have any.
    @Test
    fun customerImagesPageThroughReviewPhotos() {
        var loadedReviews = 0
        val source = CustomerImagesPagingSource(repository, "1001", "pd-", { null }, { _, reviews -> loadedReviews = reviews.size })
        val page = await { source.load(PagingSource.LoadParams.Refresh(null, 5, false)) } as PagingSource.LoadResult.Page
        assertEquals(listOf("https://img.example/reviews/pan-1.jpg", "https://img.example/reviews/pan-2.jpg"), page.data.map { it.fullSizeUrl })
        assertEquals(1, loadedReviews)
        assertEquals(null, page.nextKey)
    }

    // Job 24: a review's photo opens the lightbox on that photo with its review; paging keeps the review.
    @Test
    fun lightboxOpensOnTheTappedReviewPhoto() {
        val review = (await {
            repository.getProductReviews("pd-", "1001", 10, 0, setOf(ReviewFilter.UnratedReviews), ProductReviewSort.MOST_RECENT)
        } as Result2.Success).data.reviews.single { it.photos.size == 2 }
        val viewModel = LightboxViewModel(repository, "pd-", none(AnalyticsTracker::class.java), none(AnalyticsListener::class.java))

        viewModel.setLightboxArgs(LightboxReviewImagesArgs(review.photos[1], review, "1001"))
        assertEquals(review, viewModel.state.value.selectedReview)
        assertEquals(1, viewModel.state.value.selectedImageIndex)

        viewModel.selectPage(0, review.photos[0])
        assertEquals(0, viewModel.state.value.selectedImageIndex)
        assertEquals(review, viewModel.state.value.selectedReview)
    }

    private fun <T> none(type: Class<T>): T =
        type.cast(java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

    private companion object {
        val NONE = Any()
    }
}
