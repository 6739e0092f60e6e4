/*
 * Draws a five-row breakdown of star ratings, where each row shows a label, a horizontal bar and a
 * count. RatingDistributionChart reads the per-star counts from a ProductReviewSummary and takes
 * each bar's fill fraction from its caller. It turns the integer ratingFilter and the selected
 * flag into per-row highlighted and noFilter flags. RatingChartBar then maps those flags to a
 * label color and a bar color, so the chosen rating stands out while the other rows fade. No state
 * is kept here: callers own the filter and the percentages, and they react through the click
 * callbacks.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSummary
import com.zaldedex.module.domain.utils.formatCount
import com.zaldedex.mydeal.R
import app.ui.models.FontSizeRange
import app.theme.ColorPalette
import app.theme.TypographyProvider

/**
 * Renders one row. progress goes straight to LinearProgressIndicator, which expects a fraction
 * from 0 to 1, so a 40% bar needs 0.4f, not 40f.
 */
@Composable
fun RatingChartBar(
    label: String,
    count: Int,
    progress: Float,
    selected: Boolean = false,
    highlighted: Boolean = false,
    noFilter: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // This value colors the label text, not the bar. The label turns orange only when selected and
    // highlighted are true and noFilter is false, because the first branch wins whenever selected
    // and noFilter both hold. Every other combination stays charcoal.
    val progressBarColor = when {
        selected && noFilter -> ColorPalette.charcoal

        selected && highlighted -> ColorPalette.orange

        else -> ColorPalette.charcoal
    }

    // This value is the indicator's fill color. With a specific filter active (selected and not
    // noFilter), rows that are not highlighted fade to silver while the matching row keeps amber.
    // With no filter, or when selected is false, every bar is amber.
    val progressBarTrackColor = when {
        selected && !highlighted && !noFilter -> ColorPalette.silver
        else -> ColorPalette.amber
    }

    // The whole row is clickable even when onClick is null. In that case onClick?.invoke() makes a
    // tap do nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onClick?.invoke() },
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weights 0.15, 0.8 and 0.1 split the width left after the two 12dp gaps. They add up
        // to 1.05, so the label gets about 14% of that space.
        AutoResizeText(
            text = label,
            fontSizeRange = FontSizeRange(11.sp, 14.sp),
            maxLines = 1,
            modifier = Modifier.weight(0.15f),
            style = TypographyProvider.getTypography().bodySmall,
            color = progressBarColor
        )

        // The rounded ends come from clip rather than strokeCap. A zero gapSize and an empty stop
        // indicator leave a plain fill over the lightGrey track.
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .height(16.dp)
                .weight(0.8f)
                .clip(RoundedCornerShape(10.dp)),
            color = progressBarTrackColor,
            trackColor = ColorPalette.lightGrey,
            strokeCap = StrokeCap.Butt,
            gapSize = 0.dp,
            drawStopIndicator = {}
        )

        // The count keeps charcoal in every state, so only the label and the bar reflect the
        // filter.
        AutoResizeText(
            text = count.formatCount(),
            fontSizeRange = FontSizeRange(11.sp, 14.sp),
            maxLines = 1,
            modifier = Modifier.weight(0.1f),
            color = ColorPalette.charcoal,
            style = TypographyProvider.getTypography().bodyMedium
        )
    }
}

/**
 * ratingFilter selects a row by position: 0 means no filter, 1 targets the five-star row and 5
 * targets the one-star row. For example, ratingFilter = 2 with selected = true makes the four-star
 * label orange and its bar amber, while the other four bars turn silver. Percentages are not
 * derived from the summary counts here; they default to 0f, so callers must supply them.
 */
@Composable
fun RatingDistributionChart(
    modifier: Modifier = Modifier,
    productReviewSummary: ProductReviewSummary,
    onFiveStarClick: (() -> Unit)? = null,
    onFourStarClick: (() -> Unit)? = null,
    onThreeStarClick: (() -> Unit)? = null,
    onTwoStarClick: (() -> Unit)? = null,
    onOneStarClick: (() -> Unit)? = null,
    fivePercent: Float = 0f,
    fourPercent: Float = 0f,
    threePercent: Float = 0f,
    twoPercent: Float = 0f,
    onePercent: Float = 0f,
    ratingFilter: Int = 0,
    selected: Boolean = false,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The Column takes the Row's full width through weight 1f. Rows run from five stars down
        // to one, and a null count in the summary is shown as 0.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 5 Stars
            RatingChartBar(
                label = stringResource(R.string.rating_5),
                count = productReviewSummary.fiveStarCount ?: 0,
                progress = fivePercent,
                selected = selected,
                highlighted = ratingFilter == 1,
                noFilter = ratingFilter == 0,
                onClick = onFiveStarClick,
            )

            // Each 12dp spacer between rows matches the horizontal gap used inside every bar.
            Spacer(modifier = Modifier.height(12.dp))

            // 4 Stars
            RatingChartBar(
                label = stringResource(R.string.rating_4),
                count = productReviewSummary.fourStarCount ?: 0,
                progress = fourPercent,
                selected = selected,
                highlighted = ratingFilter == 2,
                noFilter = ratingFilter == 0,
                onClick = onFourStarClick
            )

            Spacer(modifier = Modifier.height(12.dp))

            // 3 Stars
            RatingChartBar(
                label = stringResource(R.string.rating_3),
                count = productReviewSummary.threeStarCount ?: 0,
                progress = threePercent,
                selected = selected,
                highlighted = ratingFilter == 3,
                noFilter = ratingFilter == 0,
                onClick = onThreeStarClick
            )

            Spacer(modifier = Modifier.height(12.dp))

            // 2 Stars
            RatingChartBar(
                label = stringResource(R.string.rating_2),
                count = productReviewSummary.twoStarCount ?: 0,
                progress = twoPercent,
                selected = selected,
                highlighted = ratingFilter == 4,
                noFilter = ratingFilter == 0,
                onClick = onTwoStarClick
            )

            Spacer(modifier = Modifier.height(12.dp))

            // 1 Star
            RatingChartBar(
                label = stringResource(R.string.rating_1),
                count = productReviewSummary.oneStarCount ?: 0,
                progress = onePercent,
                selected = selected,
                highlighted = ratingFilter == 5,
                noFilter = ratingFilter == 0,
                onClick = onOneStarClick
            )
        }
    }
}
