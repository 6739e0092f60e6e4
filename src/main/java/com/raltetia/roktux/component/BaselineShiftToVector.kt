package com.raltetia.roktux.component

import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector

internal object BaselineShiftToVector : (BaselineShift) -> AnimationVector1D {
    public override operator fun invoke(baselineShift: BaselineShift): AnimationVector1D {
        return convertBaselineShiftToVector(baselineShift.multiplier)
    }

    /**
     * The value equal to BaselineShift.b.a() maps to 0f and BaselineShift.b.c() maps to 0.5f. Anything else maps to
     * -0.5f.
     */
    public fun convertBaselineShiftToVector(value: Float): AnimationVector1D {
        return when {
            value == BaselineShift.None.multiplier -> AnimationVector1D(0f)
            value == BaselineShift.Superscript.multiplier -> AnimationVector(0.5f)
            else -> AnimationVector(-0.5f)
        }
    }
}
