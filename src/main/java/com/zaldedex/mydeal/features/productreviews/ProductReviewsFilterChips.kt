/*
 * Lays out the header controls of the reviews list inside a FlowRow: a half-width pagination
 * label, an images-only switch and, when a rating is selected, a badge that clears it. Each piece
 * reads the current ProductReviewsUiState through readReviewState, so a new state value recomposes
 * the switch position and the badge. User actions go back to the view model through callbacks
 * built from the same model and productSku. The FlowRow moves any piece that no longer fits onto
 * the next line.
 */
package com.zaldedex.mydeal.features.productreviews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.productreviews.ProductReviewsViewModel
import productreviews.ProductReviewsUiState
import app.theme.ColorPalette
import com.zaldedex.module.common.ui.theme.AppTheme

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.renderFilterChips(
    page: Int,
    total: Int,
    reviewState: State<ProductReviewsUiState>,
    model: ProductReviewsViewModel,
    productSku: String
) {
    // fillMaxWidth(0.5f) takes half of the available row width, which leaves the other half for
    // the switch so both can sit side by side before the FlowRow wraps.
    Box(
        modifier =
            Modifier
                .height(34.dp)
                .fillMaxWidth(0.5f),
        contentAlignment = Alignment.TopStart
    ) {
        ProductReviewsPaginationText(
            modifier = Modifier.padding(horizontal = 16.dp).align(Alignment.CenterStart),
            currentPage = page,
            totalCount = total
        )
    }
    Box(
        modifier = Modifier.height(34.dp).padding(start = 4.dp, top = 0.dp, end = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterEnd)
        ) {
            // The checked value comes only from the UI state, so the switch moves only when the
            // toggle callback leads to a state change. scale(0.6f) shrinks only how the switch is
            // drawn, not the space it measures inside the 34 dp box.
            Switch(
                checked = readReviewState(reviewState).showReviewsWithImagesOnly,
                onCheckedChange = ToggleReviewsWithImagesAction(model, productSku),
                modifier = Modifier.scale(0.6f),
                thumbContent = {},
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = ColorPalette.orange,
                    checkedBorderColor = ColorPalette.orange,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = ColorPalette.silver,
                    uncheckedBorderColor = ColorPalette.silver
                )
            )
            Text(
                text = stringResource(R.string.labels_reviews_with_images),
                modifier = Modifier.align(Alignment.CenterVertically),
                maxLines = 1,
                style = AppTheme.typography.footNote
            )
        }
    }
    // Clear action for an active rating filter
    if (readReviewState(reviewState).selectedRating.index > 0) {
        // Only an index above 0 shows this badge. For example, index 3 shows that rating's
        // displayTitle, and tapping the badge runs resetFilterAction, which clears the filter and
        // reloads the first page.
        Box(
            modifier = Modifier.height(34.dp)
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp).align(Alignment.CenterEnd)
            ) {
                ProductReviewsBadge(
                    readReviewState(reviewState).selectedRating.displayTitle,
                    onClick = resetFilterAction(model, productSku)
                )
            }
        }
    }
}
