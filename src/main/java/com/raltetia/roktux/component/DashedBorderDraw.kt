package com.raltetia.roktux.component

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Draws the content, then a dashed rounded border over it. The sizes are already in px, fixed for
 * each instance.
 */
internal class DashedBorderDraw(
    private val strokePx: Float,
    private val cornerPx: Float,
    private val color: Long,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) { drawScope.step() }
    private fun ContentDrawScope.step() {
        // Draw the content first, the border goes on top of it
        drawContent()

        // Dashed stroke: 10px dash, 10px gap
        val stroke = Stroke(width = strokePx, pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f))
        // Only the first radius argument is passed; the mask defaults the second.
        val radius = CornerRadius(cornerPx)
        // Rounded rectangle over the whole size; the mask leaves the unset arguments at their defaults
        drawRoundRect(color = Color(color.toULong()), cornerRadius = radius, style = stroke)
    }
}
