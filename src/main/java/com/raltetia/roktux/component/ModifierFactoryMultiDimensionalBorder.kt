/*
 * Builds a modifier that keeps the incoming chain and appends a cached border drawing, sized from
 * a list of widths and a stroke width and optionally dashed.
 */
package com.raltetia.roktux.component

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import ui.model.BorderStyleUiModel

internal class ModifierFactoryMultiDimensionalBorder(
    private val values: List<Float>,
    private val borderStyle: BorderStyleUiModel,
    private val strokeWidth: Float,
    private val color: Long,
) {
    // Converts the border widths and stroke width to pixels and draws the border with an optional dash effect.
    fun createBorderModifier(composed: Modifier): Modifier = composed.composed {
        // LocalDensity can only be read in composition, which is why the conversion runs inside
        // composed.
        val density = LocalDensity.current
        // Each value is treated as dp; at density 2, 1.5 becomes 3 px.
        val width = values.map { density.run { it.dp.toPx() } }
        val widthStroke = density.run { strokeWidth.dp.toPx() }

        val pathEffect = if (borderStyle == BorderStyleUiModel.Dashed) {
            // Dashes and gaps both measure 10 px; any style other than Dashed draws solid.
            PathEffect.dashPathEffect(
                intervals = floatArrayOf(10F, 10F),
                phase = 0F,
            )
        } else {
            null
        }

        this.then(
            Modifier.drawWithCache(
                MultiDimensionalBorderCache(
                    widths = width,
                    color = color,
                    edgeOffset = widthStroke,
                    pathEffect = pathEffect,
                ),
            ),
        )
    }
}
