/*
 * Extension functions that pass Compose outline geometry, and a draw scope's canvas and layer, on
 * to GraphicsLayer calls. setOutline branches on the outline kind and forwards either its bounds
 * as an offset and size, or a path.
 */
package app.graphics

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.geometry.Offset
import app.geometry.Size
import app.graphics.drawscope.DrawScope

/**
 * Applies [outline] to this layer.
 */
fun GraphicsLayer.setOutline(outline: Outline) {
    when (outline) {
        is Outline.Rectangle -> {
            // For a rectangle, the bounds' left and top become the offset and the width and height
            // become the size.
            R(
                Offset(
                    outline.b().left,
                    outline.b().top
                ),
                Size(
                    outline.b().width,
                    outline.b().height
                )
            )
        }
        is Outline.Generic -> O(outline.b())
        is Outline.Rounded -> {
            // A non-null c() result takes precedence over the rounded rectangle's bounds.
            val polygon = outline.c()
            if (polygon != null) {
                O(polygon)
            } else {
                // This is the fallback when c() is null: the bounds and the top-left corner's x
                // radius are passed instead.
                val x = outline.b()
                W(
                    Offset(
                        x.left,
                        x.top
                    ),
                    Size(
                        x.width,
                        x.height),
                    x.topLeftCornerRadius.x
                )
            }
        }
    }
}

/**
 * Hands the draw context of this scope to the graphicsLayer
 */
fun DrawScope.applyDrawScopeSize(
    graphicsLayer: GraphicsLayer
) {
    // Both the canvas and the graphics layer come from this scope's drawContext.
    graphicsLayer.h(drawContext.canvas,
        drawContext.graphicsLayer)
}
