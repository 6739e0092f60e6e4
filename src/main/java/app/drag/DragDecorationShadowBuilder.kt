/*
 * Turns a Compose drawing lambda into the Android drag shadow image. onDrawShadow creates a
 * CanvasDrawScope, points its draw context at the platform canvas wrapped as a Compose canvas with
 * the given density and size, runs the lambda, and then puts the context's earlier values back.
 * onProvideShadowMetrics reports the shadow's size in whole pixels and puts the touch point at its
 * centre.
 */
package app.drag

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Draws [drawDragDecoration] as the drag shadow image, sized by [decorationSize].
 */
class DragDecorationShadowBuilder(
    private val density: Density,
    private val decorationSize: Size,
    private val drawDragDecoration: DrawScope.() -> Unit,
) : View.DragShadowBuilder() {

    override fun onDrawShadow(canvas: Canvas) {
        val drawScope = CanvasDrawScope()
        val drawContext = drawScope.drawContext

        val previousDensity = drawContext.density
        val previousLayoutDirection = drawContext.layoutDirection
        val previousCanvas = drawContext.canvas
        val previousSize = drawContext.size

        val composeCanvas = androidx.compose.ui.graphics.Canvas(canvas)
        drawContext.density = density
        // The shadow is always drawn left-to-right.
        drawContext.layoutDirection = LayoutDirection.Ltr
        drawContext.canvas = composeCanvas
        drawContext.size = decorationSize

        // The save and restore pair keeps any transforms or clips made by the decoration from
        // staying on the platform canvas.
        composeCanvas.save()
        drawScope.drawDragDecoration()
        composeCanvas.restore()

        drawContext.density = previousDensity
        drawContext.layoutDirection = previousLayoutDirection
        drawContext.canvas = previousCanvas
        drawContext.size = previousSize
    }

    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        // Converts pixels to Dp and back with the same density, so decorationSize is read as
        // pixels and is only rounded, for example 100.4f gives 100.
        val widthPx = with(density) { decorationSize.width.toDp().roundToPx() }
        val heightPx = with(density) { decorationSize.height.toDp().roundToPx() }

        outShadowSize.set(widthPx, heightPx)
        // Halving uses integer division, so a 101 by 50 shadow puts the touch point at (50, 25).
        outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2)
    }
}
