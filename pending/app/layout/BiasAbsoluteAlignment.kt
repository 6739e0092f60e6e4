/*
 * Places content inside a space by a fixed left-to-right bias per axis and never consults the
 * layout direction. The class aligns both axes at once, and the nested class aligns only the
 * horizontal axis with the same formula. Equality and hashing use only the bias values, so
 * separately created instances with equal biases compare equal.
 */
package app.layout

import geometry.IntOffsets
import geometry.IntSizes

import androidx.compose.ui.unit.LayoutDirection

class BiasAbsoluteAlignment(
    private val horizontalBias: Float,
    private val verticalBias: Float
) : Alignment {

    /**
     * Worked example: space 100x50, size 20x10, horizontalBias 1, verticalBias 0 gives centerX 40
     * and centerY 20, then x = 40 * 2 = 80 and y = 20 * 1 = 20, so the content sits flush right
     * and vertically centered.
     */
    override fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
        val centerX = (IntSizes.width(space) - IntSizes.width(size)).toFloat() / 2f
        val centerY = (IntSizes.height(space) - IntSizes.height(size)).toFloat() / 2f
        val resolvedHorizontalBias = (1.0f + horizontalBias)
        val resolvedVerticalBias = 1.0f + verticalBias
        val x = centerX * resolvedHorizontalBias
        val y = centerY * resolvedVerticalBias
        // Math.round on a Float returns an Int and rounds halves up, so a free space of 5 at bias
        // 0 gives 2.5 and then 3.
        return IntOffsets.pack(Math.round(x), Math.round(y))
    }

    class BiasAbsoluteHorizontal(private val bias: Float) : Alignment.Horizontal {
        override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int {
            // Absolute alignment ignores the layout direction.
            val resolvedBias = (1.0f + bias)
            // When size exceeds space the center is negative; for example, size 30 in space 20 at
            // bias 0 gives -5, so the content overhangs both edges equally.
            val center = (space - size).toFloat() / 2f
            val x = center * resolvedBias
            return Math.round(x)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BiasAbsoluteHorizontal) return false

            return bias.compareTo(other.bias) == 0
        }

        override fun hashCode(): Int = bias.hashCode()

        override fun toString(): String = "Horizontal(bias=$bias)"
    }

    override fun hashCode(): Int {
        var result = horizontalBias.hashCode()
        result = 31 * result + verticalBias.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiasAbsoluteAlignment) return false

        if (horizontalBias.compareTo(other.horizontalBias) != 0) return false
        if (verticalBias.compareTo(other.verticalBias) != 0) return false

        return true
    }

    override fun toString(): String {
        return "BiasAbsoluteAlignment(horizontalBias=$horizontalBias, verticalBias=$verticalBias)"
    }
}
