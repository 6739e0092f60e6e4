/*
 * Read-only pairing of a painter with the Glide request state that produced it, implemented by
 * DefaultPainterHolder.
 */
@file:OptIn(com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi::class)

package glide.compose.painter

import androidx.compose.ui.graphics.painter.Painter
import com.bumptech.glide.integration.compose.RequestState

internal interface PainterHolder {
    val painter: Painter
    val state: RequestState
}
