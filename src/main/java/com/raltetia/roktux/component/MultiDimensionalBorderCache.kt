/*
 * Acts as the drawWithCache block: on each cache pass it builds a MultiDimensionalBorderDraw from
 * the stored per-side widths, color, edgeOffset and optional path effect, and registers it with
 * onDrawWithContent so the content is drawn beneath the border.
 */
package com.raltetia.roktux.component

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.PathEffect

internal class MultiDimensionalBorderCache(
    private val widths: List<Float>,
    private val color: Long,
    private val edgeOffset: Float,
    private val pathEffect: PathEffect?,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(drawCache: CacheDrawScope): DrawResult {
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
