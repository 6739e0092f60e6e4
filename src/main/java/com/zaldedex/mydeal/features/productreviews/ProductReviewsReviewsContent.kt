/*
 * Renders the top block of the reviews list as a spacer, a header line of controls and a divider.
 * When the state has customer images, the header is the wrapping FlowRow from renderFilterChips,
 * which adds the images-only switch. Otherwise a plain Row holds just the pagination text and the
 * rating badge.
 */
package com.zaldedex.mydeal.features.productreviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.features.productreviews.ProductReviewsViewModel
import productreviews.ProductReviewsUiState

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun LazyItemScope.renderReviewsContent(
    reviewState: State<ProductReviewsUiState>,
    page: Int,
    total: Int,
    model: ProductReviewsViewModel,
    productSku: String
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.size(8.dp))
        // The images-only switch appears only on this branch, so an empty customerImages list
        // leaves the header with no images-only toggle.
        if (readReviewState(reviewState).customerImages.isNotEmpty()) {
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                renderFilterChips(page, total, reviewState, model, productSku)
            }
            Spacer(Modifier.size(8.dp))
        } else {
            Row {
                ProductReviewsPaginationText(
                    modifier = Modifier.padding(16.dp),
                    currentPage = page,
                    totalCount = total
                )
                // This follows the same rule as renderFilterChips: the clear badge shows only for
                // a rating index above 0, so any change to that rule must be made in both places.
                if (readReviewState(reviewState).selectedRating.index > 0) {
                    ProductReviewsBadge(
                        readReviewState(reviewState).selectedRating.displayTitle,
                        onClick = resetFilterAction(model, productSku)
                    )
                }
            }
        }
        // The divider follows both branches and closes the header block.
        Divider()
    }
}
