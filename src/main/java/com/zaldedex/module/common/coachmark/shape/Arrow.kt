/*
 * Gives a coachmark balloon a triangular arrow on one side. Each Arrow variant reports how much
 * padding its side needs and builds a three-point path at a bias position along that edge.
 * BalloonArrow reads the density, turns the arrow into a clip shape through arrowShape, fills it
 * with the background colour, and then pads the content away from the arrow. The shape's path is
 * rebuilt from the current Dp sizes and density each time a size is given to it.
 */
package com.zaldedex.module.common.coachmark.shape

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldedex.module.common.coachmark.util.buildPath
import com.zaldedex.module.common.coachmark.util.toPx
import com.zaldedex.module.common.coachmark.ArrowDefaults

/**
 * Every variant returns its arrow length for exactly one padding side and 0.dp for the other
 * three, so the padding in BalloonArrow only ever grows on the arrow's side.
 */
sealed interface Arrow {
    val topPadding: Dp
    val startPadding: Dp
    val bottomPadding: Dp
    val endPadding: Dp

    /** Builds the arrow's triangle inside a box of the given [size]. */
    fun draw(
        size: Size,
        density: Density,
    ): Path

    /**
     * Here width is the base along the top edge and height is how far the arrow sticks out. bias
     * is the fraction of the box width where the tip sits.
     */
    data class Top(
        val width: Dp = ArrowDefaults.Arrow.baseWidth(),
        val height: Dp = ArrowDefaults.Arrow.length(),
        val bias: Float = ArrowDefaults.Arrow.bias(),
    ) : Arrow {
        override val topPadding: Dp
            get() = height

        override val startPadding: Dp
            get() = 0.dp

        override val endPadding: Dp
            get() = 0.dp

        override val bottomPadding: Dp
            get() = 0.dp

        override fun draw(
            size: Size,
            density: Density,
        ): Path {
            // Dp values are turned into pixels with the density passed in, because size is already
            // in pixels.
            val widthPx = width.toPx(density)
            val heightPx = height.toPx(density)

            // For a box 200px wide, bias 0.5, widthPx 20 and heightPx 10, the points are (90,10),
            // (100,0) and (110,10). The tip touches the top edge and the base is heightPx below
            // it.
            return buildPath {
                moveTo(
                    x = size.width * bias - widthPx / 2,
                    y = heightPx,
                )
                lineTo(
                    x = size.width * bias,
                    y = 0f,
                )
                lineTo(
                    x = size.width * bias + widthPx / 2,
                    y = heightPx,
                )
            }
        }
    }

    /**
     * The default width and height are swapped compared with Top, so width is the arrow's length
     * along x and height is the base along the left edge.
     */
    data class Start(
        val width: Dp = ArrowDefaults.Arrow.length(),
        val height: Dp = ArrowDefaults.Arrow.baseWidth(),
        val bias: Float = ArrowDefaults.Arrow.bias(),
    ) : Arrow {
        override val startPadding: Dp
            get() = width

        override val topPadding: Dp
            get() = 0.dp

        override val endPadding: Dp
            get() = 0.dp

        override val bottomPadding: Dp
            get() = 0.dp

        override fun draw(
            size: Size,
            density: Density,
        ): Path {
            val widthPx = width.toPx(density)
            val heightPx = height.toPx(density)

            // The tip sits at x 0 and at bias times the box height. For a height of 100px, bias
            // 0.5 and heightPx 20, the base runs from y 40 to y 60 at x = widthPx.
            return buildPath {
                moveTo(
                    x = widthPx,
                    y = size.height * bias - heightPx / 2,
                )
                lineTo(
                    x = 0f,
                    y = size.height * bias,
                )
                lineTo(
                    x = widthPx,
                    y = size.height * bias + heightPx / 2,
                )
            }
        }
    }

    /**
     * Mirrors Top, with the tip on the bottom edge and the base heightPx above it.
     */
    data class Bottom(
        val width: Dp = ArrowDefaults.Arrow.baseWidth(),
        val height: Dp = ArrowDefaults.Arrow.length(),
        val bias: Float = ArrowDefaults.Arrow.bias(),
    ) : Arrow {
        override val bottomPadding: Dp
            get() = height

        override val topPadding: Dp
            get() = 0.dp

        override val startPadding: Dp
            get() = 0.dp

        override val endPadding: Dp
            get() = 0.dp

        override fun draw(
            size: Size,
            density: Density,
        ): Path {
            val widthPx = width.toPx(density)
            val heightPx = height.toPx(density)

            return buildPath {
                // For a box 100px tall and heightPx 10, the base is at y 90 and the tip at y 100.
                moveTo(
                    x = size.width * bias - widthPx / 2,
                    y = size.height - heightPx,
                )
                lineTo(
                    x = size.width * bias,
                    y = size.height,
                )
                lineTo(
                    x = size.width * bias + widthPx / 2,
                    y = size.height - heightPx,
                )
            }
        }
    }

    /**
     * Mirrors Start: the tip touches the right edge and the base is widthPx to its left.
     */
    data class End(
        val width: Dp = ArrowDefaults.Arrow.length(),
        val height: Dp = ArrowDefaults.Arrow.baseWidth(),
        val bias: Float = ArrowDefaults.Arrow.bias(),
    ) : Arrow {
        override val endPadding: Dp
            get() = width

        override val topPadding: Dp
            get() = 0.dp

        override val startPadding: Dp
            get() = 0.dp

        override val bottomPadding: Dp
            get() = 0.dp

        override fun draw(
            size: Size,
            density: Density,
        ): Path {
            val widthPx = width.toPx(density)
            val heightPx = height.toPx(density)

            return buildPath {
                moveTo(
                    x = size.width - widthPx,
                    y = size.height * bias - heightPx / 2,
                )
                lineTo(
                    x = size.width,
                    y = size.height * bias,
                )
                lineTo(
                    x = size.width - widthPx,
                    y = size.height * bias + heightPx / 2,
                )
            }
        }
    }
}

/**
 * Clips first and paints the background second, so the colour appears only inside the arrow shape.
 * The arrow padding comes before contentPadding, so the content starts after the arrow region, and
 * the caller's modifier is applied inside both paddings.
 */
@Composable
fun BalloonArrow(
    arrow: Arrow,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ArrowDefaults.contentPadding(),
    backgroundColor: Color = ArrowDefaults.backgroundColor(),
    content: @Composable BoxScope.() -> Unit,
) {
    // Taken from composition so that draw can turn the arrow's Dp sizes into pixels.
    val density = LocalDensity.current

    Box(
        modifier =
            Modifier
                .clip(arrowShape(arrow = arrow, density = density))
                .background(backgroundColor)
                // Reserves the space taken by the arrow on its side.
                .padding(
                    start = arrow.startPadding,
                    top = arrow.topPadding,
                    end = arrow.endPadding,
                    bottom = arrow.bottomPadding,
                )
                .padding(contentPadding)
                .then(modifier),
    ) {
        content()
    }
}

/**
 * The layout direction parameter is ignored, so each path is drawn in absolute x coordinates.
 */
private fun arrowShape(
    arrow: Arrow,
    density: Density,
): GenericShape =
    GenericShape { size, _ ->
        addPath(
            path = arrow.draw(size = size, density = density),
        )
    }
