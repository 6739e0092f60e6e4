/*
 * Replacement span for a code: getSize reserves the width and draw paints the outline and the
 * text. Both measure with the same paint copy, so the width reserved matches the box drawn.
 */
package helpers

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws the spanned text (a coupon code) at [fontSize] px in [highlightColor], inside a rounded
 * outline of [normalColor] with corner [radius] px.
 */
class ElementTransitionsMap(
    private val highlightColor: Int,
    private val normalColor: Int,
    private val fontSize: Int,
    private val radius: Float
) : ReplacementSpan() {

    /**
     * Works on a copy, so the TextView's own paint keeps its size and color.
     */
    private fun textPaint(paint: Paint) = Paint(paint).apply {
        textSize = fontSize.toFloat()
        color = highlightColor
    }

    /**
     * Width is the text width plus one radius on each side; 80 px of text at radius 8 gives 96. fm
     * is left unchanged, so the line keeps the surrounding text's height.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (textPaint(paint).measureText(text, start, end) + 2 * radius).toInt()

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val codePaint = textPaint(paint)
        val width = codePaint.measureText(text, start, end) + 2 * radius
        val outline = Paint(paint).apply {
            style = Paint.Style.STROKE
            color = normalColor
            strokeWidth = 1f
        }
        // The box runs from the line's top to its bottom; the text starts one radius in from the
        // left, on baseline y.
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius, radius, outline)
        canvas.drawText(text, start, end, x + radius, y.toFloat(), codePaint)
    }
}
