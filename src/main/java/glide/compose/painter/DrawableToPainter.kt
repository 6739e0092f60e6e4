/*
 * Picks a Painter for a drawable. Bitmaps and solid colors get Compose's own painters, and null
 * becomes transparent. Anything else is mutated and wrapped in DrawablePainter, so its bounds and
 * alpha changes do not touch state shared with other drawables.
 */
package glide.compose.painter

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter

internal fun Drawable?.toPainter(): Painter {
    return when (this) {
        is BitmapDrawable -> BitmapPainter(bitmap.asImageBitmap())
        is ColorDrawable -> ColorPainter(Color(color))
        null -> ColorPainter(Color.Transparent)
        else -> DrawablePainter(mutate())
    }
}
