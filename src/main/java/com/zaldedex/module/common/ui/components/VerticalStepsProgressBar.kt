/*
 * Draws a vertical list of steps, each row holding a circular indicator, a connector line under it
 * and a title/subtitle pair beside it. VerticalStepsProgressBar walks the item list and calls Step
 * once per item, working out first and last flags from the index. Step uses those flags to pick
 * between a filled and a hollow indicator and to leave out the connector after the final item. One
 * style object is passed to every row, so all rows share sizes, stroke widths and colors.
 */
package com.zaldedex.module.common.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import model.VerticalStepItem
import model.VerticalStepsProgressBarStyle
import app.theme.ColorPalette
import app.theme.TypographyProvider

/**
 * Renders one row; isFirst picks the indicator look and isLast decides whether a connector is
 * drawn, so the caller must set them from the item's position.
 */
@Composable
fun Step(
    config: VerticalStepsProgressBarStyle,
    data: VerticalStepItem,
    isFirst: Boolean,
    isLast: Boolean,
) {
    // Every row gets the fixed height config.size whatever its text holds, which keeps the rows
    // evenly spaced; long text is limited to two lines each by the Text calls below.
    Box(modifier = Modifier.height(config.size), contentAlignment = Alignment.TopStart) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Only the first step gets the filled indicator in config.brush; every later step
                // uses the inactiveBrush border with a Color.White fill, whatever the item
                // data holds.
                if (isFirst) {
                    Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
                        // Blank text gives the indicator box the height of one title line
                        Text(
                            text = " ", modifier = Modifier, style = TypographyProvider.getTypography().footNote.copy(
                                fontWeight = FontWeight.Bold,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )
                        // The Canvas is centered over the blank text line; the border and the fill
                        // use the same config.brush color, so the result reads as one solid disc.
                        Canvas(
                            modifier = Modifier
                                .size(config.indicatorSize)
                                .align(Alignment.Center)
                                .border(
                                    width = config.strokeWidth,
                                    color = config.brush,
                                    shape = CircleShape
                                )
                        ) {
                            drawCircle(color = config.brush)
                        }
                    }
                } else {
                    Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
                        Text(
                            text = " ", modifier = Modifier, style = TypographyProvider.getTypography().footNote.copy(
                                fontWeight = FontWeight.Bold,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )
                        // Same sizing and centering as the first-step indicator, so filled and
                        // hollow circles line up in one column.
                        Canvas(
                            modifier = Modifier
                                .size(config.indicatorSize)
                                .align(Alignment.Center)
                                .border(
                                    width = config.strokeWidth,
                                    color = config.inactiveBrush,
                                    shape = CircleShape
                                )
                        ) {
                            // The inactiveBrush border around a white fill gives a hollow ring.
                            drawCircle(color = Color.White)
                        }
                    }
                }
                // With no connector after the last step, the line ends at the final indicator.
                if (isLast.not()) {
                    Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
                        // The invisible Spacer makes this box as wide as the indicator, so the
                        // centered divider falls under the circle's center.
                        Spacer(modifier = Modifier.size(config.indicatorSize).align(Alignment.Center))
                        // The 2.dp vertical padding leaves a small gap between the line and the
                        // circles above and below it.
                        VerticalDivider(
                            modifier = Modifier.padding(vertical = 2.dp).align(Alignment.Center),
                            thickness = config.thickness,
                            color = config.color,
                        )
                    }
                }
            }
            // Fixed 16.dp gap between the indicator column and the text column.
            Spacer(modifier = Modifier.width(16.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The title uses the same bold footNote style as the blank spacer text, so its
                // first line lines up with the indicator.
                Text(
                    text = data.title,
                    modifier = Modifier,
                    style = TypographyProvider.getTypography().footNote.copy(
                        fontWeight = FontWeight.Bold,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = data.subtitle,
                    style = TypographyProvider.getTypography().footNote.copy(
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}

/**
 * Entry point: lays out the given items top to bottom, with an orange brush as the default style.
 */
@Composable
fun VerticalStepsProgressBar(
    modifier: Modifier = Modifier,
    list: List<VerticalStepItem>,
    config: VerticalStepsProgressBarStyle = VerticalStepsProgressBarStyle(brush = ColorPalette.orange),
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = modifier) {
        // A one-item list has index 0 as both first and last, which yields a filled circle with no
        // connector; an empty list draws nothing.
        list.forEachIndexed { index, data -> Step(config, data, index == 0, index == (list.size - 1)) }
    }
}
