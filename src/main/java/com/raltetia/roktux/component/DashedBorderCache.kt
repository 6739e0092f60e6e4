/*
 * Acts as the drawWithCache block: on each cache pass it wraps the stored stroke, corner and color
 * values in a DashedBorderDraw, which runs on every draw.
 */
package com.raltetia.roktux.component

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

internal class DashedBorderCache(
    private val strokePx: Float,
    private val cornerPx: Float,
    private val color: Long,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(drawCache: CacheDrawScope): DrawResult {
        return drawCache.onDrawWithContent(DashedBorderDraw(strokePx, cornerPx, color))
    }
}
