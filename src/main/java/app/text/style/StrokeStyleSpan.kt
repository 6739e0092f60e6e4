/*
 * Lets a Compose DrawStyle decide whether a span of Android text is filled or outlined. Android
 * passes the range's paint to updateDrawState. Fill sets FILL, while Stroke also copies width,
 * miter, join, cap and path effect through the private enum converters.
 */
package app.text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

internal class StrokeStyleSpan(
    private val drawStyle: DrawStyle
) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(textPaint: TextPaint?) {
        textPaint ?: return
        when (val style = drawStyle) {
            // Only the style is set here, and stroke settings already on the paint stay as they
            // are.
            Fill -> {
                textPaint.style = Paint.Style.FILL
            }
            is Stroke -> {
                textPaint.style = Paint.Style.STROKE
                textPaint.strokeWidth = style.width
                textPaint.strokeMiter = style.miter
                textPaint.strokeJoin = style.join.toStrokeJoin()
                textPaint.strokeCap = style.cap.toStrokeCap()
                // A stroke without a path effect sets null, which clears any effect already on the
                // paint.
                textPaint.pathEffect = style.pathEffect?.asAndroidPathEffect()
            }
        }
    }

    /**
     * Any cap outside the three known ones falls back to BUTT.
     */
    private fun StrokeCap.toStrokeCap(): Paint.Cap = when (this) {
        StrokeCap.Butt -> Paint.Cap.BUTT
        StrokeCap.Round -> Paint.Cap.ROUND
        StrokeCap.Square -> Paint.Cap.SQUARE
        else -> Paint.Cap.BUTT
    }

    /**
     * Any join outside the three known ones falls back to MITER.
     */
    private fun StrokeJoin.toStrokeJoin(): Paint.Join = when (this) {
        StrokeJoin.Miter -> Paint.Join.MITER
        StrokeJoin.Round -> Paint.Join.ROUND
        StrokeJoin.Bevel -> Paint.Join.BEVEL
        else -> Paint.Join.MITER
    }
}
