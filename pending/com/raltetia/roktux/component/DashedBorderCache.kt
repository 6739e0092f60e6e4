package com.raltetia.roktux.component

import androidx.compose.ui.draw.CacheDrawScope
import l0.h_2

internal class DashedBorderCache(
    private val strokePx: Float,
    private val cornerPx: Float,
    private val color: Long,
) : (CacheDrawScope) -> h_2 {
    /**
     * A new draw step is made with the captured values each time the cache is rebuilt.
     */
    override fun invoke(drawCache: CacheDrawScope): h_2 {
        return drawCache.onDrawWithContent(DashedBorderDraw(strokePx, cornerPx, color))
    }
}
