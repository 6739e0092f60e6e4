/*
 * Turns a one-dimensional animation vector back into a nullable Dimension: 0 gives null, -1 gives
 * Fill and -2 gives Wrap.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.AnimationVector1D
import ui.model.Dimension

internal object VectorToWidthConverter : (AnimationVector1D) -> Dimension? {
    override fun invoke(value: AnimationVector1D): Dimension? = when (value.value) {
        0f -> null
        -1f -> Dimension.Fill
        -2f -> Dimension.Wrap
        else -> {
            // Only values above 1 become Fixed; 2.5 gives Fixed(2.5), while 0.5 or exactly 1 gives
            // Ratio.
            if (value.value > 1f) Dimension.Fixed(value.value)
            else Dimension.Ratio(value.value)
        }
    }
}
