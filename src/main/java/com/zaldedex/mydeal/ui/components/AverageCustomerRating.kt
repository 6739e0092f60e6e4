/*
 * Renders a product's average customer ratings as a header above one row per rating. Each row has
 * a label, a five-segment amber bar and a count. AverageCustomerRating reads
 * averageCustomerRatings from the summary and passes each entry's label, averageRating and
 * averageRatingForProgress to AverageCustomerRatingBar. Each bar measures its own width after
 * layout and uses that width to place four white divider lines over the progress indicator.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.theme.TypographyProvider
import app.ui.models.FontSizeRange
import com.zaldedex.module.domain.features.reviews.model.AverageCustomerRating
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSummary

/**
 * A component that displays the average customer ratings for a product.
 *
 * This composable renders a header followed by the list of average customer
 * ratings, each shown with a progress bar.
 *
 * @param modifier Modifier to apply to the composable.
 */
@Composable
fun AverageCustomerRating(
    modifier: Modifier = Modifier,
    productReviewSummary: ProductReviewSummary,
) {
    // The outer Row holds a single column, and its weight of 1 lets the column take all the width
    // the modifier allows.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.weight(
                weight = 1f,
                fill = true,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header is kept to one line, with its size chosen by AutoResizeText between 10
            // and 13 sp.
            AutoResizeText(
                text = stringResource(R.string.input_review_average_customer_rating_section_header_title),
                fontSizeRange = FontSizeRange(
                    min = 10.sp,
                    max = 13.sp,
                ),
                modifier = Modifier.fillMaxWidth(),
                color = ColorPalette.charcoal,
                maxLines = 1,
                style = TypographyProvider.getTypography().titleSmall,
            )

            Spacer(
                modifier = Modifier.height(18.dp),
            )

            val averageCustomerRatings = productReviewSummary.averageCustomerRatings

            // When averageCustomerRatings is null or empty, only the header and the 18 dp spacer
            // are shown.
            averageCustomerRatings?.let { ratings ->
                ratings.forEachIndexed { index, rating ->
                    AverageCustomerRatingBar(
                        label = rating.label,
                        count = rating.averageRating,
                        progress = rating.averageRatingForProgress,
                    )

                    // Spacing goes only between bars, not after the last one. With five ratings,
                    // indices 0 to 3 each add a spacer and index 4 does not, giving four gaps.
                    if (index < ratings.size - 1) {
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }
            }
        }
    }
}


/**
 * Draws one rating row. The label, bar and count split the width left after two 12 dp gaps by
 * weights 0.15, 0.8 and 0.1. Those weights sum to 1.05, so the bar gets 0.8 / 1.05, or about 76
 * percent, of that width.
 */
@Composable
fun AverageCustomerRatingBar(
    label: String,
    count: String,
    progress: Float,
    fontWeight: FontWeight = FontWeight.Normal,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(
            space = 12.dp,
            alignment = Alignment.Start,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Rating Label
        AutoResizeText(
            text = label,
            fontSizeRange = FontSizeRange(
                min = 11.sp,
                max = 14.sp,
            ),
            modifier = Modifier.weight(
                weight = 0.15f,
                fill = true,
            ),
            color = ColorPalette.charcoal,
            maxLines = 1,
            style = TypographyProvider.getTypography().bodyMedium.copy(
                fontWeight = fontWeight,
            ),
        )

        // Despite its name, this holds the bar's measured width in pixels. It stays 0 until
        // onSizeChanged reports a size, and writing it recomposes the row so the dividers are
        // spaced from the real width.
        var rating by remember {
            mutableIntStateOf(0)
        }

        Box(
            modifier = Modifier
                .height(16.dp)
                .weight(
                    weight = 0.8f,
                    fill = true,
                )
                .onSizeChanged {
                    // The value is the Box's width in pixels, which also bounds the indicator
                    // because the indicator fills the Box.
                    rating = it.width
                },
            contentAlignment = Alignment.TopStart,
        ) {
            // With gapSize 0, a Butt cap and an empty stop indicator, the fill meets the track
            // without a gap or end marker. The clip rounds both ends of the bar.
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(10.dp)),
                progress = {
                    progress
                },
                color = ColorPalette.amber,
                trackColor = ColorPalette.lightGrey,
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
                drawStopIndicator = {

                },
            )
            // The pitch is one fifth of the width, using integer division on pixels before
            // conversion to dp. For example, a width of 403 px gives 80 px, so a slightly short
            // last segment absorbs the remainder.
            val pitch = with(LocalDensity.current) { (rating / 5).toDp() }

            // Divider lines splitting the bar into five segments
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(pitch - 2.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This spacer is a transparent 2 dp placeholder at the bar's start. Because the
                // spacing is pitch minus 2 dp, each following element starts exactly one pitch
                // further on. Element i therefore starts at i times pitch, which places the white
                // lines at one to four fifths of the bar.
                Spacer(
                    modifier = Modifier
                        .width(2.dp)
                        .fillMaxHeight(),
                )

                // Four white 2 dp lines mark the boundaries between five segments. They are drawn
                // after the indicator in the Box, so they paint over both the fill and the track.
                repeat(4) {
                    Spacer(
                        modifier = Modifier.Companion
                            .width(2.dp)
                            .fillMaxHeight()
                            .background(color = Color.White),
                    )
                }
            }
        }

        // Rating Count
        AutoResizeText(
            text = count,
            fontSizeRange = FontSizeRange(
                min = 11.sp,
                max = 14.sp,
            ),
            modifier = Modifier.weight(
                weight = 0.1f,
                fill = true,
            ),
            color = ColorPalette.charcoal,
            maxLines = 1,
            style = TypographyProvider.getTypography().bodyMedium,
        )
    }
}
