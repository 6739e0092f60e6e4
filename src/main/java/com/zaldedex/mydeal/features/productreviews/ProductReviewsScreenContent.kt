/*
 * Lays out the product reviews screen body: a lazy list filled by ProductReviewsLazyColumnContent
 * and, stacked over it, a progress card that blocks touches while the review state reports
 * isLoading. The class takes every dependency once as a constructor field, and invoke takes only
 * the scaffold padding. The list state, sheet states, visibility flags, view model and coroutine
 * scope are passed straight through to the list content, which shares them with the rest of the
 * screen.
 */
package com.zaldedex.mydeal.features.productreviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zaldedex.module.domain.features.common.Image
import com.zaldedex.module.domain.features.reviews.model.ProductReview
import androidx.compose.material3.SheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import productreviews.ProductReviewsUiState

/**
 * Field names do not all match the parameters they feed: ratingLabel is passed on as productId and
 * sortLabel as productSku. Renaming or reordering these fields must keep that mapping.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ProductReviewsScreenContent(
    private val listState: LazyListState,
    private val onBackToTop: () -> Unit,
    private val pageIndex: Int,
    private val ratingLabel: String,
    private val reviewState: State<ProductReviewsUiState>,
    private val onCustomerImageClick: (Image, List<Image>) -> Unit,
    private val viewModel: ProductReviewsViewModel,
    private val sortLabel: String,
    private val filterOptions: Array<String>,
    private val scope: CoroutineScope,
    private val ratingSheetState: SheetState,
    private val ratingSheetVisible: MutableState<Boolean>,
    private val sortSheetState: SheetState,
    private val sortSheetVisible: MutableState<Boolean>,
    private val onReviewImageClick: (Image, ProductReview) -> Unit,
    private val flagState: State<Boolean>,
) {
    /**
     * Must be called from composition. innerPadding is applied once on the outer Box, so the list
     * and the loading overlay share the same inset area.
     */
    @Composable
    fun invoke(
        innerPadding: PaddingValues,
    ) {
        // Box draws its children in order, so the overlay declared after the Column is drawn over
        // the list, not beside it.
        Box(
            modifier =
                Modifier.padding(innerPadding),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
            ) {
                // The test tag lets UI tests find the list. listState is set here and also passed
                // to the content, so both read the same scroll position.
                LazyColumn(
                    modifier =
                        Modifier
                            .testTag(
                                "id_reviews_list",
                            ),
                    state = listState,
                ) {
                    // Builds the list items and applies them to this LazyListScope through
                    // invoke(this). It must run inside the LazyColumn content lambda because
                    // declaring items needs that scope.
                    ProductReviewsLazyColumnContent(
                        onBack = onBackToTop,
                        index = pageIndex,
                        productId = ratingLabel,
                        productSku = sortLabel,
                        uiState = reviewState,
                        onImagesClick = onCustomerImageClick,
                        viewModel = viewModel,
                        sortLabels = filterOptions,
                        scope = scope,
                        sheetState = ratingSheetState,
                        isRatingSheetVisible = ratingSheetVisible,
                        sortSheetState = sortSheetState,
                        isSortSheetVisible = sortSheetVisible,
                        onReviewImageClick = onReviewImageClick,
                        flagState = flagState,
                        listState = listState,
                    ).invoke(this)
                }
            }
            // The overlay is composed only when isLoading is true. In a composition where it is
            // false, the block is left out and touches reach the list again.
            if (
                readReviewState(
                    reviewState,
                ).isLoading
            ) {
                // Full-size overlay that swallows touches while loading
                Column(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .clickable {},
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // wrapContentSize keeps the card only as large as the spinner. The 10 dp
                    // padding comes before the background, so it sits outside the white card with
                    // 15 dp rounded corners.
                    Box(
                        modifier =
                            Modifier
                                .wrapContentSize()
                                .padding(
                                    10.dp,
                                ).background(
                                    Color.White,
                                    RoundedCornerShape(
                                        15.dp,
                                    ),
                                ),
                    ) {
                        // The 20 dp padding comes before the white background, so it forms a
                        // margin inside the card. A size of 40 dp with aspectRatio 1 keeps the
                        // spinner square, and the white track blends into the card.
                        CircularProgressIndicator(
                            modifier =
                                Modifier
                                    .padding(
                                        20.dp,
                                    ).background(
                                        Color.White,
                                    ).size(
                                        40.dp,
                                    ).aspectRatio(
                                        1f,
                                    ),
                            trackColor = Color.White,
                        )
                    }
                }
            }
        }
    }
}
