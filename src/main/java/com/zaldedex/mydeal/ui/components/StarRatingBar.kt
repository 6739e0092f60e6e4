/*
 * Draws a row of star icons for a Float rating: whole stars filled, the next star partly filled
 * when the rating has a fractional part, and the rest empty. StarRatingBar chooses each star's
 * state from its 1-based index and hands the partial star to PartialStar. PartialStar stacks a
 * clipped filled star over an empty one. A density-derived spacer separates the stars, with none
 * after the last.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import app.theme.ColorPalette

@Composable
private fun PartialStar(
    fraction: Float,
    size: Dp,
    emptyColor: Color,
    filledColor: Color
) {
    // Both icons share the box's top-start corner and size, so the clipped overlay lines up with
    // the empty star beneath it. The clip comes from the shape FractionalWidthShape builds from
    // fraction.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // Draw empty star as the background
        Icon(
            imageVector = Icons.Filled.Star,
            contentDescription = null,
            modifier = Modifier.size(size),
            tint = emptyColor
        )

        // Clip and overlay the filled portion
        Box(
            modifier = Modifier
                .graphicsLayer(
                    shape = FractionalWidthShape(fraction),
                    clip = true
                )
        ) {
            Icon(
                imageVector = Icons.Filled.Star,
                contentDescription = null,
                modifier = Modifier.size(size),
                tint = filledColor
            )
        }
    }
}

@Composable
fun StarRatingBar(
    modifier: Modifier = Modifier,
    starCount: Int = 5,
    starSize: Dp = 16.dp, // Default size
    emptyColor: Color = ColorPalette.silver,
    filledColor: Color = ColorPalette.amber,
    rating: Float
) {
    // Spacing scales with density: a density of 2.0 gives 1.0 dp, and 3.0 gives 1.5 dp.
    val spacing = (LocalDensity.current.density * 0.5f).dp

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        for (i in 1..starCount) {
            val fill = when {
                i <= rating -> filledColor
                else -> emptyColor
            }

            // The partial star is the one just after the whole part, and appears only when rating
            // is not whole. For 3.5, stars 1–3 are filled, star 4 gets fraction 0.5 and star 5 is
            // empty. For 3.0, no partial star is drawn and star 3 is filled. A rating at or above
            // starCount fills every star.
            if ((i == rating.toInt() + 1) && rating % 1 != 0f) {
                PartialStar(
                    fraction = rating % 1f,
                    size = starSize,
                    emptyColor = emptyColor,
                    filledColor = filledColor
                )
            } else {
                Icon(
                    imageVector = Icons.Filled.Star,
                    contentDescription = stringResource(id = R.string.rating),
                    modifier = Modifier
                        .width(starSize)
                        .height(starSize),
                    tint = fill
                )
            }

            // Add spacing between stars except after the last one
            if (i < starCount) {
                Spacer(modifier = Modifier.width(spacing))
            }
        }
    }
}
