/*
 * Renders a product review summary: the average rating as text, a star bar, a formatted review
 * count and, when given, a recommended-by line, all stacked in a weighted column. When onClick is
 * supplied, taps on the row are forwarded to it and a trailing tinted arrow appears. With onClick
 * null, no arrow is drawn and taps run no callback. Every element carries a test tag built from
 * testTagPrefix, so with the default prefix the container is tagged id_review_header.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldedex.module.domain.utils.formatCount
import com.zaldedex.mydeal.R
import app.theme.ColorPalette
import app.theme.TypographyProvider

/**
 * Composable builder for Review Header composite
 */
@Composable
fun ProductReviewOverall(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    rating: Float,
    reviewCount: Int,
    recommendedPercentage: String?,
    testTagPrefix: String = "id_",
) {
    // The row is made clickable whether or not onClick is set; a tap calls onClick only when it is
    // non-null.
    Row(
        modifier = modifier
            .clickable { onClick?.invoke() }
            .testTag("${testTagPrefix}review_header"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1f gives the column all the width left after the optional arrow, which pushes the
        // arrow to the trailing edge.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The rating is shown through Float.toString with no rounding here, so 4.5f
                // renders as 4.5 and 4f as 4.0.
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .testTag(
                            tag = "${testTagPrefix}review_label_average_rating"
                        ),
                    text = rating.toString(),
                    fontSize = 35.sp,
                    style = TypographyProvider.getTypography().headlineMedium.copy(
                        platformStyle = PlatformTextStyle(includeFontPadding = true),
                    ),
                )
                // The stars take the same rating value as the label above, so the number and the
                // bar are drawn from one input.
                StarRatingBar(
                    modifier = Modifier.wrapContentWidth(),
                    starSize = 30.dp,
                    emptyColor = ColorPalette.lightGrey,
                    rating = rating,
                )
                // The count is passed through formatCount before being inserted into the string
                // resource placeholder.
                Text(
                    modifier = Modifier.testTag("${testTagPrefix}review_label_review_count"),
                    text = stringResource(
                        R.string.your_purchase_ratings_and_reviews_amount,
                        reviewCount.formatCount(),
                    ),
                    style = TypographyProvider.getTypography().bodyMedium,
                )
            }
            // A null recommendedPercentage drops this line entirely; a non-null value is inserted
            // as given into the resource string, so it must already be formatted for display.
            recommendedPercentage?.let { percentage ->
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 4.dp)
                        .testTag("${testTagPrefix}review_label_recommended_percentage"),
                    text = stringResource(
                        R.string.recommended_by_percentage,
                        percentage,
                    ),
                    color = ColorPalette.darkGrey,
                    style = TypographyProvider.getTypography().bodySmall,
                )
            }
        }
        // The arrow is a visual cue that the row is clickable, so it is drawn only when onClick is
        // non-null, and it has no content description.
        onClick?.let {
            Image(
                modifier = Modifier.align(Alignment.CenterVertically),
                painter = painterResource(id = R.drawable.ic_arrow_forward),
                contentDescription = null,
                colorFilter = ColorFilter.tint(ColorPalette.silver),
            )
        }
    }
}
