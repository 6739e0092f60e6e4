/*
 * Declares product-page data access: rating reviews, the review summary, freight calculation,
 * suburb suggestions and the postal suburb the user picked, which is saved and read back.
 */
package product

import com.zaldedex.module.domain.features.common.RatingReviews
import com.zaldedex.module.domain.features.common.ReviewSummary
import com.zaldedex.module.domain.features.productdetails.model.CalculateFreight
import com.zaldedex.module.domain.features.productdetails.model.Freight
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import io.reactivex.Single

interface ProductRepository {
    /**
     * Takes an Int id, while getDealRatingReviews takes a Long dealId.
     */
    fun getRatingReviews(id: Int, paginationToken: String, rating: Int): Single<RatingReviews>

    suspend fun savePostalSuburb(suburb: PostalSuburbSuggestion)

    /**
     * An RxJava 2 Single cannot emit null, unlike the nullable suspend getPostalSuburb.
     */
    fun getPostalSuburbSingle(): Single<PostalSuburbSuggestion>

    suspend fun getPostalSuburb(): PostalSuburbSuggestion?

    suspend fun getPostalSuburbSuggestions(query: String): List<PostalSuburbSuggestion>?

    suspend fun calculateFreight(request: CalculateFreight): Freight?

    fun getReviewSummary(dealId: Int): Single<ReviewSummary>

    fun getDealRatingReviews(dealId: Long, paginationToken: String, rating: Int): Single<RatingReviews>
}
