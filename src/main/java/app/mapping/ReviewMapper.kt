/*
 * Converts the network review objects into domain models. A summary maps its optional top-ten list
 * through toRatingReviews, which maps each review through toReview, so one call on a summary
 * converts the whole tree.
 */
package app.mapping

import com.zaldedex.module.domain.features.common.RatingReviews
import com.zaldedex.module.domain.features.common.Review
import com.zaldedex.module.domain.features.common.ReviewSummary
import com.zaldedex.module.network.features.common.model.RatingReviewsDTO
import com.zaldedex.module.network.features.common.model.ReviewDTO
import com.zaldedex.module.network.features.common.model.ReviewSummaryDTO

/**
 * Missing star counts read as zero; a missing top-ten list stays null.
 */
fun ReviewSummaryDTO.toReviewSummary(): ReviewSummary = ReviewSummary(
    oneStarReviewCount = oneStarReviewCount ?: 0,
    twoStarReviewCount = twoStarReviewCount ?: 0,
    threeStarReviewCount = threeStarReviewCount ?: 0,
    fourStarReviewCount = fourStarReviewCount ?: 0,
    fiveStarReviewCount = fiveStarReviewCount ?: 0,
    topTenFiveStarReviews = topTenFiveStarReviews?.toRatingReviews()
)

/**
 * A null reviews list becomes an empty list, so the domain model never holds a null list; the
 * pagination token, deal and seller ids and the view-more flag are copied as they are.
 */
fun RatingReviewsDTO.toRatingReviews(): RatingReviews = RatingReviews(
    reviews = reviews.orEmpty().map { it.toReview() },
    paginationToken = paginationToken,
    dealId = dealId,
    sellerID = sellerID,
    flagViewMore = flagViewMore
)

/**
 * Every field is copied one to one, with no defaults or formatting applied.
 */
fun ReviewDTO.toReview(): Review = Review(
    dealId = dealId,
    name = name,
    isVerifiedBuyer = isVerifiedBuyer,
    rating = rating,
    description = description,
    dateCreated = dateCreated,
    dateCreatedFormatted = dateCreatedFormatted
)
