/*
 * Converts the dp stroke and corner sizes to pixels with the current density, remembers a
 * DashedBorderCache keyed on those pixels and the color, and appends it as a drawWithCache
 * modifier.
 */
package com.raltetia.roktux.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
@Composable
internal fun Modifier.applyDashedBorder(color: Long, strokeWidth: Float, cornerRadius: Float): Modifier {
    val density = LocalDensity.current
    val strokePx = with(density) { strokeWidth.dp.toPx() }
    val cornerPx = with(density) { cornerRadius.dp.toPx() }

    // A new density, size or color gives new keys, so a fresh cache object replaces the old one.
    val drawCache = remember(strokePx, cornerPx, Color(color.toULong())) {
        DashedBorderCache(strokePx, cornerPx, color)
    }

    return this.then(Modifier.drawWithCache(drawCache))
}
