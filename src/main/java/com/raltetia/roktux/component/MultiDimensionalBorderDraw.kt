/*
 * Draws a border whose four sides can each have their own stroke width, joined by quarter-circle
 * arcs at the corners. MultiDimensionalBorderCache builds one instance per cache pass and hands it
 * to onDrawWithContent, so invoke runs on every draw of the node. The content is drawn first, then
 * eight strokes follow clockwise from the top, each set half its width inside the bounds.
 */
package com.raltetia.roktux.component

import kotlin.math.min
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * widths must hold at least four entries, since indexes 0 to 3 are read; a shorter list throws
 * IndexOutOfBoundsException on the first draw. edgeOffset is both the gap each straight side
 * leaves at its ends and the corner radius, so every arc is drawn in a box edgeOffset * 2 on each
 * side.
 */
internal class MultiDimensionalBorderDraw(
    private val widths: List<Float>,
    private val color: Long,
    private val edgeOffset: Float,
    private val pathEffect: PathEffect?,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) { drawScope.step() }

    // widths are in the order top, right, bottom, left; a side with no width is drawn transparent.
    // The trailing masks leave the unset arguments of the draw calls at their defaults.
    private fun ContentDrawScope.step() {
        drawContent()

        // size.width, the x the right side reaches.
        val endLength = size.width
        // size.height, the y the bottom side reaches.
        val width = size.height

        // Top
        val topWidth = widths[0]
        // Centerlines sit half a stroke inside the bounds. With size 100 by 50, widths [4, 2, 4,
        // 2] and edgeOffset 8, the top line runs from (9, 2) to (91, 2) at width 4, so its outer
        // edge lands on y = 0. Each corner arc uses the smaller of its two side widths, so it
        // turns transparent when either side is zero.
        drawLine(
            color = Color((if (topWidth > 0f) color else Color.Transparent.value.toLong()).toULong()),
            start = Offset(edgeOffset + widths[3] / 2, widths[0] / 2),
            end = Offset(endLength - edgeOffset - widths[1] / 2, widths[0] / 2),
            strokeWidth = widths[0],
            pathEffect = pathEffect,
        )

        // Top right
        drawArc(
            color = Color((if (min(widths[0], widths[1]) > 0f) color else Color.Transparent.value.toLong()).toULong()),
            startAngle = 270f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(endLength - edgeOffset * 2 - widths[1] / 2, widths[0] / 2),
            size = Size(edgeOffset * 2, edgeOffset * 2),
            style = Stroke(width = min(widths[0], widths[1]), pathEffect = pathEffect),
        )

        // Right
        drawLine(
            color = Color((if (widths[1] > 0) color else Color.Transparent.value.toLong()).toULong()),
            start = Offset(endLength - widths[1] / 2, edgeOffset),
            end = Offset(endLength - widths[1] / 2, width - edgeOffset),
            strokeWidth = widths[1],
            pathEffect = pathEffect,
        )

        // Bottom right
        drawArc(
            color = Color((if (min(widths[1], widths[2]) > 0f) color else Color.Transparent.value.toLong()).toULong()),
            startAngle = 0f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(endLength - edgeOffset * 2 - widths[1] / 2, width - edgeOffset * 2 - widths[2] / 2),
            size = Size(edgeOffset * 2, edgeOffset * 2),
            style = Stroke(width = min(widths[1], widths[2]), pathEffect = pathEffect),
        )

        // Bottom
        drawLine(
            color = Color((if (widths[2] > 0) color else Color.Transparent.value.toLong()).toULong()),
            start = Offset(endLength - edgeOffset - widths[1] / 2, width - widths[2] / 2),
            end = Offset(edgeOffset + widths[3] / 2, width - widths[2] / 2),
            strokeWidth = widths[2],
            pathEffect = pathEffect,
        )

        // Bottom left
        drawArc(
            color = Color((if (min(widths[2], widths[3]) > 0f) color else Color.Transparent.value.toLong()).toULong()),
            startAngle = 90f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(widths[3] / 2, width - edgeOffset * 2 - widths[2] / 2),
            size = Size(edgeOffset * 2, edgeOffset * 2),
            style = Stroke(width = min(widths[2], widths[3]), pathEffect = pathEffect),
        )

        // Left
        drawLine(
            color = Color((if (widths[3] > 0) color else Color.Transparent.value.toLong()).toULong()),
            start = Offset(widths[3] / 2, width - edgeOffset),
            end = Offset(widths[3] / 2, edgeOffset),
            strokeWidth = widths[3],
            pathEffect = pathEffect,
        )

        // Top Left
        drawArc(
            color = Color((if (min(widths[3], widths[0]) > 0f) color else Color.Transparent.value.toLong()).toULong()),
            startAngle = 180f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(widths[3] / 2, widths[0] / 2),
            size = Size(edgeOffset * 2, edgeOffset * 2),
            style = Stroke(width = min(widths[3], widths[0]), pathEffect = pathEffect),
        )
    }
}
