/*
 * Converts Bazaarvoice SDK review objects into the app's domain review models. A Product becomes a
 * ProductReviewSummary and a ReviewResponse becomes a ProductReviewsPage, and both pass each
 * Review to toProductReview, which uses the photo, secondary-rating, syndicated-source and
 * state-abbreviation helpers. The shared Gson and DateTimeFormatter are passed down unchanged so
 * client responses can be re-read as JSON and their dates parsed. Null SDK fields mostly become
 * empty strings, zero or false, and entries that cannot be read are dropped instead of failing the
 * whole mapping.
 */
package app.reviews.mapping

import app.util2.formatScale
import com.zaldedex.module.domain.features.common.Image
import com.zaldedex.module.domain.features.reviews.model.AverageCustomerRating
import com.zaldedex.module.domain.features.reviews.model.ProductReview
import com.zaldedex.module.domain.features.reviews.model.ProductReviewResponse
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSummary
import com.zaldedex.module.domain.features.reviews.model.ProductReviewsPage
import com.zaldedex.module.domain.features.reviews.model.ReviewSecondaryRating
import com.zaldedex.module.domain.features.reviews.model.ReviewSyndicatedSource
import com.bazaarvoice.bvandroidsdk.Photo
import com.bazaarvoice.bvandroidsdk.Product
import com.bazaarvoice.bvandroidsdk.Review
import com.bazaarvoice.bvandroidsdk.ReviewResponse
import com.bazaarvoice.bvandroidsdk.SecondaryRating
import com.bazaarvoice.bvandroidsdk.SyndicatedSource
import com.google.gson.Gson
import java.math.RoundingMode
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Builds one product's summary: the rounded average, star counts, recommendation share, mapped
 * reviews and per-aspect averages sorted by ascending progress.
 */
internal fun Product.toProductReviewSummary(
    gson: Gson,
    dateTimeFormatterBV: DateTimeFormatter,
): ProductReviewSummary {
    // The average goes through its string form into BigDecimal so rounding works on the printed
    // digits, for example 4.25 becomes 4.3 with HALF_UP. recommendedPercent stays null when
    // statistics are missing or either count is zero, and 7 recommended of 10 gives 70.0 before
    // formatScale. averageRatingForProgress is the share of the value range, so 4 of 5 gives 0.8.
    val productReviewSummary = ProductReviewSummary(
        productId = id,
        averageRating = averageRating
            .toString()
            .toBigDecimal()
            .setScale(1, RoundingMode.HALF_UP)
            .toFloat(),
        totalReviewCount = reviewStatistics?.totalReviewCount ?: 0,
        recommendedCount = reviewStatistics?.recommendedCount,
        recommendedPercent = reviewStatistics
            ?.takeIf { statistics ->
                statistics.totalReviewCount != 0 && statistics.recommendedCount != 0
            }
            ?.let { statistics ->
                (100 * (statistics.recommendedCount.toFloat() / statistics.totalReviewCount.toFloat()))
                    .toString()
                    .toBigDecimal()
                    .formatScale(1, true)
            },
        oneStarCount = reviewStatistics?.ratingDistribution?.oneStarCount,
        twoStarCount = reviewStatistics?.ratingDistribution?.twoStarCount,
        threeStarCount = reviewStatistics?.ratingDistribution?.threeStarCount,
        fourStarCount = reviewStatistics?.ratingDistribution?.fourStarCount,
        fiveStarCount = reviewStatistics?.ratingDistribution?.fiveStarCount,
        reviewList = reviews.map { review ->
            review.toProductReview(gson, dateTimeFormatterBV)
        },
        averageCustomerRatings = reviewStatistics?.secondaryRatingsAverages
            ?.map { (_, value) ->
                AverageCustomerRating(
                    averageRating = value.averageOverallRating
                        .toFloat()
                        .toString()
                        .toBigDecimal()
                        .formatScale(1, false),
                    label = value.id,
                    averageRatingForProgress = 100 * (value.averageOverallRating.toFloat() / value.valueRange.toFloat()) / 100,
                )
            }
            ?.sortedBy { it.averageRatingForProgress },
    )

    return productReviewSummary
}

/**
 * The SDK's normal-size URL is used as the full-size image.
 */
internal fun Photo.toImage(): Image = Image(
    id = id,
    fullSizeUrl = content.normalUrl,
    thumbnailUrl = content.thumbnailUrl
)


/**
 * Null text fields become empty strings, a null rating becomes 0 and a null syndicated flag
 * becomes false. userLocation comes from the first badge key that contains Location_1
 * (case-sensitive), after abbreviation. An unrecognised state still yields an empty string, and
 * that empty string counts as the first match. Secondary ratings are sorted by label, responses by
 * creation date, and photos are cast to Photo before conversion.
 */
