/*
 * Defines how content is placed inside a larger space: the two-dimensional align maps packed size
 * and space values to a packed offset, while the nested per-axis contracts work on plain Ints.
 * Every companion preset is bias-based, where -1 means the start or top edge, 0 the center and 1
 * the end or bottom edge.
 */
package app.layout

import androidx.compose.ui.unit.LayoutDirection

interface Alignment {


    /**
     * In the shown implementations, size and space are read through IntSizes width and height, and
     * the result is built with IntOffsets.pack.
     */
    fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long

    interface Vertical {
        fun align(size: Int, space: Int): Int
    }


    interface Horizontal {
        fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int
    }

    companion object {
        val TopStart: Alignment =
            BiasAlignment(horizontalBias = -1f, verticalBias = -1f)
        val TopCenter: Alignment =
            BiasAlignment(horizontalBias = 0f, verticalBias = -1f)
        val TopEnd: Alignment =
            BiasAlignment(horizontalBias = 1f, verticalBias = -1f)
        val CenterStart: Alignment =
            BiasAlignment(horizontalBias = -1f, verticalBias = 0f)
        val Center: Alignment = BiasAlignment(horizontalBias = 0f, verticalBias = 0f)
        val CenterEnd: Alignment =
            BiasAlignment(horizontalBias = 1f, verticalBias = 0f)
        val BottomStart: Alignment =
            BiasAlignment(horizontalBias = -1f, verticalBias = 1f)
        val BottomCenter: Alignment =
            BiasAlignment(horizontalBias = 0f, verticalBias = 1f)
        val BottomEnd: Alignment =
            BiasAlignment(horizontalBias = 1f, verticalBias = 1f)
        /**
         * These single-axis presets use the nested classes of BiasAlignment, so Start and End
         * follow the layout direction rather than fixed left and right.
         */
        val Top: Alignment.Vertical = BiasAlignment.BiasVertical(-1f)
        val CenterVertically: Alignment.Vertical = BiasAlignment.BiasVertical(0f)
        val Bottom: Alignment.Vertical = BiasAlignment.BiasVertical(1f)
        val Start: Alignment.Horizontal = BiasAlignment.BiasHorizontal(-1f)
        val CenterHorizontally: Alignment.Horizontal = BiasAlignment.BiasHorizontal(0f)
        val End: Alignment.Horizontal = BiasAlignment.BiasHorizontal(1f)
    }
}
