/*
 * Turns the one-float animation value back into a FontStyle, the reverse of FontStyleToVector.
 * While a value animates from 0f to 1f, every frame after the start, for example 0.3f, already
 * reads as Italic.
 */
package com.raltetia.roktux.component

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.animation.core.AnimationVector1D

internal object VectorToFontStyle : (AnimationVector1D) -> FontStyle {
    public override operator fun invoke(vector: AnimationVector1D): FontStyle {
        return FontStyle(convertVectorToFontStyle(vector))
    }

    public fun convertVectorToFontStyle(vector: AnimationVector1D): Int {
        // Exact match on 0f; any other value decodes as FontStyle.Italic.
        return if (vector.value == 0f) FontStyle.Normal.value else FontStyle.Italic.value
    }
}
