package com.zaldedex.mydeal.features.productreviews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldedex.module.domain.features.common.Image
import com.zaldedex.module.domain.features.reviews.model.ProductReview
import com.zaldedex.module.domain.features.reviews.model.ProductReviewsPage
import com.zaldedex.mydeal.ui.components.ProductReviewCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reviewstate.ProductReviewError
import productreviews.ProductReviewsUiState

/**
 * Builds the review list content for a LazyListScope, adding items in a fixed order: header,
 * summary, error, sort/filter controls, counts, review cards, then the footer.
 */
internal class ProductReviewsLazyColumnContent(
  private val onBack: () -> Unit,
  private val index: Int,
  private val productId: String,
  private val uiState: State<ProductReviewsUiState>,
  private val onImagesClick: (Image, List<Image>) -> Unit,
  private val viewModel: ProductReviewsViewModel,
  private val productSku: String,
  private val sortLabels: Array<String>,
  private val scope: CoroutineScope,
  private val sheetState: SheetState,
  private val isRatingSheetVisible: MutableState<Boolean>,
  private val sortSheetState: SheetState,
  private val isSortSheetVisible: MutableState<Boolean>,
  private val onReviewImageClick: (Image, ProductReview) -> Unit,
  private val flagState: State<Boolean>,
  private val listState: LazyListState,
) : Function1<LazyListScope, Unit> {
  public override fun invoke(listScope: LazyListScope): Unit {
    listScope.item {
      ProductReviewsHeaderItem(onBack = onBack, index = index, productId = productId)
    }

    // The summary item is added only when a summary exists. The five star percentages are computed
    // when the list is built, before the item is composed.
    val reviewSummary = readReviewState(uiState = uiState).productReviewSummary;
    if (reviewSummary != null) {
      val fiveStarProgress = reviewSummary.percentOf(count = reviewSummary.fiveStarCount);
      val fourStarProgress = reviewSummary.percentOf(count = reviewSummary.fourStarCount);
      val threeStarProgress = reviewSummary.percentOf(count = reviewSummary.threeStarCount);
      val twoStarProgress = reviewSummary.percentOf(count = reviewSummary.twoStarCount);
      val oneStarProgress = reviewSummary.percentOf(count = reviewSummary.oneStarCount);
      listScope.item {
        ProductReviewsSummaryItem(reviewSummary = reviewSummary,
            fiveStarProgress = fiveStarProgress,
            fourStarProgress = fourStarProgress,
            threeStarProgress = threeStarProgress,
            twoStarProgress = twoStarProgress,
            oneStarProgress = oneStarProgress,
            onImagesClick = onImagesClick,
            uiState = uiState,
            index = index,
            viewModel = viewModel,
            productSku = productSku,
            sortLabels = sortLabels
        )
      }
    }
    val reviewError: ProductReviewError? = readReviewState(uiState = uiState).error;
    if (reviewError != null) {
      // An error without retry gets no error item. The page content below is shown for it instead.
      if (reviewError.type != ProductReviewErrorType.ERROR_REVIEW_PAGE_NO_RETRY) {
        listScope.item {
          ProductReviewsErrorItem(viewModel = viewModel, error = reviewError, productSku = productSku)
        }
      }
    }
    // The page content is only added when there is no error or the error offers no retry
    if (readReviewState(uiState = uiState).error == null ||
        readReviewState(uiState = uiState).error?.type == ProductReviewErrorType.ERROR_REVIEW_PAGE_NO_RETRY) {
      // Without page info, nothing below is added, even if reviews are already loaded.
      val pageInfo: ProductReviewsPage.PageInfo? = readReviewState(uiState = uiState).pageInfo;
      if (pageInfo != null) {
        val totalResults = viewModel.filterTotalResults(pageInfo.totalResults);
        val currentCount = viewModel.filterCount(readReviewState(uiState = uiState).reviews.size);
        listScope.item {
          ProductReviewsSheetContent(uiState = uiState,
              scope = scope,
              sheetState = sheetState,
              isRatingSheetVisible = isRatingSheetVisible,
              sortSheetState = sortSheetState,
              isSortSheetVisible = isSortSheetVisible
          )
        }
        listScope.item {
          ProductReviewsReviewsContent(uiState = uiState,
              totalResults = totalResults,
              currentCount = currentCount,
              viewModel = viewModel,
              productSku = productSku
          )
        }
        val reviews = readReviewState(uiState = uiState).reviews;
        // An empty list shows the image-only message when that filter is on. Otherwise it shows
        // the header text only for a positive filtered count, or nothing.
        if (reviews.isEmpty()) {
          if (readReviewState(uiState = uiState).showReviewsWithImagesOnly) {
            listScope.item {
              ProductReviewsNoImageReviewsMessage()
            }
          } else {
            val filteredCount = viewModel.filteredCount;
            if (filteredCount > 0) {
              listScope.item {
                ProductReviewsHeaderText(filteredTotal = filteredCount)
              }
            }
          }
        } else {
          // This index is the review's position in the list and shadows the class's index
          // property.
          listScope.itemsIndexed(reviews) { index, review ->
            ProductReviewCard(review = review,
                showImages = readReviewState(uiState = uiState).showReviewImages,
                index = index,
                onImageClick = onReviewImageClick
            )
            // A divider follows every card, including the last.
            Divider()
          }
          listScope.item {
            // The Box stacks its children, so both footer controls share one item.
            Box(contentAlignment = Alignment.Center) {
              if (pageInfo.hasNextPage) {
                ProductReviewsLoadMoreButton {
                  viewModel.loadMoreReviews(productSku)
                }
              }
              if (readFlagState(flagState = flagState)) {
                // The 57 dp top padding keeps Back to Top clear of the Load More button when both
                // are shown.
                ProductReviewsBackToTop(
                    modifier = if (pageInfo.hasNextPage) Modifier.padding(top = 57.dp) else Modifier,
                    onBackToTopClick = {
                      scope.launch {
                        // Item 0 is the header item added first in invoke.
                        listState.animateScrollToItem(0)
                      }
                    }
                )
              }
            }
          }
        }
      }
    }
  }
}
