/*
 * Holds the state of an image lightbox: which image index is shown, which review goes with it, and
 * any error, all exposed through a StateFlow. setLightboxArgs must run before imagesFlow is first
 * collected and before selectPage is called, because both read the lateinit arguments. For
 * customer images, a paging source loads reviews page by page, and its callback fills two lookup
 * maps; selectPage later uses those maps to turn an image into its review. For any other
 * arguments, the given image list is served as a single page, and the review set up front stays
 * selected.
 */
package com.zaldedex.mydeal.features.lightbox

import app.analytics.TrackingEvent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.checkout4.CheckoutState
import com.zaldedex.module.common.base.BaseViewModel
import com.zaldedex.module.domain.features.common.Image
import com.zaldedex.module.domain.features.reviews.model.ProductReview
import app.analytics3.AnalyticsTracker
import app.analytics.dispatch.AnalyticsListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.lightbox.LightboxError
import app.lightbox.LightboxFragmentArgs
import app.lightbox.LightboxUiState
import reviews.repository.ProductReviewRepository

class LightboxViewModel(
    private val reviewsRepository: ProductReviewRepository,
    private val bvProductIdPrefix: String,
    private val solraRenRepository: AnalyticsTracker,
    private val eventTracker: AnalyticsListener,
) :
    BaseViewModel() {

    private val mutableState = MutableStateFlow(LightboxUiState())
    val state = mutableState.asStateFlow()

    /**
     * Reading this before setLightboxArgs has run throws UninitializedPropertyAccessException.
     */
    private lateinit var lightboxArgs: LightboxArgs

    /**
     * Both maps only grow as pages load, and a later page replaces entries that share an id, so a
     * review can be found only once its page has loaded.
     */
    private val reviewsById = mutableMapOf<String, ProductReview>()
    private val reviewIdsByImageId = mutableMapOf<String, String>()

    /**
     * Pairs each photo id with its review id; if two reviews share a photo id, the later review
     * wins.
     */
    private fun mapImagesToReviewIds(reviews: List<ProductReview>): Map<String, String> =
        reviews.flatMap { review -> review.photos.map { image -> image.id to review.id } }
            .toMap()

    /**
     * Because this is lazy, the Pager is built on first access, after the arguments are set, and
     * cachedIn keeps the loaded pages alive across collectors until viewModelScope ends.
     */
    val imagesFlow: Flow<PagingData<Image>> by lazy {
        Pager(
            config = PagingConfig(
                pageSize = 5,
                prefetchDistance = 1,
                enablePlaceholders = false
            )
        ) {
            if (lightboxArgs is LightboxCustomerImagesArgs) {
                // The refresh key comes from the page nearest the anchor. With nextKey 10 it is 5,
                // and with only prevKey 5 it is 10. It is null when there is no anchor or no page.
                CustomerImagesPagingSource(
                    reviewsRepository,
                    (lightboxArgs as LightboxCustomerImagesArgs).productId,
                    bvProductIdPrefix,
                    getRefreshKeyCallback = { state ->
                        val closestPage =
                            state.anchorPosition?.let { state.closestPageToPosition(it) }
                        closestPage?.nextKey?.let { nextKey ->
                            nextKey - 5
                        }
                            ?: closestPage?.prevKey?.let { prevKey ->
                                prevKey + 5
                            }
                    },
                    onReviewsLoaded = { page, reviews ->
                        reviewsById += reviews.associateBy { it.id }
                        reviewIdsByImageId += mapImagesToReviewIds(reviews)

                        // Select the review of the initially selected image on the first load
                        if (page == 0) {
                            // This is null when no image was preselected or its review is not on
                            // page 0; a null key then finds nothing, and the selected review is
                            // cleared.
                            val selectedImageId = lightboxArgs.selectedImage?.id
                            val selectedReviewId = reviewIdsByImageId[selectedImageId]
                            val initialSelectedReview = reviewsById[selectedReviewId]
                            mutableState.update { it.copy(selectedReview = initialSelectedReview) }
                        }
                    }
                )
            } else {
                // Every image arrives in one page, so there is nothing further to load.
                ImageListPagingSource(lightboxArgs.images)
            }
        }
            .flow
            .cachedIn(viewModelScope)
    }

    /**
     * Left empty; setup happens through setLightboxArgs.
     */
    override fun loadData(bundle: Bundle?) {
    }

    fun selectPage(
        page: Int,
        selectedImage: Image?,
    ) {
        if (lightboxArgs is LightboxCustomerImagesArgs) {
            // This yields a null review when the image is null or its review's page has not loaded
            // yet.
            val reviewId = selectedImage?.let { reviewIdsByImageId[it.id] }
            val selectedReview = reviewsById[reviewId]
            mutableState.update {
                it.copy(
                    selectedReview = selectedReview,
                    selectedImageIndex = page
                )
            }
        } else {
            // Only the index changes here, so the review chosen in setLightboxArgs stays selected.
            mutableState.update { it.copy(selectedImageIndex = page) }
        }
    }

    /**
     * Two separate events go out, one to each tracker; any other argument type sends an empty
     * scenario.
     */
    fun trackLightboxView(args: LightboxFragmentArgs) {
        solraRenRepository.track(
            CheckoutState.ImageLightbox(
                source = args.origin.getScreenName().lowercase(),
                scenario = when (args.lightboxArgs) {
                    is LightboxCustomerImagesArgs -> "CustomerImages"
                    is LightboxReviewImagesArgs -> "ReviewImages"
                    else -> ""
                }
            )
        )

        val properties: MutableMap<String, String> =
            mutableMapOf("origin" to args.origin.getScreenName().lowercase())

        // Any other argument type adds no keys, leaving only origin.
        when (args.lightboxArgs) {
            is LightboxCustomerImagesArgs -> {
                properties["scenario"] = "CustomerImages"
                properties["productID"] = (args.lightboxArgs as LightboxCustomerImagesArgs).productId
            }
            is LightboxReviewImagesArgs -> {
                properties["scenario"] = "ReviewImages"
                properties["productID"] = (args.lightboxArgs as LightboxReviewImagesArgs).productId
                properties["reviewID"] = (args.lightboxArgs as LightboxReviewImagesArgs).review.id
            }
        }

        eventTracker.onEvent(
            TrackingEvent.ScreenViewEvent(
                "ImageLightbox",
                "ImageLightbox",
                "LightboxFragment",
                properties
            )
        )
    }

    fun setLightboxArgs(lightboxArgs: LightboxArgs) {
        this.lightboxArgs = lightboxArgs

        // indexOf returns -1 when selectedImage is null or not in the list.
        if (lightboxArgs is LightboxReviewImagesArgs) {
            mutableState.update {
                it.copy(
                    selectedReview = (lightboxArgs as LightboxReviewImagesArgs).review,
                    selectedImageIndex = lightboxArgs.images
                        .indexOf(lightboxArgs.selectedImage)
                )
            }
        } else {
            mutableState.update {
                it.copy(selectedImageIndex = lightboxArgs.images.indexOf(lightboxArgs.selectedImage))
            }
        }
    }

    /**
     * Passing null clears the error.
     */
    fun setError(lightboxError: LightboxError?) {
        mutableState.update { it.copy(error = lightboxError) }
    }
}
