/*
 * Encodes a text alignment as a one-value animation vector: left or start is 1, center 2, right or
 * end 3, and any other alignment, such as Justify, also 1.
 */
package com.raltetia.roktux.component

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.text.style.TextAlign

internal val ModifierFactoryTextAlignToVector: (TextAlign) -> AnimationVector1D =
    { align ->
        when (align) {
            TextAlign.Left, TextAlign.Start -> AnimationVector1D(1.0f)
            TextAlign.Right, TextAlign.End -> AnimationVector1D(3.0f)
            TextAlign.Center -> AnimationVector(2.0f)
            else -> AnimationVector(1.0f)
        }
    }
