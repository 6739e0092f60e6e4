package com.raltetia.roktux.component

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import ui.model.Dimension

// Fill and Wrap are encoded as the sentinel values -1 and -2, a missing width as 0.
internal object WidthToVectorConverter : (Dimension?) -> AnimationVector1D {
    /**
     * Fixed and Ratio keep their raw number, so Fixed(120f) becomes 120f and Ratio(0.5f) becomes
     * 0.5f.
     */
    override fun invoke(value: Dimension?): AnimationVector1D = when (value) {
        is Dimension.Fixed -> AnimationVector(value.value)
        is Dimension.Ratio -> AnimationVector(value.value)
        Dimension.Fill -> AnimationVector(-1f)
        Dimension.Wrap -> AnimationVector(-2f)
        null -> AnimationVector(0f)
    }
}
