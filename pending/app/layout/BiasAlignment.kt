/*
 * Places content by bias like the absolute variant, but mirrors the horizontal bias for
 * right-to-left layouts so -1 means the start edge rather than the left; the vertical bias is
 * never mirrored. The outer class computes a packed two-axis offset, while BiasHorizontal and
 * BiasVertical compute single-axis offsets with the same center-times-(1 + bias) formula. Equality
 * and hashing compare only the biases, so presets created separately compare equal.
 */
package app.layout

import geometry.IntOffsets
import geometry.IntSizes

import androidx.compose.ui.unit.LayoutDirection

class BiasAlignment(
    private val horizontalBias: Float,
    private val verticalBias: Float
) : Alignment {

    override fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
        val centerX = (IntSizes.width(space) - IntSizes.width(size)).toFloat() / 2f
        val centerY = (IntSizes.height(space) - IntSizes.height(size)).toFloat() / 2f
        // Example: a start bias of -1 in a right-to-left layout becomes 1, so with centerX 40 the
        // x offset is 80 and the content lands on the right edge.
        val resolvedHorizontalBias =
            if (layoutDirection == LayoutDirection.Ltr) horizontalBias else -1 * horizontalBias
        val x = centerX * (resolvedHorizontalBias + 1f)
        val y = centerY * (1f + verticalBias)
        return IntOffsets.pack(Math.round(x), Math.round(y))
    }

    class BiasHorizontal(private val bias: Float) : Alignment.Horizontal {
        override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int {
            // The bias is mirrored for right-to-left layouts.
            val resolvedBias = if (layoutDirection == LayoutDirection.Ltr) bias else -1 * bias
            val center = (space - size).toFloat() / 2f
            val x = center * (1f + resolvedBias)
            return Math.round(x)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BiasHorizontal) return false

            return bias.compareTo(other.bias) == 0
        }

        override fun hashCode(): Int = bias.hashCode()

        override fun toString(): String = "Horizontal(bias=$bias)"
    }

    class BiasVertical(private val bias: Float) : Alignment.Vertical {
        override fun align(size: Int, space: Int): Int {
            // Example: space 50, size 11, bias 0 gives center 19.5, which Math.round turns into
            // 20.
            val center = (space - size).toFloat() / 2f
            val x = center * (1f + bias)
            return Math.round(x)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BiasVertical) return false

            return bias.compareTo(other.bias) == 0
        }

        override fun hashCode(): Int = bias.hashCode()

        override fun toString(): String = "Vertical(bias=$bias)"
    }

    /**
     * Combines both bias hashes with the 31 multiplier so that equal instances, as defined by
     * equals below, produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = horizontalBias.hashCode()
        result = 31 * result + verticalBias.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiasAlignment) return false

        if (horizontalBias.compareTo(other.horizontalBias) != 0) return false
        if (verticalBias.compareTo(other.verticalBias) != 0) return false

        return true
    }

    override fun toString(): String {
        return "BiasAlignment(horizontalBias=$horizontalBias, verticalBias=$verticalBias)"
    }


}
