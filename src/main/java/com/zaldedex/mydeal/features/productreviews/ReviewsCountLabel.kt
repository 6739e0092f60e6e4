/*
 * Renders a one-line, semibold heading with the total number of reviews, taken from the reviews UI
 * state, formatted, and placed into a string resource. Text that is too long is cut off with an
 * ellipsis.
 */
package com.zaldedex.mydeal.features.productreviews

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldedex.module.common.ui.theme.appFontFamily
import com.zaldedex.module.domain.utils.formatCount
import com.zaldedex.mydeal.R
import productreviews.ProductReviewsUiState

@Composable
internal fun ReviewsCountLabel(state: State<ProductReviewsUiState>) {
    // Reading state.value during composition makes the label recompose whenever the UI state
    // changes.
    val productReviewState = state.value
    // A missing summary or a null total both become 0, so the label is still drawn, with a count
    // of 0, before the summary loads.
    val reviewCount = productReviewState.productReviewSummary?.totalReviewCount ?: 0
    Text(
        text = stringResource(R.string.reviews_total_reviews_text, reviewCount.formatCount()),
        modifier = Modifier
            .padding(top = 14.dp)
            .testTag("id_reviews_screen_label"),
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = appFontFamily,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