internal fun Review.toProductReview(gson: Gson, dateTimeFormatterBV: DateTimeFormatter): ProductReview {
    val productReview = ProductReview(
        id = id ?: "",
        submissionId = submissionId ?: "",
        submissionDate = submissionDate,
        userNickname = userNickname ?: "",
        userLocation = badges
            ?.mapNotNull { item ->
                item.key.toString()
                    .takeIf { it.contains("Location_1", false) }
                    ?.toStateAbbreviation()
            }?.firstOrNull() ?: "",
        title = title ?: "",
        reviewText = reviewText ?: "",
        rating = rating?.toFloat() ?: 0f,
        isRecommended = recommended,
        isSyndicated = syndicated ?: false,
        syndicatedSource = syndicatedSource?.toReviewSyndicatedSource(),
        isVerifiedPurchaser = badges?.containsKey("verifiedPurchaser") ?: false,
        secondaryRatings = secondaryRatingList
            .map { secondaryRating ->
                secondaryRating.toReviewSecondaryRating()
            }
            .sortedBy { it.label },
        responses = clientResponses
            .orEmpty()
            .mapNotNull { clientResponse ->
                try {
                    // Each client response is turned back into a JSON tree so its fields can be
                    // read by name. A value Gson cannot serialise, or one that is not a JSON
                    // object, is dropped.
                    gson.toJsonTree(clientResponse)
                } catch (e: Exception) {
                    return@mapNotNull null
                }
                    .takeIf { jsonTree ->
                        jsonTree.isJsonObject
                    }
                    ?.asJsonObject
                    ?.let { jsonObject ->
                        val response = try {
                            // A missing field makes get return null, so asString throws and the
                            // response is skipped; Name and Department below work the same way.
                            jsonObject.get("Response").asString
                        } catch (e: Exception) {
                            return@mapNotNull null
                        }

                        val name = try {
                            jsonObject.get("Name").asString
                        } catch (e: Exception) {
                            return@mapNotNull null
                        }

                        val department = try {
                            jsonObject.get("Department").asString
                        } catch (e: Exception) {
                            return@mapNotNull null
                        }

                        return@mapNotNull try {
                            // The date text is parsed with the supplied formatter as a local
                            // date-time and treated as UTC. A missing date or a mismatch with the
                            // formatter drops this response.
                            val date = Date.from(
                                LocalDateTime.parse(
                                    jsonObject.get("Date").asString,
                                    dateTimeFormatterBV
                                ).toInstant(ZoneOffset.UTC)
                            )

                            ProductReviewResponse(
                                department = department,
                                response = response,
                                responseBy = name,
                                createdDate = date
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }
            }
            .sortedBy { it.createdDate },
        photos = photos?.map { (it as Photo).toImage() } ?: listOf()
    )

    return productReview
}

// Strips the "Location_1" badge prefix and maps the state name to its abbreviation.
internal fun String.toStateAbbreviation(): String = when (replace("Location_1", "")) {
    "SouthAustralia" -> "SA"
    "NewSouthWales" -> "NSW"
    "WesternAustralia" -> "WA"
    "Queensland" -> "QLD"
    "NorthernTerritory" -> "NT"
    "Tasmania" -> "TAS"
    "AustralianCapitalTerritory" -> "ACT"
    "Victoria" -> "VIC"
    else -> ""
}

/**
 * Maps one page of review results and copies its paging values, converted to Int, into PageInfo.
 */
internal fun ReviewResponse.toProductReviewsPage(gson: Gson, dateTimeFormatterBV: DateTimeFormatter) : ProductReviewsPage = ProductReviewsPage(
    reviews = results.map { review ->
        review.toProductReview(
            gson, dateTimeFormatterBV, 
        )
    },
    info = ProductReviewsPage.PageInfo(
        offset = offset.toInt(),
        limit = limit.toInt(),
        totalResults = totalResults.toInt(),
    )
)

/**
 * A null value or range becomes 0, and valueText is the value passed through formatScale at scale
 * 1.
 */
internal fun SecondaryRating.toReviewSecondaryRating(): ReviewSecondaryRating {
    val ratingValue = value?.toFloat() ?: 0f
    val valueRangeDecimal = valueRange?.toFloat() ?: 0f

    return ReviewSecondaryRating(
        id = id ?: "",
        label = label ?: "",
        value = ratingValue,
        valueRange = valueRangeDecimal,
        valueText = ratingValue
            .toString()
            .toBigDecimal()
            .formatScale(1, false),
        percentage = if (valueRangeDecimal > 0) {
            // This is the share of the range, so 3 of 5 gives 0.6. A range of 0 or less takes the
            // 0f branch, so no division by zero happens.
            100 * (ratingValue / valueRange.toFloat()) / 100
        } else {
            0f
        },
    )
}

/**
 * Null source fields become empty strings, and contentLink becomes link.
 */
internal fun SyndicatedSource.toReviewSyndicatedSource(): ReviewSyndicatedSource = ReviewSyndicatedSource(
    clientId = clientId ?: "",
    name = name ?: "",
    link = contentLink ?: ""
)
