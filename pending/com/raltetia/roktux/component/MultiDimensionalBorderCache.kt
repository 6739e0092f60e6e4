package com.raltetia.roktux.component

import androidx.compose.ui.draw.CacheDrawScope
import l0.h_2
import o0.Q0_2

internal class MultiDimensionalBorderCache(
    private val widths: List<Float>,
    private val color: Long,
    private val edgeOffset: Float,
    private val pathEffect: Q0_2,
) : (CacheDrawScope) -> h_2 {
    /**
     * Rebuilt on each cache pass with the same widths, color, offset and path effect. widths is
     * read as top, right, bottom, left.
     */
    override fun invoke(drawCache: CacheDrawScope): h_2 {
        return drawCache.onDrawWithContent(
            MultiDimensionalBorderDraw(
                widths = widths,
                color = color,
                edgeOffset = edgeOffset,
                pathEffect = pathEffect,
            ),
        )
    }
}
