/*
 * Shows the total review count as a single-line header item in a lazy list, formatting
 * labels_reviews_count with count.
 */
package com.zaldedex.mydeal.features.productreviews

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.AutoResizeText
import app.ui.models.FontSizeRange
import com.zaldedex.module.common.ui.theme.AppTheme

@Composable
internal fun LazyItemScope.renderHeaderText(count: Int) {
    val text = stringResource(R.string.labels_reviews_count, count)
    // maxLines = 1 and a FontSizeRange from 12 sp to 14 sp bound the sizes AutoResizeText may
    // choose for a long localized label.
    AutoResizeText(
        text = text,
        fontSizeRange = FontSizeRange(12.sp, 14.sp),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        maxLines = 1,
        style = AppTheme.typography.titleSmall
    )
}
