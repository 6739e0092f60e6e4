/*
 * Encodes an optional LayoutUiModel height as one float for animation. Bias and Offset carry their
 * own value, Default becomes -1f, Fill -2f and null 0f. VectorToHeight reverses the mapping.
 */
package com.raltetia.roktux.component

import ui.model.LayoutUiModel
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector

internal object HeightToVector : (LayoutUiModel?) -> AnimationVector1D {
    public override operator fun invoke(height: LayoutUiModel?): AnimationVector1D {
        return when (height) {
            is LayoutUiModel.Bias -> AnimationVector(height.value)
            is LayoutUiModel.Offset -> AnimationVector(height.value)
            LayoutUiModel.Default -> AnimationVector(-1f)
            LayoutUiModel.Fill -> AnimationVector(-2f)
            null -> AnimationVector(0f)
        }
    }
}
