package app.deals

import com.zaldedex.module.domain.features.common.RatingReviews
import com.zaldedex.module.domain.features.common.ReviewSummary
import com.zaldedex.module.domain.features.productdetails.model.CalculateFreight
import com.zaldedex.module.domain.features.productdetails.model.DealPriceStock
import com.zaldedex.module.domain.features.productdetails.model.Freight
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.zaldedex.module.network.features.productdetails.model.DealDetailsDTO
import com.zaldedex.module.network.features.productdetails.model.DealPriceStockDTO
import io.reactivex.Single
/**
 * The Single-returning calls yield network DTOs or domain models, while the suspend calls return
 * domain models directly.
 */
interface DealApi {
    fun getRatingReviews(id: Int,  paginationToken: String, rating: Int): Single<RatingReviews>
    fun getDealDetails(url: String): Single<DealDetailsDTO>

    fun getDealPriceStock(url: String): Single<DealPriceStockDTO>

    suspend fun calculateFreight(calculateFreight: CalculateFreight): Freight
    /**
     * The Algolia-related arguments default to null, so plain lookups can omit them.
     */
    suspend fun getVariantPriceStock(
        id:Int,
        algoliaUserToken: String? = null,
        queryId: String? = null,
        position: String? = null
    ): DealPriceStock

    fun getReviewSummary(dealId: Int): Single<ReviewSummary>

    /**
     * Takes a Long deal id, where getRatingReviews takes an Int id.
     */
    fun getDealRatingReviews(dealId: Long, paginationToken: String, rating: Int): Single<RatingReviews>

    fun getDealDetailsByLink(id: Int, linkType: Int): Single<DealDetailsDTO>
    /**
     * Get product variant price stock
     *
     * @param id the product ID
     * @param variantId the selected variant ID
     * @param algoliaUserToken Algolia user token (optional)
     * @param queryId Algolia query identifier (optional)
     * @param sortKey The algolia sort key
     * @return Single emitting [DealPriceStockDTO] with variant pricing and availability
     */
    fun getVariantPriceStockByKey(
        id: Int,
        variantId: String? = null,
        algoliaUserToken: String? = null,
        queryId: String? = null,
        sortKey: String? = null,
        position: String? = null
    ): Single<DealPriceStockDTO>
    fun subscribeDealAlert(email: String, dealId: Long): Single<Boolean>
    suspend fun searchPostalSuburbs(query: String): List<PostalSuburbSuggestion>
}
