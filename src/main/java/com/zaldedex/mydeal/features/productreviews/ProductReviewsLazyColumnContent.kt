/*
 * Builds the product reviews screen's lazy list when applied to a LazyListScope. It adds a back
 * button row first, then a rating summary if one exists, then either an error row or the paged
 * review content. Every decision reads the current ProductReviewsUiState through readReviewState,
 * so the list reflects the state at the moment it is invoked. Sheet visibility is shared with the
 * caller through the two MutableState flags. The back-to-top button scrolls the caller's
 * LazyListState on the given CoroutineScope, and loading and counting of reviews go through the
 * view model.
 */
package com.zaldedex.mydeal.features.productreviews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.SheetState
import androidx.compose.material3.ExperimentalMaterial3Api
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
import productreviews.ProductReviewsError
import productreviews.ProductReviewsUiState

@OptIn(ExperimentalMaterial3Api::class)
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
      with(ProductReviewsBackButtonItem(title = productId, onClick = onBack)) { Content() }
    }

    val reviewSummary = readReviewState(uiState = uiState).productReviewSummary;
    if (reviewSummary != null) {
      // Each star bucket's count becomes a progress value through the summary's own percentOf, and
      // all five are computed before the rating item is added.
      val fiveStarProgress = reviewSummary.percentOf(value = reviewSummary.fiveStarCount);
      val fourStarProgress = reviewSummary.percentOf(value = reviewSummary.fourStarCount);
      val threeStarProgress = reviewSummary.percentOf(value = reviewSummary.threeStarCount);
      val twoStarProgress = reviewSummary.percentOf(value = reviewSummary.twoStarCount);
      val oneStarProgress = reviewSummary.percentOf(value = reviewSummary.oneStarCount);
      listScope.item {
        with(ProductReviewsRatingItem(summary = reviewSummary,
            oneStarCount = fiveStarProgress,
            twoStarCount = fourStarProgress,
            threeStarCount = threeStarProgress,
            fourStarCount = twoStarProgress,
            fiveStarCount = oneStarProgress,
            onImageClick = onImagesClick,
            state = uiState,
            flags = index,
            model = viewModel,
            productId = productSku,
            ratingLabels = sortLabels
        )) { Content() }
      }
    }
    val reviewError: ProductReviewsError? = readReviewState(uiState = uiState).error;
    if (reviewError != null) {
      // An error of type ERROR_REVIEW_PAGE_NO_RETRY gets no error row and instead falls through to
      // the page content below, so any non-null error shows at most one of the two.
      if (reviewError.type != ProductReviewErrorType.ERROR_REVIEW_PAGE_NO_RETRY) {
        listScope.item {
          with(ProductReviewsErrorItem(model = viewModel, error = reviewError, productId = productSku)) { Content() }
        }
      }
    }
    // The page content is only added when there is no error or the error offers no retry
    if (readReviewState(uiState = uiState).error == null ||
        readReviewState(uiState = uiState).error?.type == ProductReviewErrorType.ERROR_REVIEW_PAGE_NO_RETRY) {
      val pageInfo: ProductReviewsPage.PageInfo? = readReviewState(uiState = uiState).pageInfo;
      if (pageInfo != null) {
        // Neither number is shown raw: the page total and the loaded list size go through the view
        // model's filterTotalResults and filterCount first.
        val totalResults = viewModel.filterTotalResults(pageInfo.totalResults);
        val currentCount = viewModel.filterCount(readReviewState(uiState = uiState).reviews.size);
        listScope.item {
                        ProductReviewsFilterButtons(
                            modifier = Modifier.padding(12.dp),
                            selectedRating = sortLabels.getOrElse(readReviewState(uiState).selectedRating.index) { "" },
                            selectedSort = readReviewState(uiState).selectedSort.displayTitle,
                            onRatingsClick = { isRatingSheetVisible.value = true },
                            onSortClick = { isSortSheetVisible.value = true }
                        )
        }
        listScope.item {
          renderReviewsContent(reviewState = uiState,
              total = totalResults,
              page = currentCount,
              model = viewModel,
              productSku = productSku
          )
        }
        val reviews = readReviewState(uiState = uiState).reviews;
        if (reviews.isEmpty()) {
          // With no reviews loaded, the images-only filter shows a fixed header item. Otherwise a
          // count header appears only when the view model reports a positive filtered count, and
          // nothing is added for zero.
          if (readReviewState(uiState = uiState).showReviewsWithImagesOnly) {
            listScope.item(content = ProductReviewsScreenSingletons.headerItem)
          } else {
            val filteredCount = viewModel.getFilteredCount();
            if (filteredCount > 0) {
              listScope.item {
                renderHeaderText(count = filteredCount)
              }
            }
          }
        } else {
          // Each review card gets its list position and is followed by a divider, including the
          // last card.
          listScope.itemsIndexed(reviews) { index, review ->
            ProductReviewCard(review = review,
                showPhotos = readReviewState(uiState = uiState).showReviewCardImages,
                position = index,
                onPhotoClick = onReviewImageClick
            )
            Divider()
          }
          listScope.item {
            Box(contentAlignment = Alignment.Center) {
              // View more and back to top share one centered Box. When both show, back to top is
              // padded 57dp from the top so the two do not sit on top of each other.
              if (pageInfo.hasMore) {
                ProductReviewsViewMore(onClick = loadMoreAction(viewModel, productSku))
              }
              // Whether back to top shows depends only on flagState, not on whether more pages
              // remain.
              if (readFlagState(flagState = flagState)) {
                ProductReviewsBackToTop(
                    modifier = if (pageInfo.hasMore) Modifier.padding(top = 57.dp) else Modifier,
                    onClick = {
                      scope.launch {
                        // animateScrollToItem suspends, so it runs in a coroutine launched on the
                        // caller's scope. Index 0 is the back button item added first.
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
