package com.raltetia.roktux.component

import android.graphics.BlurMaskFilter
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

/**
 * Represents a draw function for creating a colored shadow.
 *
 * @property spread The amount to spread the shadow, in dp. The spread is applied to all sides of the shadow.
 * @property offsetX The horizontal offset of the shadow, in dp. If a negative value is provided, the shadow is offset to the left.
 * @property offsetY The vertical offset of the shadow, in dp. If a negative value is provided, the shadow is offset to the top.
 * @property color The color of the shadow. It is a 64-bit color value.
 * @property blurRadius The radius of the blur applied to the shadow, in dp. A higher value results in a more blurred appearance.
 * @property cornerRadius The corner radius of the content and of the shadow, in dp.
 */
internal class ColoredShadowDraw(
    private val spread: Float,
    private val offsetX: Float,
    private val offsetY: Float,
    private val color: Long,
    private val blurRadius: Float,
    private val cornerRadius: Float,
) : (DrawScope) -> Unit {

    override fun invoke(drawBehind: DrawScope): Unit = drawBehind.drawColoredShadow()

    /**
     * Draws the shadow as a rounded rectangle grown by the spread and moved by the offsets,
     * clipped by the rounded outline of the content.
     */
    private fun DrawScope.drawColoredShadow() {
        val canvas = drawContext.canvas
        val paint = Paint()
        // Spread grows every side and the offsets shift the rectangle. For example, size 100x50,
        // spread 4 and offsets 2 and 3 (px) give (-2, -1, 106, 57).
        val spreadPx = spread.dp.toPx()
        val start = 0f - spreadPx
        val left = offsetX.dp.toPx() + start
        val top = start + offsetY.dp.toPx()
        val right = size.width + spreadPx + offsetX.dp.toPx()
        val bottom = size.height + spreadPx + offsetY.dp.toPx()

        val frameworkPaint = paint.asFrameworkPaint()
        frameworkPaint.color = Color(color.toULong()).toArgb()
        // BlurMaskFilter takes only a positive radius, so a zero blur leaves the paint unfiltered.
        if (blurRadius.dp != 0.dp) {
            frameworkPaint.maskFilter = BlurMaskFilter(
                blurRadius.dp.toPx(),
                BlurMaskFilter.Blur.NORMAL,
            )
        }

        // The content outline uses the same corner radius as the shadow.
        val contentPath = Path()
        contentPath.addRoundRect(RoundRect(Rect(0f, 0f, size.width, size.height), CornerRadius(cornerRadius.dp.toPx(), cornerRadius.dp.toPx())))
        val clipOp = ClipOp.Difference

        // Clip by the content's rounded outline while the shadow is drawn, then restore the canvas
                val previousSize = drawContext.size
        // The finally keeps save and restore paired and puts back the size read above, even if
        // drawing throws.
        drawContext.canvas.save()
        try {
            drawContext.transform.clipPath(contentPath, clipOp)
            val shadowPath = Path()
            shadowPath.addRoundRect(RoundRect(Rect(left, top, right, bottom), CornerRadius(cornerRadius.dp.toPx(), cornerRadius.dp.toPx())))
            canvas.drawPath(shadowPath, paint)
        } finally {
            drawContext.canvas.restore()
            drawContext.size = previousSize
        }
    }
}
