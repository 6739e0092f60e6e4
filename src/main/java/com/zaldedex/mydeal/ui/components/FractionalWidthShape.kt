/*
 * Clips drawn content to a rectangle that starts at x = 0 and covers the given fraction of the
 * width at full height; for example, fraction 0.4 on a 200px-wide box keeps 0 to 80px.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class FractionalWidthShape(private val fraction: Float) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        return Outline.Rectangle(Rect(0f, 0f, size.width * fraction, size.height))
    }
}
