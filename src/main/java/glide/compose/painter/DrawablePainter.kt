/*
 * Adapts an Android Drawable to a Compose Painter. At construction it sets the drawable's bounds
 * to its intrinsic size when both dimensions are non-negative, and records that size, or
 * Size.Unspecified otherwise. Compose's alpha, color filter and layout direction calls go straight
 * to the drawable. Each draw resizes the bounds to the current draw area and then draws onto the
 * native canvas.
 */
package glide.compose.painter

import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toSize
import kotlin.math.roundToInt

internal class DrawablePainter(
    private val drawable: Drawable
): Painter() {

    override val intrinsicSize: Size

    init {
        if (drawable.hasValidIntrinsicSize()) {
            // Bounds are set only for a valid size. A drawable reporting -1 keeps its existing
            // bounds until onDraw.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }

        intrinsicSize = drawable.computeIntrinsicSize()
    }

    private fun Drawable.computeIntrinsicSize(): Size {
        return if (hasValidIntrinsicSize()) {
            IntSize(intrinsicWidth, intrinsicHeight).toSize()
        } else {
            Size.Unspecified
        }
    }

    /**
     * Drawables without a fixed size report -1, so a negative value in either dimension marks the
     * size as unspecified.
     */
    private fun Drawable.hasValidIntrinsicSize() =
        intrinsicWidth >= 0 && intrinsicHeight >= 0

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps Compose's 0..1 alpha onto the drawable's 0..255 range. For example, 0.5 gives
        // 127.5, which rounds to 128. coerceIn clamps any result outside the range.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Returns whatever setLayoutDirection reports, so the painter counts the change as applied
        // only when the drawable accepted it.
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
                LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
            }
        )
    }

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())

            // save and restore sit in try/finally so canvas state changed by the drawable cannot
            // leak into later drawing, even if draw throws.
            try {
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }
}
