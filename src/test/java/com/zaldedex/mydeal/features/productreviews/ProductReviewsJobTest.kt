/*
 * Runs the product reviews feature end to end against a local BackendServer. setUp points the
 * Bazaarvoice conversations URL at that server and builds a ReviewRepositoryImpl over
 * ReviewsApiImpl. Each test then drives the repository directly, or through
 * CustomerImagesPagingSource, LightboxViewModel, ProductReviewsViewModel with its Compose screen,
 * or ProductDetailsController. Suspending calls go through await, which runs them on a worker
 * thread while it pumps the Robolectric main looper. The UI tests instead poll with idleUntil and
 * read the shown text from the Compose semantics tree through texts and collect. Interfaces the
 * tests do not exercise come from none, or from a Proxy that answers only getBVReviewsConfig.
 */
package com.zaldedex.mydeal.features.productreviews

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.module.network.features.remoteconfig.model.BVReviewsConfigDTO
import featureflags.FeatureAuthority
import localconfig.LocalConfig
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import remoteconfig.RemoteConfigRepository
import android.os.Looper
import com.bazaarvoice.bvandroidsdk.BVConfig
import com.bazaarvoice.bvandroidsdk.BVConversationsClient
import com.bazaarvoice.bvandroidsdk.BVSDK
import com.bazaarvoice.bvandroidsdk.BazaarEnvironment
import app.result.Result2
import com.google.gson.Gson
import com.zaldedex.module.data.features.reviews.ReviewRepositoryImpl
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSummary
import com.zaldedex.mydeal.features.productdetails.controller.ProductDetailsController
import com.zaldedex.mydeal.features.productdetails.item.RatingDistributionChartItemModel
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

/** Reviews through the Bazaarvoice stand-in, served from the backend stand-in's reviews. */
@RunWith(RobolectricTestRunner::class)
class ProductReviewsJobTest {
    private lateinit var server: BackendServer
    private lateinit var repository: ReviewRepositoryImpl

    @Before
    fun setUp() {
        // A new server per test, so the reviews the assertions count are the server's own starting
        // data and nothing left over by another test.
        server = BackendServer.start()
        // Set before the SDK and client are built, and cleared in tearDown: system properties are
        // global to the JVM, so a leftover value would reach every later test.
        System.setProperty("bv.conversations.url", server.url())
        val sdk = BVSDK.builderWithConfig(
            RuntimeEnvironment.getApplication() as Application,
            BazaarEnvironment.STAGING,
            BVConfig.Builder().clientId("stand-in").build()
        ).build()
        // The tests share this one repository; every assertion below reads what it parses from the
        // server's responses.
        repository = ReviewRepositoryImpl(ReviewsApiImpl(BVConversationsClient.Builder(sdk).build()), Gson())
    }

    @After
    fun tearDown() {
        // Cleared before the server stops, in the reverse order of setUp.
        System.clearProperty("bv.conversations.url")
        server.stop()
    }

    /** Runs the call off the main thread and lets the SDK's main-thread callback through. */
    private fun <T> await(block: suspend () -> T): T {
        // NONE marks "not finished yet"; the check is by identity, so a block that returns null
        // still ends the wait.
        val result = AtomicReference<Any?>(NONE)
        // runCatching stores a failure as a Result, and getOrThrow below rethrows it on the test
        // thread instead of losing it on the worker.
        thread { result.set(runCatching { runBlocking { block() } }) }
        // The worker's call waits for a callback posted to the main looper, so this loop must idle
        // that looper or the result never arrives.
        while (result.get() === NONE) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        @Suppress("UNCHECKED_CAST")
        return (result.get() as Result<T>).getOrThrow()
    }

    @Test
    fun reviewsPageFiltersByStarsAndSorts() {
        // Sorted by rating ascending, the two reviews come back as 4 then 5, and totalResults
        // agrees with the list size of 2.
        val all = await {
            repository.getProductReviews("pd-", "1001", 10, 0, setOf(ReviewFilter.UnratedReviews), ProductReviewSort.RATING_ASCENDING)
        } as Result2.Success
        assertEquals(listOf(4f, 5f), all.data.reviews.map { it.rating })
        assertEquals(2, all.data.info.totalResults)

        // A five-star filter with MOST_RECENT sort leaves only the one five-star review, whose
        // nickname is Chris.
        val fiveStar = await {
            repository.getFilteredProductReviews("pd-", "1001", 10, 0, ReviewFilter.RatingFilter(5), ProductReviewSort.MOST_RECENT)
        } as Result2.Success
        assertEquals(listOf("Chris"), fiveStar.data.reviews.map { it.userNickname })
    }

