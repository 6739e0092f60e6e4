/*
 * Encodes a FontStyle as a one-float animation vector: Normal becomes 0f and any other style value
 * becomes 1f. VectorToFontStyle reads that float back.
 */
package com.raltetia.roktux.component

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector

internal object FontStyleToVector : (FontStyle) -> AnimationVector1D {
    public override operator fun invoke(fontStyle: FontStyle): AnimationVector1D {
        return convertFontStyleToVector(fontStyle.value)
    }

    public fun convertFontStyleToVector(value: Int): AnimationVector1D {
        return if (value == FontStyle.Normal.value) {
            AnimationVector1D(0f)
        } else {
            AnimationVector(1f)
        }
    }
}
