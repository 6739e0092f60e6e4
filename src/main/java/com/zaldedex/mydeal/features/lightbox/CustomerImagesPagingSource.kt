/*
 * Pages customer review photos for one product. Each load asks the review repository for up to
 * five of the most recent reviews at the current offset, reports the key and those reviews to
 * onReviewsLoaded, and flattens their photos into one page of images. The previous and next keys
 * come from the offsets in the response. Any failure becomes LoadResult.Error, and the refresh key
 * is chosen by the caller-supplied callback.
 */
package com.zaldedex.mydeal.features.lightbox

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.zaldedex.module.domain.features.common.Image
import com.zaldedex.module.domain.features.reviews.model.ProductReview
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSort
import com.zaldedex.module.domain.features.reviews.model.ReviewFilter
import app.result.Result2
import reviews.repository.ProductReviewRepository

class CustomerImagesPagingSource(
    private val reviewsRepository: ProductReviewRepository,
    private val productId: String,
    private val bvProductIdPrefix: String,
    private val getRefreshKeyCallback: (PagingState<Int, Image>) -> Int?,
    private val onReviewsLoaded: (pagesLoaded: Int, reviewsLoaded: List<ProductReview>) -> Unit
) : PagingSource<Int, Image>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Image> {
        return try {
            // A null key means the first load, so it starts at offset 0. Later keys are the
            // offsets returned by earlier responses, and they go straight to the offset parameter.
            val nextPageNumber = params.key ?: 0
            val reviewsPagedResponse = reviewsRepository.getFilteredProductReviews(
                prefix = bvProductIdPrefix,
                productId = productId,
                limit = 5,
                offset = nextPageNumber,
                filter = ReviewFilter.AllReviews,
                sort = ProductReviewSort.MOST_RECENT,
            )
            when (reviewsPagedResponse) {
                is Result2.Success -> {
                    val reviewsResponse = reviewsPagedResponse.data

                    // Runs before the images are collected, with the key used for this load and
                    // every review, including reviews that carry no photos.
                    onReviewsLoaded(nextPageNumber, reviewsResponse.reviews)

                    // Extract all images from the reviews
                    val images = mutableListOf<Image>()
                    for (review in reviewsResponse.reviews) {
                        images.addAll(review.photos)
                    }

                    // A page can hold more or fewer than five images, because each review may have
                    // any number of photos, including none.
                    LoadResult.Page(
                        data = images,
                        prevKey = if (reviewsResponse.info.hasPreviousPage) {
                            reviewsResponse.info.previousOffset
                        } else {
                            null
                        },
                        nextKey = if (reviewsResponse.info.hasMore) {
                            reviewsResponse.info.nextOffset
                        } else {
                            null
                        }
                    )
                }

                is Result2.Error -> {
                    // Rethrown so the catch below wraps it in LoadResult.Error, carrying the
                    // repository's message.
                    throw Exception(reviewsPagedResponse.error.message)
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Image>): Int? {
        return getRefreshKeyCallback(state)
    }
}
