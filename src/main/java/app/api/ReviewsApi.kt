/*
 * Fetches product and seller reviews one page at a time, plus a product's review summary, each as
 * a Single.
 */
package app.api

import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.common.model.ReviewSummaryDTO
import com.zaldedex.module.network.features.reviews.models.FetchReviewsByRatingResponseDTO
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface ReviewsApi {

    /**
     * The token is a required String, and an empty string is sent as "lastPaginationToken=".
     * dealId is a Long here but an Int in the summary call.
     */
    @GET("api/reviews/product")
    fun getProductReviews(
        @Query("dealId") dealId: Long,
        @Query("lastPaginationToken") paginationToken: String,
        @Query("rating") rating: Int
    ): Single<MyDealResponse<FetchReviewsByRatingResponseDTO>>

    @GET("api/reviews/seller")
    fun getSellerReviews(
        @Query("sellerID") sellerID: Int,
        @Query("lastPaginationToken") paginationToken: String,
        @Query("rating") rating: Int
    ): Single<MyDealResponse<FetchReviewsByRatingResponseDTO>>

    @GET("api/reviews/product/summary")
    fun getProductReviewSummary(
        @Query("dealId") dealId: Int
    ): Single<MyDealResponse<ReviewSummaryDTO>>
}