    @Test
    fun summaryCountsTheStars() {
        // The summary of the same two reviews, ratings 4 and 5: a count of 2, one of them
        // five-star, and an average of (4 + 5) / 2 = 4.5.
        val summary = await { repository.getProductReviewDisplay("pd-", "1001") } as Result2.Success
        assertEquals(2, summary.data.totalReviewCount)
        assertEquals(1, summary.data.fiveStarCount)
        assertEquals(4.5f, summary.data.averageRating)
    }

    // The lightbox pages through the photos of the reviews that have any.
    @Test
    fun customerImagesPageThroughReviewPhotos() {
        var loadedReviews = 0
        // The last lambda records how many reviews the source loaded; the photos come from one
        // review, so it must see exactly 1.
        val source = CustomerImagesPagingSource(repository, "1001", "pd-", { null }, { _, reviews -> loadedReviews = reviews.size })
        // Refresh with a null key, a load size of 5 and placeholders off: the first page.
        val page = await { source.load(PagingSource.LoadParams.Refresh(null, 5, false)) } as PagingSource.LoadResult.Page
        // Both photos of the one review that has photos, in that review's order.
        assertEquals(listOf("https://img.example/reviews/pan-1.jpg", "https://img.example/reviews/pan-2.jpg"), page.data.map { it.fullSizeUrl })
        assertEquals(1, loadedReviews)
        // A null nextKey means the pager asks for no further page, because two photos fit within
        // the load size of 5.
        assertEquals(null, page.nextKey)
    }

    // A review's photo opens the lightbox on that photo with its review; paging keeps the review.
    @Test
    fun lightboxOpensOnTheTappedReviewPhoto() {
        // Picks the review with exactly two photos, so that the indexes 0 and 1 used below both
        // exist.
        val review = (await {
            repository.getProductReviews("pd-", "1001", 10, 0, setOf(ReviewFilter.UnratedReviews), ProductReviewSort.MOST_RECENT)
        } as Result2.Success).data.reviews.single { it.photos.size == 2 }
        // Analytics come from none, so every call the view model makes on them returns null and
        // records nothing.
        val viewModel = LightboxViewModel(repository, "pd-", none(AnalyticsTracker::class.java), none(AnalyticsListener::class.java))

        // Opening on the second photo must set the selected index to 1 and remember the review
        // passed in.
        viewModel.setLightboxArgs(LightboxReviewImagesArgs(review.photos[1], review, "1001"))
        assertEquals(review, viewModel.state.value.selectedReview)
        assertEquals(1, viewModel.state.value.selectedImageIndex)

        // Paging back to the first photo changes only the index; the selected review must stay the
        // same object.
        viewModel.selectPage(0, review.photos[0])
        assertEquals(0, viewModel.state.value.selectedImageIndex)
        assertEquals(review, viewModel.state.value.selectedReview)
    }

    // The reviews screen shows the summary and the first page of reviews, and a star filter reloads it.
    @Test
    @Config(qualifiers = "w411dp-h4000dp")
    fun reviewsScreenShowsSummaryAndFiltersByStars() {
        // Only getBVReviewsConfig gets an answer, the DTO with its defaults; every other method
        // returns null.
        val remoteConfig = java.lang.reflect.Proxy.newProxyInstance(
            RemoteConfigRepository::class.java.classLoader, arrayOf(RemoteConfigRepository::class.java)
        ) { _, method, _ -> if (method.name == "getBVReviewsConfig") BVReviewsConfigDTO() else null } as RemoteConfigRepository
        // The view model reads the reviews flag through this FeatureAuthority, built over a
        // LocalConfig that answers null.
        val viewModel = ProductReviewsViewModel(
            repository, none(AnalyticsTracker::class.java), "pd-",
            FeatureAuthority(none(LocalConfig::class.java), remoteConfig), none(AnalyticsListener::class.java)
        )
        // The activity is created first; content is set only once the state has loaded, so the
        // first composition already has both reviews.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The first refresh must fill the list with both reviews before the second refresh.
        viewModel.refresh("1001", null)
        idleUntil { viewModel.uiState.value.reviews.size == 2 }
        // Made again (back from a photo), the screen loads the summary again; its loading overlay then goes.
        viewModel.refresh("1001", null)
        // Waits for the loading flag to rise and then fall, so the assertion after it reads the
        // state that follows the reload, not the one before it.
        idleUntil { viewModel.uiState.value.isLoading }
        idleUntil { !viewModel.uiState.value.isLoading }
        assertEquals(false, viewModel.uiState.value.isLoading)
        activity.setContent { AppTheme { ProductReviewsScreen(viewModel, "1001", "Cast Iron Frying Pan 28cm", 168, {}) } }
        // A condition that is already true: this only runs the 100 ms frame advance at the end of
        // idleUntil, so the composition draws.
        idleUntil { true }

        // Texts come from every Compose root under the decor view, so both reviewers' names and
        // the review text must be on screen.
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.any { "Chris" in it } && shown.any { "Alex" in it })
        assertTrue(shown.toString(), "Heats evenly." in shown)

