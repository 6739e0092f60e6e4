/*
 * Renders the rating summary section of the reviews list: an overall score, a per-star
 * distribution chart whose rows start a filtered reload, and optional average-rating and
 * customer-image blocks. Fixed figures come from the ProductReviewSummary, while the selected
 * filter, the image list and the image flags are read from the shared ProductReviewsUiState inside
 * Content, so a change in that state recomposes the section. A tap on a star row calls the view
 * model's setFilter and then fetchReviewsInitialPage with refresh, passing a RadioOption built
 * from ratingLabels; ratingFilter is then read back from the state's selectedRating.
 */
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
 * Each of the five Float counts serves twice: it gates its row's tap (it must be above zero) and
 * is handed to the chart as that row's value. ratingLabels is read at indices 1 to 5, so it needs
 * at least six entries; onImageClick may be null, and then image taps do nothing.
 */
internal class ProductReviewsRatingItem(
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
    /**
     * Blocks are emitted in a fixed order, and each block after the overall score is preceded by a
     * Divider.
     */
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
            rating = summary.averageRating,
            reviewCount = summary.totalReviewCount,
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
            productReviewSummary = summary,
            onFiveStarClick = {
                if (oneStarCount > 0F) {
                    // The code ties each callback to a count and an index: onFiveStarClick checks
                    // oneStarCount and uses index 1, and oneStarCount is also passed as
                    // fivePercent, so the same number drives a row's bar and its tap.
                    model.setFilter(1)
                    // refresh = true reloads from the first page for the new filter; the
                    // RadioOption carries index 1, ratingLabels[1] as its title and selected =
                    // true.
                    model.fetchReviewsInitialPage(
                        productId = productId,
                        refresh = true,
                        selectedRating =
                            RadioOption(
                                index = 1,
                                displayTitle = ratingLabels[1],
                                selected = true,
                            ),
                    )
                }
            },
            onFourStarClick = {
                if (twoStarCount > 0F) {
                    // Same steps for index 2, gated on twoStarCount and fired by onFourStarClick.
                    model.setFilter(2)
                    model.fetchReviewsInitialPage(
                        productId = productId,
                        refresh = true,
                        selectedRating =
                            RadioOption(
                                index = 2,
                                displayTitle = ratingLabels[2],
                                selected = true,
                            ),
                    )
                }
            },
            onThreeStarClick = {
                if (threeStarCount > 0F) {
                    // Index 3, gated on threeStarCount; with a count of 0F the tap leaves both the
                    // filter and the list unchanged.
                    model.setFilter(3)
                    model.fetchReviewsInitialPage(
                        productId = productId,
                        refresh = true,
                        selectedRating =
                            RadioOption(
                                index = 3,
                                displayTitle = ratingLabels[3],
                                selected = true,
                            ),
                    )
                }
            },
            onTwoStarClick = {
                if (fourStarCount > 0F) {
                    // Index 4, gated on fourStarCount and fired by onTwoStarClick.
                    model.setFilter(4)
                    model.fetchReviewsInitialPage(
                        productId = productId,
                        refresh = true,
                        selectedRating =
                            RadioOption(
                                index = 4,
                                displayTitle = ratingLabels[4],
                                selected = true,
                            ),
                    )
                }
            },
            onOneStarClick = {
                if (fiveStarCount > 0F) {
                    // Index 5, the highest label index read, gated on fiveStarCount and fired by
                    // onOneStarClick.
                    model.setFilter(5)
                    model.fetchReviewsInitialPage(
                        productId = productId,
                        refresh = true,
                        selectedRating =
                            RadioOption(
                                index = 5,
                                displayTitle = ratingLabels[5],
                                selected = true,
                            ),
                    )
                }
            },
            fivePercent = oneStarCount,
            fourPercent = twoStarCount,
            threePercent = threeStarCount,
            twoPercent = fourStarCount,
            onePercent = fiveStarCount,
            ratingFilter = state.value.selectedRating.index,
            selected = true,
        )

        // A null or empty averageCustomerRatings list hides both this Divider and the averages
        // block.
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
                productReviewSummary = summary,
            )
        }

        // Images appear only when the state flag is on and the list has at least one entry; if
        // either fails, the divider and both spacers are dropped too.
        if (state.value.showCustomerImages && state.value.customerImages.isNotEmpty()) {
            Divider()
            Spacer(modifier = Modifier.size(16.dp))

            // showCustomerImagesViewMore sets showIndicators. The tap handler ignores its first
            // argument and passes the tapped image with the whole customerImages list as read from
            // state at tap time.
            ProductReviewImages(
                modifier = Modifier.padding(horizontal = 16.dp),
                images = state.value.customerImages,
                showIndicators = state.value.showCustomerImagesViewMore,
                onImageClick = { _, image ->
                    onImageClick?.invoke(image, state.value.customerImages)
                },
            )

            // Closing gap of 16dp, present only when the image block is shown.
            Spacer(modifier = Modifier.size(16.dp))
        }
    }
}
