package com.zaldedex.module.common.coachmark.model

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect as BoundsRect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * How the highlighted view is cut out of the overlay: its [shape], and [padding] added around the
 * view's bounds.
 */
data class HighlightedViewConfig(
    val shape: Shape = Shape.Rect(0.dp),
    val padding: PaddingValues = PaddingValues(0.dp),
) {
    /** Left, top, right and bottom padding in px. */
    fun paddingPx(density: Density): FloatArray = with(density) {
        floatArrayOf(
            padding.calculateStartPadding(LayoutDirection.Ltr).toPx(),
            padding.calculateTopPadding().toPx(),
            padding.calculateEndPadding(LayoutDirection.Ltr).toPx(),
            padding.calculateBottomPadding().toPx(),
        )
    }

    sealed interface Shape {
        /** The cut-out's outline in a box of [size] at the origin. */
        fun toPath(density: Density, size: Size): Path

        /** A rectangle whose corners are rounded by [height] (vertically) and [width] (across; [height] when null). */
        data class Rect(val height: Dp, val width: Dp? = null) : Shape {
            override fun toPath(density: Density, size: Size): Path = Path().apply {
                val radiusY = with(density) { height.toPx() }
                val radiusX = width?.let { with(density) { it.toPx() } } ?: radiusY
                addRoundRect(RoundRect(BoundsRect(0f, 0f, size.width, size.height), CornerRadius(radiusX, radiusY)))
            }
        }

        /** An oval fitted to the view's bounds. */
        object Round : Shape {
            override fun toPath(density: Density, size: Size): Path = Path().apply {
                addOval(BoundsRect(0f, 0f, size.width, size.height))
            }
        }
    }
}
