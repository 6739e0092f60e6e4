/*
 * Pairs a Glide request state with a painter. When no painter is given it uses a transparent
 * ColorPainter, so the exposed painter is never null. The opt-in covers the experimental
 * RequestState type.
 */
@file:OptIn(com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi::class)

package glide.compose.painter

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import com.bumptech.glide.integration.compose.RequestState

internal class DefaultPainterHolder(
    maybePainter: Painter?,
    override val state: RequestState
) : PainterHolder {
    override val painter = maybePainter ?: ColorPainter(Color.Transparent)
}