        // After the filter is set, an initial-page fetch reloads the list; the test expects one
        // review, Chris's.
        viewModel.setFilter(1)
        viewModel.fetchReviewsInitialPage("1001", true)
        idleUntil { viewModel.uiState.value.reviews.size == 1 }
        // A fresh activity composes the screen again from the filtered state, so the check below
        // sees nothing left on screen from the first composition.
        val filteredActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        filteredActivity.setContent { AppTheme { ProductReviewsScreen(viewModel, "1001", "Cast Iron Frying Pan 28cm", 168, {}) } }
        idleUntil { true }
        val filtered = texts(filteredActivity.window.decorView)
        assertTrue(filtered.toString(), filtered.any { "Chris" in it } && filtered.none { "Alex" in it })
    }

    // The product page's rating chart (Bazaarvoice reviews on) draws each star's share in that star's row.
    @Test
    fun productPageChartKeepsEachStarsShareInItsRow() {
        // Same Proxy as above, except that the DTO turns Bazaarvoice reviews on, which is what
        // makes the controller build the rating chart.
        val remoteConfig = java.lang.reflect.Proxy.newProxyInstance(
            RemoteConfigRepository::class.java.classLoader, arrayOf(RemoteConfigRepository::class.java)
        ) { _, method, _ -> if (method.name == "getBVReviewsConfig") BVReviewsConfigDTO(isBVReviewsEnabled = true) else null } as RemoteConfigRepository
        val controller = ProductDetailsController(none(ProductDetailsController.Callback::class.java))
        controller.setFeatureAuthority(FeatureAuthority(none(LocalConfig::class.java), remoteConfig))
        // Star counts 1, 2, 4, 1 and 8 make a total of 16, the same as the review count passed in.
        controller.setProductReviewUiState(app.product.ProductReviewsUiState(productReviewSummary = ProductReviewSummary(
            "1001", 4f, 16, null, null, oneStarCount = 1, twoStarCount = 2, threeStarCount = 4, fourStarCount = 1,
            fiveStarCount = 8, reviewList = emptyList(), averageCustomerRatings = null)))
        // Idles the main looper so the controller's model build runs before the models are read.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one chart model must be built.
        val chart = controller.adapter.copyOfModels.filterIsInstance<RatingDistributionChartItemModel>().single()
        // Each share is that star's count over 16: five 8/16 = 0.5, four 1/16 = 0.0625, three 4/16
        // = 0.25, two 2/16 = 0.125, one 1/16 = 0.0625.
        assertEquals(listOf(0.5f, 0.0625f, 0.25f, 0.125f, 0.0625f),
            listOf(chart.fiveStarsPercent, chart.fourStarsPercent, chart.threeStarsPercent, chart.twoStarsPercent, chart.oneStarPercent))
    }

    /**
     * Polls the condition while idling the main looper, for at most 10 seconds. It does not fail
     * on timeout; the assertions that follow do.
     */
    private fun idleUntil(done: () -> Boolean) {
        // The deadline is wall-clock time, because the Robolectric clock moves only when the
        // looper is idled.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Recomposition waits for the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    /** The texts the composition shows, read from its semantics tree. */
    private fun texts(view: View): List<String> = when {
        // A Compose host view: its texts come from the unmerged semantics tree, so each text node
        // stays separate instead of being merged into its parent.
        view is RootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode)
        // Other view groups are walked child by child, so Compose roots nested anywhere under the
        // decor view are found.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth first, parent before children: a node's Text entries, then those of each child in
     * order. A node with no Text adds nothing.
     */
    private fun collect(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::collect)

    /**
     * A Proxy of the interface that returns null from every method call.
     */
    private fun <T> none(type: Class<T>): T =
        type.cast(java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

    private companion object {
        // A private object, so no value a block returns can be identical to it.
        val NONE = Any()
    }
}
