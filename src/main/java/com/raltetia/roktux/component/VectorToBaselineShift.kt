package com.raltetia.roktux.component

import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.animation.core.AnimationVector1D

internal object VectorToBaselineShift : (AnimationVector1D) -> BaselineShift {
    public override operator fun invoke(vector: AnimationVector1D): BaselineShift {
        return BaselineShift(convertVectorToBaselineShift(vector))
    }

    /**
     * Exact float match: 0f and 0.5f map back. Every other value, including -0.5f, becomes
     * BaselineShift.Subscript.multiplier.
     */
    public fun convertVectorToBaselineShift(vector: AnimationVector1D): Float {
        return when (vector.value) {
            0f -> BaselineShift.None.multiplier
            0.5f -> BaselineShift.Superscript.multiplier
            else -> BaselineShift.Subscript.multiplier
        }
    }
}
