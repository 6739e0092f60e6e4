package com.raltetia.roktux.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.graphics.Color
@Composable
internal fun Modifier.applyDashedBorder(color: Long, strokeWidth: Float, cornerRadius: Float): Modifier {
    val density = LocalDensity.current
    // Converted with the current density, so a density change alters the remember keys below.
    val strokePx = density.w1(strokeWidth)
    val cornerPx = density.w1(cornerRadius)

    // Keyed by the pixel sizes and a value derived from the color. Other recompositions reuse the
    // cache.
    val drawCache = remember(strokePx, cornerPx, Color.g(color)) {
        DashedBorderCache(strokePx, cornerPx, color)
    }

    return this.then(Modifier.drawWithCache(drawCache))
}
