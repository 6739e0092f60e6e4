package com.zaldedex.mydeal.features.productreviews

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldedex.module.domain.features.common.Image
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSummary
import com.zaldedex.mydeal.ui.components.AverageCustomerRating
import com.zaldedex.mydeal.ui.components.ProductReviewImages
import com.zaldedex.mydeal.ui.components.ProductReviewOverall
import com.zaldedex.mydeal.ui.components.RatingDistributionChart
import app.ui.models.RadioOption
import productreviews.ProductReviewsUiState

/**
 * Star counts are Floats, and only their sign matters for tap handling: zero or less disables that
 * row's filter. ratingLabels is indexed by star number 1 to 5, so it needs at least six entries.
 */
private class ProductReviewsRatingItem(
    private val summary: ProductReviewSummary,
    private val oneStarCount: Float,
    private val twoStarCount: Float,
    private val threeStarCount: Float,
    private val fourStarCount: Float,
    private val fiveStarCount: Float,
    private val onImageClick: ((Image, List<Image>) -> Unit)?,
    private val state: State<ProductReviewsUiState>,
    private val flags: Int,
    private val model: ProductReviewsViewModel,
    private val productId: String,
    private val ratingLabels: Array<String>,
) {
    @Composable
    fun LazyItemScope.Content() {
        ProductReviewOverall(
            modifier = Modifier
                .wrapContentHeight()
                .padding(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
            averageRating = summary.averageRating,
            totalReviewCount = summary.totalReviewCount,
            recommendedPercentage = summary.recommendedPercent,
        )

        Divider()

        // A star row only filters the list when it has reviews.
        RatingDistributionChart(
            modifier = Modifier
                .wrapContentHeight()
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 32.dp,
                    bottom = 16.dp,
                ),
            summary = summary,
            onOneStarClick = {
                if (oneStarCount > 0F) {
                    // The filter and the RadioOption both use this star number. The label comes
                    // from the same index, so the shown option matches the filter.
                    model.setFilter(1)
                    model.fetchReviewsInitialPage(
                        productCode = productId,
                        selectedByUser = true,
                        selectedRatingOption =
                            RadioOption(
                                id = 1,
                                title = ratingLabels[1],
                                isSelected = true,
                            ),
                    )
                }
            },
            onTwoStarClick = {
                if (twoStarCount > 0F) {
                    model.setFilter(2)
                    model.fetchReviewsInitialPage(
                        productCode = productId,
                        selectedByUser = true,
                        selectedRatingOption =
                            RadioOption(
                                id = 2,
                                title = ratingLabels[2],
                                isSelected = true,
                            ),
                    )
                }
            },
            onThreeStarClick = {
                if (threeStarCount > 0F) {
                    model.setFilter(3)
                    model.fetchReviewsInitialPage(
                        productCode = productId,
                        selectedByUser = true,
                        selectedRatingOption =
                            RadioOption(
                                id = 3,
                                title = ratingLabels[3],
                                isSelected = true,
                            ),
                    )
                }
            },
            onFourStarClick = {
                if (fourStarCount > 0F) {
                    model.setFilter(4)
                    model.fetchReviewsInitialPage(
                        productCode = productId,
                        selectedByUser = true,
                        selectedRatingOption =
                            RadioOption(
                                id = 4,
                                title = ratingLabels[4],
                                isSelected = true,
                            ),
                    )
                }
            },
            onFiveStarClick = {
                if (fiveStarCount > 0F) {
                    model.setFilter(5)
                    model.fetchReviewsInitialPage(
                        productCode = productId,
                        selectedByUser = true,
                        selectedRatingOption =
                            RadioOption(
                                id = 5,
                                title = ratingLabels[5],
                                isSelected = true,
                            ),
                    )
                }
            },
            oneStarReviewCount = oneStarCount,
            twoStarReviewCount = twoStarCount,
            threeStarReviewCount = threeStarCount,
            fourStarReviewCount = fourStarCount,
            fiveStarReviewCount = fiveStarCount,
            selectedRating = state.value.readReviewState.selectedRating,
            isLoading = true,
        )

        // When the ratings are null or empty, this section and its divider are both left out, so
        // no divider sits over nothing.
        if (!summary.averageCustomerRatings.isNullOrEmpty()) {
            Divider()

            AverageCustomerRating(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 32.dp,
                        bottom = 16.dp,
                    ),
                summary = summary,
            )
        }

        // The images section needs the show flag and a non-empty list. If either is missing, the
        // divider and both spacers are skipped too.
        if (state.value.showCustomerImages && state.value.customerImages.isNotEmpty()) {
            Divider()
            Spacer(modifier = Modifier.size(16.dp))

            ProductReviewImages(
                modifier = Modifier.padding(horizontal = 16.dp),
                images = state.value.customerImages,
                showViewMore = state.value.showCustomerImagesViewMore,
                onImageClick = { _, image ->
                    onImageClick?.invoke(image, state.value.customerImages)
                },
            )

            Spacer(modifier = Modifier.size(16.dp))
        }
    }
}
